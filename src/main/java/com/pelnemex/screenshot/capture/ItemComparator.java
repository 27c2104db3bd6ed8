package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.EntryInfo;

import java.util.Comparator;

/**
 * Raw Comparator over Object; compareEntries has the EntryInfo signature, but list element types
 * go unchecked.
 */
public class ItemComparator implements Comparator {
    static {
        fixHelper.fixfunc(new int[]{969, 970});
    }

    public native int compareEntries(EntryInfo entryInfo1, EntryInfo entryInfo2);

    @Override
    public native int compare(Object obj1, Object obj2);
}
