/*
 * Shows the about screen. onCreate sets the layout and wires the back button to a listener that
 * finishes the activity. It then queues a message, and the main-thread handler fills the version
 * label with the app version formatted into a string resource.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;
import android.widget.TextView;
import com.pelnemex.screenshot.GlobalApplication;
import com.pelnemex.screenshot.R;

public class AboutUsActivity extends Activity {
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{632, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			TextView version = (TextView) findViewById(R.id.about_version);
			version.setText(getString(R.string.about_version, GlobalApplication.getAppVersion()));
		}
	};

	static {
		fixHelper.fixfunc(new int[]{1710, 1});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		findViewById(R.id.about_back).setOnClickListener(new AboutUsBackClickListener(this));
		// The label is filled when this message is handled on the main looper, after onCreate
		// returns; the handler never looks at what 0.
		handler.sendEmptyMessage(0);
	}
}
