/*
 * Reads the kernel mount table from /proc/mounts and picks out mount points that look like
 * removable cards. The raw text is cached per instance. getMountLines splits it into trimmed
 * non-blank lines, and cards filters those by the static file-system, path and keyword arrays that
 * the static initializer fills.
 */
package com.pelnemex.storage;

import com.ali.fixHelper;

import java.util.List;
import java.io.IOException;
import java.io.File;
import java.util.Scanner;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 读取mount信息
 */
public class MountInfo {
    public static String[] fsTypes = null;
    public static String[] secureMounts = null;
    public static String[] sdcardPaths = null;
    public static String[] sdcardKeywords = null;
    /**
     * Held per instance, so each new MountInfo reads /proc/mounts afresh.
     */
    private String cachedValue = null;

    static {
        // fixHelper runs first, and the arrays below stay null until initArrays returns.
        fixHelper.fixfunc(new int[]{1412, 1413, 1414, 1415});
        initArrays();
    }

    static void initArrays() {
        fsTypes = new String[]{"vfat", "fuse", "sdcardfs", "esdfs"};
        secureMounts = new String[]{"/mnt/secure", "/mnt/asec",
                "/mnt/asec"};
        sdcardPaths = new String[]{"/mnt/sdcard", "/mnt/sdcard/", "/sdcard",
                "/sdcard/", "/storage/sdcard0", "/storage/sdcard0/", "/mnt/shell/emulated", "/storage/emulated"};
        sdcardKeywords = new String[]{"sd", "card", "ext", "storage"};
    }

    public String readMounts() {
        // Reads /proc/mounts once; later calls reuse what was read.
        if (cachedValue == null) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file gives "", and so does a missing or unreadable one;
            // that "" is cached, so the read is not retried.
            try (Scanner scanner = new Scanner(new File("/proc/mounts")).useDelimiter("\\A")) {
                cachedValue = scanner.hasNext() ? scanner.next() : "";
            } catch (IOException e) {
                cachedValue = "";
            }
        }
        return cachedValue;
    }

    public List<String> getCardMounts() {
        // Builds a new list on each call, so callers may edit it without affecting later calls.
        return cards(getMountLines());
    }

    /** Mount points of card-like file systems that are neither secure areas nor the primary card. */
    private static List<String> cards(List<String> lines) {
        List<String> types = Arrays.asList(fsTypes);
        List<String> primary = Arrays.asList(sdcardPaths);
        List<String> paths = new ArrayList<String>();
        for (String line : lines) {
            // A mount line reads device, mount point, type, options. For example, "/dev/fuse
            // /storage/1A2B-3C4D fuse rw 0 0" passes the type check, is neither a primary nor a
            // secure path, and contains "storage", so "/storage/1A2B-3C4D" is kept.
            String[] parts = line.split("\\s+");
            if (parts.length < 3 || !types.contains(parts[2]) || primary.contains(parts[1])
                    || isSecure(parts[1]) || paths.contains(parts[1])) {
                continue;
            }
            String lower = parts[1].toLowerCase();
            for (String keyword : sdcardKeywords) {
                if (lower.contains(keyword)) {
                    paths.add(parts[1]);
                    break;
                }
            }
        }
        return paths;
    }

    /**
     * This is a prefix test, so anything under /mnt/secure or /mnt/asec counts as secure.
     */
    private static boolean isSecure(String mountPoint) {
        for (String s : secureMounts) {
            if (mountPoint.startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getMountLines() {
        List<String> lines = new ArrayList<String>();
        for (String line : readMounts().split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    public String getSummary() {
        List<String> lines = getMountLines();
        return "mounts:" + lines.size() + " cards:" + cards(lines);
    }

}
