/*
 * Uploads one image on a background thread and reports to a Handler. It sends a start message,
 * progress at 10 and then 100 percent, and finally either success with the returned address or
 * failure with the title. The reply from ImageUploader.upload must be JSON with state 1, and
 * AppConstants.uploading is cleared when run ends either way.
 */
package com.pelnemex.screenshot.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.ali.fixHelper;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.network.ImageUploader;
import org.json.JSONObject;

public class UploadThread extends Thread {
    String filePath;
    String uploadUrl;
    Bitmap bitmap;
    String title;
    int index;
    Handler handler;
    Context context;

    private final String TAG = "UploadThread";

    /** Messages to the handler: arg1 is the index, arg2 the percent done, obj the title or address. */
    public static final int UPLOAD_START = 1;
    public static final int UPLOAD_PROGRESS = 2;
    public static final int UPLOAD_SUCCESS = 3;
    public static final int UPLOAD_FAILED = 4;

    static {
        fixHelper.fixfunc(new int[]{2226, 1});
    }

    public UploadThread(String _title, String _filePath, String _uploadUrl, Handler _handler, Bitmap _bitmap,
						Context _context, int _index) {
        this.filePath = _filePath;
        this.uploadUrl = _uploadUrl;
        this.title = _title;
        this.handler = _handler;
        this.bitmap = _bitmap;
        this.context = _context;
        this.index = _index;
    }

    @Override
    public synchronized void start() {
        // set before the thread runs, so a caller that checks the flag can't start a second upload
        AppConstants.uploading = true;
        super.start();
    }

    @Override
    public void run() {
        handler.obtainMessage(UPLOAD_START, index, 0, title).sendToTarget();
        try {
            // A supplied bitmap takes priority; filePath is read only when bitmap is null, and a
            // file that fails to decode counts as a failure.
            Bitmap picture = bitmap != null ? bitmap : BitmapFactory.decodeFile(filePath);
            if (picture == null) {
                throw new UploadException();
            }
            handler.obtainMessage(UPLOAD_PROGRESS, index, 10, title).sendToTarget();
            String result = ImageUploader.upload(picture, title, null, context);
            // An empty reply counts as failure, and malformed JSON throws JSONException, which the
            // catch also turns into UPLOAD_FAILED.
            JSONObject answer = TextUtils.isEmpty(result) ? null : new JSONObject(result);
            // optInt yields 0 when state is missing or not convertible to a number, so only a
            // state of 1 passes.
            if (answer == null || answer.optInt("state") != 1) {
                throw new UploadException();
            }
            handler.obtainMessage(UPLOAD_PROGRESS, index, 100, title).sendToTarget();
            // optString returns an empty string when url is absent, so a success message can carry
            // an empty address.
            handler.obtainMessage(UPLOAD_SUCCESS, index, 100, answer.optString("url")).sendToTarget();
        } catch (Exception e) {
            Log.e(TAG, "upload of " + title + " failed", e);
            handler.obtainMessage(UPLOAD_FAILED, index, 0, title).sendToTarget();
        } finally {
            AppConstants.uploading = false;
        }
    }

    /**
     * Carries no data; it only sends the null-bitmap and bad-reply cases into the same catch as
     * other exceptions.
     */
    class UploadException extends Exception {
    }
}
