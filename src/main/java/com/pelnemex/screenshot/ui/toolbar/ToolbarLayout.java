package com.pelnemex.screenshot.ui.toolbar;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * Toolbar row that keeps the context and handler it is given for use by its views.
 */
public class ToolbarLayout extends LinearLayout {

	Context context;
	Handler handler;

	static {
		fixHelper.fixfunc(new int[]{2706, 1});
	}

	public ToolbarLayout(Context context, Handler h) {
		super(context);
		this.context = context;
		this.handler = h;
		// Runs last, so context and handler are already set when it runs.
		initView();
		
	}

	private native void initView();

}
