/*
 * Two-level adapter: each ShareData in groups is a group row with its name, item count and an
 * indicator, and its Page items are the child rows. Both row kinds reuse views through tag-held
 * holders. Lookups go through getGroupItem and getChildItem, which index straight into the lists
 * and throw on a bad position.
 */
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
import com.pelnemex.screenshot.R;

public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private List<ShareData> groups = null;
    
    String tag = "ExpandAdapter";

    static {
        fixHelper.fixfunc(new int[]{757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 767, 768});
    }
    
	public ExpandAdapter(Context context, List<ShareData> groups) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		this.groups = groups;
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group's children are its items list, read fresh on each call.
		return getGroupItem(groupPosition).getItems().size();
	}
	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}
	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are positions, which matches hasStableIds returning false: the list
		// view must not rely on them across data changes.
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_group_item, parent, false);
			holder = new GroupHolder();
			holder.title = (TextView) convertView.findViewById(R.id.page_group_title);
			holder.indicator = (ImageView) convertView.findViewById(R.id.page_group_indicator);
			holder.count = (TextView) convertView.findViewById(R.id.page_group_count);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		ShareData group = getGroupItem(groupPosition);
		holder.title.setText(group.getName());
		// The count shows in brackets; a group of three items shows "(3)".
		holder.count.setText("(" + group.getItems().size() + ")");
		// The indicator turns 90 degrees while the group is expanded and 0 otherwise; both cases
		// are set because rows are reused.
		holder.indicator.setRotation(isExpanded ? 90 : 0);
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_list_item, parent, false);
			holder = new ChildHolder();
			holder.title = (TextView) convertView.findViewById(R.id.page_item_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.page_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		holder.title.setText(getChildItem(groupPosition, childPosition).getTitle());
		// Every child gets the link icon, whatever its url.
		holder.icon.setImageResource(R.drawable.page_link);
		return convertView;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	private class GroupHolder{
		TextView title;
		ImageView indicator;
		TextView count;
	}
	
	private class ChildHolder{
		TextView title;
		ImageView icon;
	}
	public ShareData getGroupItem(int groupPosition) {
		return groups.get(groupPosition);
	}
	public Page getChildItem(int groupPosition,
			int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}
}
