package com.pelnemex.screenshot.fragment.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ItemCallback;
import com.pelnemex.screenshot.dialogdata.GroupInfo;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;

import java.util.ArrayList;

public class ItemListFragment extends Fragment {
    /**
     * Null until assigned.
     */
    private View rootView;
    /**
     * Starts empty rather than null.
     */
    private ArrayList<GroupInfo> items = new ArrayList<GroupInfo>();
    MainFragmentActivity activity;
    ItemCallback model;

    static {
        // Runs once at class initialization, before any instance exists.
        fixHelper.fixfunc(new int[]{2264, 2265, 2266});
    }

    private native void V();

    public native void U();

    @Override
    public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
