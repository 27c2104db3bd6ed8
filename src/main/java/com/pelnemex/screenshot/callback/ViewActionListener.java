/*
 * Callback with two hooks: one gets the clicked View, one takes nothing.
 */
package com.pelnemex.screenshot.callback;

import android.view.View;

public interface ViewActionListener {
    void onViewClick(View view);

    void onClick();
}
