/*
 * Shows search results for the text typed in the address bar. search clears the list, sets up the
 * "search for" row and schedules a SearchTimerTask 300 ms later. That task sends the matching
 * bookmarks and the server's suggestions to the handler, which appends them and hides the progress
 * view. currentSearch lets only the newest search add results. open saves the chosen entry among
 * the searches and sends it to the address bar.
 */
package com.pelnemex.screenshot.fragment.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.CategoryAdapter;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.app.storage.local.model.Page;

import java.util.List;
import java.util.Timer;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.PairInfo;
import com.app.storage.local.database.LocalDatabase;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;

public class SearchResultFragment extends Fragment {
	ListView listView;
	RelativeLayout progressLayout;
	/**
	 * Created in onCreateView and given to the adapter; the handler only appends to it and
	 * clearResults empties it.
	 */
	List<Page> results;
	CategoryAdapter adapter;
	MainFragmentActivity activity;
	View emptyView;
	Timer searchTimer;
	/** The search whose results the list shows; null once clearResults() has cleared it. Read and set on the UI thread. */
	SearchTimerTask currentSearch;
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{1564, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			// The bookmarks that match come as pages, the server's suggestions as pairs (from ListParser).
			if (msg.obj instanceof List) {
				for (Object item : (List<?>) msg.obj) {
					// A suggestion becomes a Page with an empty address, which
					// ResultItemClickListener then reads as a word to search for.
					results.add(item instanceof PairInfo ? new Page(0, ((PairInfo) item).getValue(), "", "") : (Page) item);
				}
				// The first batch to arrive hides the progress view.
				showResults();
			}
		}
	};

	static {
		fixHelper.fixfunc(new int[]{2259, 2260, 2261, 2262});
	}

	public SearchResultFragment() {
		super();
	}

	private void showResults() {
		progressLayout.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Cancelling the timer drops a search that has not started. Nulling currentSearch makes a task
	 * that is already running discard its late results.
	 */
	public void clearResults() {
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		currentSearch = null;
		results.clear();
		showResults();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		View view = inflater.inflate(R.layout.page_search_result, container, false);
		listView = (ListView) view.findViewById(R.id.page_result_list);
		progressLayout = (RelativeLayout) view.findViewById(R.id.page_result_progress);
		emptyView = view.findViewById(R.id.page_result_search);
		results = new ArrayList<Page>();
		adapter = new CategoryAdapter(activity, results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		return view;
	}

	public void search(String query) {
		// Typing "ab" and then "abc" within 300 ms cancels the first timer, so only "abc" is
		// fetched.
		clearResults();
		((TextView) emptyView).setText(activity.getString(R.string.page_search_for, query));
		emptyView.setOnClickListener(new ResultClickListener(this, query));
		// An empty query hides the row and starts no search.
		emptyView.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
		if (!query.isEmpty()) {
			progressLayout.setVisibility(View.VISIBLE);
			// A new Timer is made each time because a cancelled java.util.Timer cannot schedule
			// again.
			searchTimer = new Timer();
			currentSearch = new SearchTimerTask(this, query);
			searchTimer.schedule(currentSearch, 300);
		}
	}

	/**
	 * Keeps what was opened among the searches and hands it to the address bar, which loads an
	 * address and searches for a word.
	 */
	void open(String title, String target) {
		// The entry is saved under SEARCHES with an empty folder.
		new LocalDatabase(activity).save(LocalDatabase.SEARCHES, new Page(0, title, target, ""));
		EditText input = activity.webFragment.urlInput;
		input.setText(target);
		// Sending the GO action makes the address bar handle the text as if the user had confirmed
		// it, which requires activity.webFragment to exist.
		input.onEditorAction(EditorInfo.IME_ACTION_GO);
	}
}
