/*
 * Folder picker for the save path, confined below the root volume passed as "root". openFolder
 * shows a path and starts PathFolderListThread to list it. PathFolderShowRunnable copies the
 * result into fileList only if that path is still current, then uiHandler refreshes the list and
 * scrolls it to the top. The up row climbs to the parent folder or closes the picker at the root,
 * and the confirm button stores the folder in AppSettings and returns it to the caller.
 */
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
import android.content.Intent;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.adapter.FileAdapter;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.storage.StoragePath;

public class SetPathActivity extends Activity implements View.OnClickListener {
    LinearLayout pathLayout;
    TextView pathText;
    Button confirmButton;
    ListView fileListView;
    ImageView backImage;
    int selectedIndex = 0;
    String currentPath = "";
    String rootPath = "";
    int fileCount = 0;
    /**
     * Shared with the list's FileAdapter, so it must be refilled in place, never replaced.
     */
    List<File> fileList = new ArrayList<>();
    int pageIndex = 0;
    /**
     * Created with no looper argument, so it runs on the thread that builds the activity.
     */
    Handler uiHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{1720, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            ((FileAdapter) fileListView.getAdapter()).notifyDataSetChanged();
            // Posted to the list, so the scroll runs after the change notice has been handled.
            fileListView.post(new PathScrollTopRunnable(SetPathActivity.this));
        }
    };

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{3016, 3017, 3018});
    }

    /**
     * Bridge that forwards to the private openFolder(String) so nested classes can call it.
     */
    static void openFolder(SetPathActivity activity, String path) {
        activity.openFolder(path);
    }

    private void openFolder(String path) {
        // Set before the listing starts, so a late listing of an earlier folder is dropped by
        // PathFolderShowRunnable.
        currentPath = path;
        pathText.setText(path);
        new PathFolderListThread(this, path).start();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // The stored path always ends with a slash, e.g. /storage/emulated/0/Pictures becomes
            // /storage/emulated/0/Pictures/.
            String path = currentPath.endsWith("/") ? currentPath : currentPath + "/";
            AppSettings.setSavePath(this, path);
            setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        } else if (currentPath.equals(rootPath)) {
            finish();
        } else {
            // Otherwise the parent folder opens; the root check above keeps this from climbing
            // past the root.
            openFolder(new File(currentPath).getParent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path_set_activity);
        pathLayout = (LinearLayout) findViewById(R.id.path_up);
        pathText = (TextView) findViewById(R.id.path_text);
        confirmButton = (Button) findViewById(R.id.path_confirm);
        fileListView = (ListView) findViewById(R.id.path_list);
        String root = getIntent().getStringExtra("root");
        // Without a root in the intent the primary volume is used; paths are made absolute so they
        // compare with the saved path.
        rootPath = new File(root != null ? root : StoragePath.getExternalStorage()).getAbsolutePath();
        File save = new File(AppSettings.getSavePath(this));
        // Opens at the saved folder when it exists as a directory under the root, otherwise at the
        // root.
        currentPath = save.isDirectory() && save.getAbsolutePath().startsWith(rootPath) ? save.getAbsolutePath() : rootPath;
        fileListView.setAdapter(new FileAdapter(this, fileList));
        fileListView.setOnItemClickListener(new PathFolderClickListener(this));
        pathLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        openFolder(currentPath);
    }
}
