package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;

public class AboutUsActivity extends Activity {
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
	 * message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{632, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	static {
		fixHelper.fixfunc(new int[]{1710, 1});
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);
}
