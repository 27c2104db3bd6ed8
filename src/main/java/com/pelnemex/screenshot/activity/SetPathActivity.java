package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetPathActivity extends Activity implements View.OnClickListener {
    LinearLayout pathLayout;
    TextView pathText;
    Button confirmButton;
    ListView fileListView;
    ImageView backImage;
    int selectedIndex = 0;
    /**
     * Both paths start as empty strings, not null, so string methods can be called on them before
     * they are first assigned.
     */
    String currentPath = "";
    String rootPath = "";
    int fileCount = 0;
    /**
     * The file list starts empty, and the counters and indexes start at 0.
     */
    List<File> fileList = new ArrayList<>();
    int pageIndex = 0;
    /**
     * No Looper is passed, so this binds to the constructing thread's looper, the main thread for
     * an activity.
     */
    Handler uiHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{1720, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{3016, 3017, 3018});
    }

    /**
     * Bridge that forwards to the private a(String) so nested classes can call it.
     */
    static void access$000(SetPathActivity activity, String path) {
        activity.a(path);
    }

    private native void a(String path);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
