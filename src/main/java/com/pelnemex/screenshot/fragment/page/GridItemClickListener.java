/*
 * Handles taps on the grid. The add tile opens the add dialog, and any other tile is opened by a
 * what-0 message to the fragment's handler.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import com.pelnemex.screenshot.ui.dialog.DialogFactory;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2043, 1});
    }
    
    GridItemClickListener(final AppGridFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add tile is recognised by the id "add" that loadItems gives it.
        if ("add".equals(fragment.items.get(position).getId())) {
            // The dialog is given the fragment's handler, which is where a confirmed add arrives.
            Dialog dialog = DialogFactory.create(fragment.activity, 1, fragment.handler, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Hiding the keyboard is posted so that it runs after the dismissal has
                    // finished rather than inside it.
                    fragment.handler.post(new GridDismissRunnable(GridItemClickListener.this, dialog));
                }
            });
        } else {
            // arg1 carries the tile position, and the handler looks up that tile's address.
            fragment.handler.obtainMessage(0, position, 0).sendToTarget();
        }
    }
}
