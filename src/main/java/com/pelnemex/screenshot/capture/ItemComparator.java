/*
 * Orders EntryInfo objects by path alphabetically, ignoring case, so paths that differ only in
 * case compare equal; each argument must be an EntryInfo with a non-null path.
 */
package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.EntryInfo;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    static {
        fixHelper.fixfunc(new int[]{969, 970});
    }

    public int compareEntries(EntryInfo entryInfo1, EntryInfo entryInfo2) {
        return entryInfo1.path.compareToIgnoreCase(entryInfo2.path);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareEntries((EntryInfo) obj1, (EntryInfo) obj2);
    }
}
