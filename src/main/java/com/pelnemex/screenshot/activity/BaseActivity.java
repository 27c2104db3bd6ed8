package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ali.fixHelper;

public class BaseActivity extends Activity {
	/**
	 * Protected so subclasses can read it; no field initializer assigns it, so it starts null.
	 */
	protected BaseActivity activity;

	static {
		fixHelper.fixfunc(new int[]{548, 549, 550, 551, 552, 553, 554, 555});
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);
	
	public native void initViews();

	@Override
	protected native void onResume();

	@Override
	protected native void onDestroy();

	@Override
	public native void finish();

	@Override
	public native boolean onCreateOptionsMenu(Menu menu);

	@Override
	public native boolean onMenuOpened(int featureId, Menu menu);

	@Override
	public native void startActivity(Intent intent);

	/**
	 * Built with each activity instance before onCreate runs; as an anonymous inner class it holds
	 * a reference to that activity.
	 */
	protected BroadcastReceiver receiver = new BroadcastReceiver() {
		static {
			fixHelper.fixfunc(new int[]{396, 1});
		}

		@Override
		public native void onReceive(Context context, Intent intent);
	};
}
