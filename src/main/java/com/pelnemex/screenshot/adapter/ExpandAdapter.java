package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.ShareData;
import com.app.storage.local.model.Page;

import java.util.List;

/**
 * Adapter over ShareData groups whose children are Page items, as getGroupItem and getChildItem
 * declare.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private List<ShareData> groups = null;
    
    String tag = "ExpandAdapter";

    static {
        // Runs once when the class is initialized, before the first constructor call.
        fixHelper.fixfunc(new int[]{757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 767, 768});
    }
    
	public ExpandAdapter(Context context, List<ShareData> groups) {
		// context must be set first because the next line reads this.context; a null context
		// throws there.
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		// The caller's list is kept by reference, not copied, so later edits to it show up here.
		this.groups = groups;
	}
	@Override
	public native int getGroupCount();
	@Override
	public native int getChildrenCount(int groupPosition);
	@Override
	public native Object getGroup(int groupPosition);
	@Override
	public native Object getChild(int groupPosition, int childPosition);
	@Override
	public native long getGroupId(int groupPosition);
	@Override
	public native long getChildId(int groupPosition, int childPosition);
	@Override
	public native boolean hasStableIds();
	@Override
	public native View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent);
	@Override
	public native View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent);
	@Override
	public native boolean isChildSelectable(int groupPosition, int childPosition);
	
	/**
	 * Non-static inner holder, so each instance keeps a reference to its enclosing adapter.
	 */
	private class GroupHolder{
		TextView title;
		ImageView indicator;
		TextView count;
	}
	
	private class ChildHolder{
		TextView title;
		ImageView icon;
	}
	public native ShareData getGroupItem(int groupPosition);
	public native Page getChildItem(int groupPosition,
			int childPosition);
}
