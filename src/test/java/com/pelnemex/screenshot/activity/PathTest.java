/*
 * Exercises the two save-path screens: the folder chooser, fed a temporary tree through the "root"
 * extra, and the storage location list. waitFor is a shared polling helper that other tests call
 * too. The chooser test walks into folders and back out, then confirms; the stored save path and
 * the result intent must both carry the chosen folder with a trailing slash. The location test
 * checks the primary row's size text and mark, then feeds a chooser result back and checks that
 * the title and mark follow it.
 */
package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.dialogdata.LocationInfo;
import com.pelnemex.storage.StoragePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PathTest {

    /**
     * Runs at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so that
     * posted list updates apply. The final assert turns a timeout into a test failure instead of
     * letting the caller go on.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void goingIntoAFolderAndConfirmingSetsTheSavePath() throws Exception {
        File root = Files.createTempDirectory("path").toFile();
        new File(root, "b/inner").mkdirs();
        new File(root, "A").mkdirs();
        // A plain file next to the two folders; the expected count of 2 shows that only folders
        // are listed.
        new File(root, "c.png").createNewFile();
        SetPathActivity activity = Robolectric.buildActivity(SetPathActivity.class,
                new Intent().putExtra("root", root.getPath())).setup().get();
        waitFor(() -> activity.fileListView.getCount() == 2);
        assertEquals("A", activity.fileList.get(0).getName());

        // Index 0 is "A", which is empty, so the list drops to 0 entries.
        activity.fileListView.performItemClick(null, 0, 0);
        waitFor(() -> activity.fileListView.getCount() == 0);
        // Tapping the path bar goes back up to root, where both folders show again.
        activity.pathLayout.performClick();
        waitFor(() -> activity.fileListView.getCount() == 2);
        // Index 1 is "b", whose single child "inner" makes the count 1.
        activity.fileListView.performItemClick(null, 1, 1);
        waitFor(() -> activity.fileListView.getCount() == 1);
        String b = new File(root, "b").getAbsolutePath();
        assertEquals(b, activity.pathText.getText().toString());

        activity.confirmButton.performClick();
        // The confirmed path gains a trailing slash, for example "<root>/b" becomes "<root>/b/".
        assertEquals(b + "/", AppSettings.getSavePath(activity));
        assertEquals(b + "/", shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageLocationsShowTheirSizesAndOpenTheFolderChooser() {
        new File(StoragePath.getExternalStorage()).mkdirs();
        // A save path inside the primary storage, so that location's row is expected to carry the
        // mark.
        AppSettings.setSavePath(RuntimeEnvironment.getApplication(), StoragePath.getExternalStorage() + "/Pic/");
        MainPathActivity activity = Robolectric.buildActivity(MainPathActivity.class).setup().get();
        LocationInfo primary = activity.pathItems.get(0);
        // The row's size text is built from getLatitude, as the assert below shows; both values
        // must be positive for a real storage.
        assertTrue(primary.getLatitude() > 0 && primary.getLongitude() > 0);
        TextView size = activity.defaultLayout.findViewById(R.id.path_row_size);
        assertEquals("Total " + Formatter.formatFileSize(activity, (long) primary.getLatitude()), size.getText().toString());
        assertEquals(View.VISIBLE, activity.defaultLayout.findViewById(R.id.path_row_mark).getVisibility());

        activity.defaultLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is opened on the location's getDistrict value, passed as its "root" extra.
        assertEquals(primary.getDistrict(), chooser.getStringExtra("root"));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("path", "/elsewhere/"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/elsewhere/", activity.titleText.getText().toString());
        // Once the returned path lies outside the primary storage, its mark is hidden.
        assertEquals(View.INVISIBLE, activity.defaultLayout.findViewById(R.id.path_row_mark).getVisibility());
    }
}
