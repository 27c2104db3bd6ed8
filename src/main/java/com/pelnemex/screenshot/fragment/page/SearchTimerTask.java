package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;

import java.util.TimerTask;
import com.pelnemex.screenshot.network.ListParser;
import com.app.storage.local.database.LocalDatabase;
import com.e.a.a.GetRequest;
import java.io.IOException;
import java.net.URLEncoder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each instance can be scheduled only once and runs on the Timer's thread, not the UI thread.
 */
class SearchTimerTask extends TimerTask {
    final SearchResultFragment fragment;
    final String query;

    static {
        fixHelper.fixfunc(new int[]{1475, 1});
    }
    
    SearchTimerTask(final SearchResultFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

	@Override
	public void run() {
		// Results reach the list only while this is still the fragment's current search.
		Handler results = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (fragment.currentSearch == SearchTimerTask.this) {
					fragment.handler.handleMessage(msg);
				}
			}
		};
		results.obtainMessage(0, new LocalDatabase(fragment.activity).pages(LocalDatabase.BOOKMARKS, query))
		        .sendToTarget();
		try {
		    String text = GetRequest.fetch("https://suggest.example/api/suggest?q=" + URLEncoder.encode(query, "UTF-8"));
		    ListParser.parseAsync(text, results);
		} catch (IOException e) {
		    // Without the server there are no suggestions; the bookmarks are shown all the same.
		}
	}
}
