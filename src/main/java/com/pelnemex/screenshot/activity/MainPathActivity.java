/*
 * Lists the storage volumes for the save folder. loadLocations builds one entry per volume with
 * its path, total bytes and usable bytes, and uiHandler fills at most two rows, internal and SD,
 * marking the one that holds the current save path. Tapping a row opens SetPathActivity rooted at
 * that volume, and its result updates currentPath and refreshes the rows.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.LocationInfo;

import java.util.ArrayList;
import java.util.List;
import android.text.format.Formatter;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.storage.StoragePath;
import java.io.File;

public class MainPathActivity extends Activity implements View.OnClickListener {
    /**
     * Public and mutable. initStaticFields sets it to 1000 during class initialisation, and any class
     * can overwrite it afterwards.
     */
    public static int setPathRequestCode;
    LinearLayout pathLayout;
    TextView titleText, sizeText, usageText, freeText;
    String currentPath;
    RelativeLayout defaultLayout, pathLayoutItem;
    ImageView defaultIcon, pathIcon;
    ProgressBar defaultProgress, pathProgress;

    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{1164, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            // Only two rows exist, so volumes past the second are not shown; a row without a
            // volume keeps its layout visibility.
            for (int i = 0; i < pathItems.size() && i < 2; i++) {
                LocationInfo info = pathItems.get(i);
                RelativeLayout row = i == 0 ? defaultLayout : pathLayoutItem;
                // Here LocationInfo's latitude and longitude hold total and usable bytes, and used
                // space is their difference. E.g. 64 GB total and 16 GB free show 75 percent; a
                // zero total shows 0 rather than dividing by zero.
                long total = (long) info.getLatitude(), free = (long) info.getLongitude();
                ((TextView) row.findViewById(R.id.path_row_name)).setText(i == 0 ? R.string.path_internal : R.string.path_sd);
                ((TextView) row.findViewById(R.id.path_row_size)).setText(getString(R.string.path_size, Formatter.formatFileSize(MainPathActivity.this, total)));
                ((TextView) row.findViewById(R.id.path_row_used)).setText(getString(R.string.path_used, Formatter.formatFileSize(MainPathActivity.this, total - free)));
                ((TextView) row.findViewById(R.id.path_row_free)).setText(getString(R.string.path_free, Formatter.formatFileSize(MainPathActivity.this, free)));
                ((ProgressBar) row.findViewById(R.id.path_row_bar)).setProgress(total == 0 ? 0 : (int) ((total - free) * 100 / total));
                // The mark goes to the row whose path begins the save path.
                row.findViewById(R.id.path_row_mark).setVisibility(currentPath.startsWith(info.getDistrict()) ? View.VISIBLE : View.INVISIBLE);
                row.setVisibility(View.VISIBLE);
            }
            titleText.setText(currentPath);
        }
    };
    List<LocationInfo> pathItems = new ArrayList<>();

    // Binds the native method bodies of this class through fixHelper, then sets the static fields.
    static {
        fixHelper.fixfunc(new int[]{2875, 2876, 2877, 2878});
        // setPathRequestCode is set during class initialisation, before any instance exists.
        initStaticFields();
    }

    static void initStaticFields() {
        setPathRequestCode = 1000;
    }

    /**
     * The primary volume comes first, then the secondary ones, and null paths are skipped, so the
     * list may hold fewer than two entries.
     */
    public List<LocationInfo> loadLocations(Context context) {
        List<String> paths = new ArrayList<>();
        paths.add(StoragePath.getExternalStorage());
        paths.addAll(StoragePath.getSecondaryStorages());
        List<LocationInfo> items = new ArrayList<>();
        for (String path : paths) {
            if (path == null) continue;
            File file = new File(path);
            LocationInfo info = new LocationInfo();
            // district stores the volume's absolute path, which onClick passes to the picker as
            // its root.
            info.setDistrict(file.getAbsolutePath());
            info.setLatitude(file.getTotalSpace());
            // Usable space counts only what this app can write, which can be less than the free
            // space.
            info.setLongitude(file.getUsableSpace());
            items.add(info);
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice from SetPathActivity changes the path; a cancelled picker leaves
        // it as it was.
        if (requestCode == setPathRequestCode && resultCode == RESULT_OK && data != null) {
            currentPath = data.getStringExtra("path");
            uiHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first row counts as the second.
        int index = v == defaultLayout ? 0 : 1;
        // Guards against a tap on the second row when only one volume was found.
        if (index < pathItems.size()) {
            Intent intent = new Intent(this, SetPathActivity.class);
            intent.putExtra("root", pathItems.get(index).getDistrict());
            startActivityForResult(intent, setPathRequestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path_main_activity);
        titleText = (TextView) findViewById(R.id.path_current_text);
        defaultLayout = (RelativeLayout) findViewById(R.id.path_default);
        pathLayoutItem = (RelativeLayout) findViewById(R.id.path_sd);
        defaultLayout.setOnClickListener(this);
        pathLayoutItem.setOnClickListener(this);
        currentPath = AppSettings.getSavePath(this);
        pathItems = loadLocations(this);
        // The first draw goes through the handler, just as later refreshes do.
        uiHandler.sendEmptyMessage(0);
    }
}
