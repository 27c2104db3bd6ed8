package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2043, 1});
    }
    
    GridItemClickListener(final AppGridFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * id comes from the adapter's getItemId and need not match position.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
