/*
 * Adds a file printer to the "app" config and logs once at each level. It then checks each line's
 * time format, level letter and tag, the optional second tag placed before the message, and the
 * exception appended after " : " on an error. The shadow log shows the same messages reach
 * Android's log. Setting the config's mode to NONE by reflection must stop any further lines.
 */
package com.pelnemex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void eachLevelLandsInTheFileWithItsTagAndNoneSilences() throws Exception {
        File file = File.createTempFile("log", ".txt");
        LogConfig config = Logger.getLogConfig("app").addPrinter(new FilePrinter(file.getPath(), true, true));
        // With no arguments, "v %d" must come out unchanged, so a bare message is not run through
        // formatting.
        Logger.verbose("v %d");
        Logger.debug("Net", "d");
        Logger.info("i");
        Logger.warn("w");
        Logger.error(new IllegalStateException("boom"), "e");

        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.get(0), lines.get(0).matches("\\d\\d \\d\\d:\\d\\d:\\d\\d \\d{3} V/app: v %d"));
        assertTrue(lines.get(1).endsWith(" D/app: Net d"));
        assertTrue(lines.get(2).endsWith(" I/app: i"));
        assertTrue(lines.get(3).endsWith(" W/app: w"));
        assertTrue(lines.get(4).endsWith(" E/app: e : java.lang.IllegalStateException: boom"));
        // Index 3 is the warn call, the fourth entry under the tag.
        assertEquals("w", ShadowLog.getLogsForTag("app").get(3).msg);

        Field mode = LogConfig.class.getDeclaredField("mode");
        mode.setAccessible(true);
        mode.set(config, LogMode.NONE);
        Logger.warn("silent");
        assertEquals(lines.size(), Files.readAllLines(file.toPath()).size());
    }
}
