package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;

import java.io.File;
import java.util.Comparator;

/**
 * Raw Comparator, so compare takes Object and the compiler checks no element types.
 */
public class FileComparator implements Comparator {
    static {
        fixHelper.fixfunc(new int[]{1029, 1030});
    }

    public native int compareFiles(File file1, File file2);

    @Override
    public native int compare(Object obj1, Object obj2);
}
