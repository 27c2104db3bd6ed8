/*
 * Shows the site catalogue from SiteCatalog as a vertical stack of groups, each made of a title
 * and a grid of sites. onCreateView inflates the root and calls loadSites, which refills items and
 * rebuilds every group view through showSites. A site picked in any grid goes to the ItemCallback
 * through ItemListCallback. A touch on a grid hides the keyboard.
 */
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
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.adapter.WebSiteGridAdapter;
import com.pelnemex.screenshot.capture.SiteCatalog;
import com.pelnemex.screenshot.ui.MyGridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemListFragment extends Fragment {
    private View rootView;
    /**
     * Refilled in place by loadSites before each rebuild.
     */
    private ArrayList<GroupInfo> items = new ArrayList<GroupInfo>();
    MainFragmentActivity activity;
    ItemCallback model;

    static {
        fixHelper.fixfunc(new int[]{2264, 2265, 2266});
    }

    /**
     * rootView must exist, so this only works after onCreateView. The old group views are removed
     * first so that repeated loads do not stack duplicates.
     */
    private void showSites() {
        LinearLayout sites = (LinearLayout) rootView.findViewById(R.id.page_sites);
        sites.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GroupInfo group : items) {
            // Inflating with attach set to false takes the layout parameters from the container
            // without adding the view; addView below adds it once it is filled.
            View view = inflater.inflate(R.layout.page_site_group, sites, false);
            ((TextView) view.findViewById(R.id.page_site_title)).setText(group.getTitle());
            WebSiteGridAdapter adapter = new WebSiteGridAdapter(activity, group.getEntries());
            // Each grid gets its own adapter and callback, all of them reporting to this
            // fragment's model.
            adapter.setListener(new ItemListCallback(this));
            MyGridView grid = (MyGridView) view.findViewById(R.id.page_site_grid);
            grid.setAdapter(adapter);
            grid.setOnTouchListener(new ItemTouchListener(this));
            sites.addView(view);
        }
    }

    /**
     * Reads the catalogue again and rebuilds all group views.
     */
    public void loadSites() {
        items.clear();
        items.addAll(SiteCatalog.getSiteCategories(activity));
        showSites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainFragmentActivity) getActivity();
        rootView = inflater.inflate(R.layout.page_item_list, container, false);
        loadSites();
        return rootView;
    }
}
