/*
 * Base activity that other code can close by broadcast. onCreate registers a receiver for the
 * action named by the package name plus ".EXIT", the receiver's onReceive calls finish, and
 * onDestroy unregisters it. Every finish and startActivity also gets a fade transition. The
 * initViews hook runs once the receiver is registered.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ali.fixHelper;
import android.content.IntentFilter;
import android.os.Build;

public class BaseActivity extends Activity {
	protected BaseActivity activity;

	static {
		fixHelper.fixfunc(new int[]{548, 549, 550, 551, 552, 553, 554, 555});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		IntentFilter filter = new IntentFilter(getPackageName() + ".EXIT");
		// The registerReceiver overload that takes flags exists from API 26; RECEIVER_NOT_EXPORTED
		// keeps other apps from delivering this action.
		if (Build.VERSION.SDK_INT >= 26) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// Subclasses put view setup in initViews; it runs after activity is set, so they may use
		// that field there.
		initViews();
	}
	
	public void initViews() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	protected BroadcastReceiver receiver = new BroadcastReceiver() {
		static {
			fixHelper.fixfunc(new int[]{396, 1});
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
}
