/*
 * Sorts File objects by last-modified time, newest first, and by name when the times match;
 * compare casts both raw arguments, so a non-File element throws ClassCastException.
 */
package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator {
    static {
        fixHelper.fixfunc(new int[]{1029, 1030});
    }

    public int compareFiles(File file1, File file2) {
        // Newest first; files changed at the same time by name.
        int byTime = Long.compare(file2.lastModified(), file1.lastModified());
        return byTime != 0 ? byTime : file1.getName().compareTo(file2.getName());
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareFiles((File) obj1, (File) obj2);
    }
}
