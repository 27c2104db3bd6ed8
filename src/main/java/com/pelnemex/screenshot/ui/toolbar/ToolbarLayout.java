/*
 * A LinearLayout holding one FabImageView of type 2, whose clicks go to a ShotClickListener given
 * this layout; context and handler are kept in package-visible fields.
 */
package com.pelnemex.screenshot.ui.toolbar;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.fabview.FabImageView;

public class ToolbarLayout extends LinearLayout {

	Context context;
	Handler handler;

	static {
		fixHelper.fixfunc(new int[]{2706, 1});
	}

	public ToolbarLayout(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
		initView();
		
	}

	private void initView() {
		FabImageView shot = new FabImageView(context);
		shot.setType(2);
		shot.setOnClickListener(new ShotClickListener(this));
		addView(shot);
	}

}
