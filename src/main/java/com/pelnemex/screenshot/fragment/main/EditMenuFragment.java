package com.pelnemex.screenshot.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

public class EditMenuFragment extends Fragment implements View.OnClickListener {

	LinearLayout rowOne;
	LinearLayout rowTwo;
	LinearLayout rowThree;
	RelativeLayout itemCrop;
	RelativeLayout itemShare;
	RelativeLayout itemEdit;
	RelativeLayout itemDelete;
	RelativeLayout itemRename;
	RelativeLayout itemMove;
	RelativeLayout itemCopy;
	RelativeLayout itemSave;
	RelativeLayout itemMore;
	RelativeLayout layout;
	ImageView iconCrop;
	ImageView iconShare;
	ImageView iconEdit;
	ImageView iconDelete;
	ImageView iconRename;
	ImageView iconMore;
	TextView titleView;
	Activity activity;
	/**
	 * Null until assigned, so an implementation must be set before any call goes through it.
	 */
	MenuListener menuListener;
	/**
	 * Starts false; no field here has an initializer, so the view and layout fields start null.
	 */
	boolean editMode;

	static {
		fixHelper.fixfunc(new int[]{3228, 3229, 3230, 3231, 3232, 3233, 3234});
	}

	private native void V();

	private native void W();

	private native void b(View view);

	public native void U();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public native void i(boolean editMode);

	@Override
	public native void onClick(View view);

	/**
	 * onMenuAction takes no arguments, so the call itself passes no detail to the implementer.
	 */
	public static abstract interface MenuListener {
		public abstract void onMenuAction();
	}
}
