/*
 * Shows the path, pixel width and height, and size in whole kilobytes of the image file named by
 * AppConstants.currentPath. It reuses the gallery message layout with only its OK button visible.
 * The details are read when the dialog is created.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ali.fixHelper;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;
import java.io.File;

public class ContextDialog extends Dialog {
    Context context;

    static {
        fixHelper.fixfunc(new int[]{1882, 1});
    }

    public ContextDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_message_dialog);
        File file = new File(AppConstants.currentPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the dimensions are written into options and no bitmap
        // is allocated. If decoding fails, outWidth and outHeight are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        ((TextView) findViewById(R.id.gallery_message)).setText(context.getString(R.string.gallery_details,
                file.getPath(), options.outWidth, options.outHeight, (int) (file.length() / 1024)));
        findViewById(R.id.gallery_cancel).setVisibility(View.GONE);
        findViewById(R.id.gallery_ok).setOnClickListener(new ContextDialogOkListener(this));
    }
}
