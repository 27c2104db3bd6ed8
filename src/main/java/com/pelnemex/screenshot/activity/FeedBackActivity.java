/*
 * Feedback form: the user writes text and contact details, picks a type from typeLayout's
 * children, and may attach the day's running log. sendFeedback posts this through ApiClient, reads
 * success from the reply's state field, and reports to uiHandler. The handler runs on the main
 * thread and shows the outcome as status text and a toast.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import android.widget.Toast;
import com.pelnemex.date.DateUtil;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.pelnemex.screenshot.network.ApiClient;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends Activity {

    EditText contentInput;
    EditText contactInput;
    EditText emailInput;
    Button submitButton;
    LinearLayout typeLayout;
    LinearLayout attachLayout;
    ImageView screenshotPreview;
    TextView statusText;

    boolean isSending = false;
    int type; // the chosen type, typeGeneral to typeOther

    /**
     * The type codes equal the child positions in typeLayout, since FeedBackTypeClickListener sets
     * type from indexOfChild.
     */
    final int typeGeneral;
    final int typeBug;
    final int typeFeature;
    final int typeOther;

    Handler uiHandler;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1142, 1143, 1144, 1145});
    }

    public FeedBackActivity() {
        typeGeneral = 0;
        typeBug = 1;
        typeFeature = 2;
        typeOther = 3;
        // Bound to the main looper, so sendFeedback may report from any thread; what 1 means sent
        // and 0 means failed.
        uiHandler = new Handler(Looper.getMainLooper()) {
            static {
                fixHelper.fixfunc(new int[]{1692, 1});
            }

            @Override
            public void handleMessage(Message msg) {
                // Any reply ends the sending state, whether it succeeded or not.
                isSending = false;
                statusText.setText(msg.what == 1 ? R.string.feedback_sent : R.string.feedback_failed);
                Toast.makeText(FeedBackActivity.this, statusText.getText(), Toast.LENGTH_SHORT).show();
                // Only a sent message clears the text, so a failed one can be sent again.
                if (msg.what == 1) {
                    contentInput.setText("");
                }
            }
        };
    }

    /**
     * Bridge that forwards to the private three-argument sendFeedback so nested classes can call it.
     */
    static void sendFeedback(FeedBackActivity activity, String content, String contact, boolean withScreenshot) {
        activity.sendFeedback(content, contact, withScreenshot);
    }

    private void findViews() {
        contentInput = (EditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.feedback_contact);
        emailInput = (EditText) findViewById(R.id.feedback_email);
        submitButton = (Button) findViewById(R.id.feedback_submit);
        typeLayout = (LinearLayout) findViewById(R.id.feedback_types);
        attachLayout = (LinearLayout) findViewById(R.id.feedback_attach);
        screenshotPreview = (ImageView) findViewById(R.id.feedback_attach_check);
        statusText = (TextView) findViewById(R.id.feedback_status);
    }

    private void sendFeedback(String content, String contact, boolean withScreenshot) {
        // Problems are reported as such; the other types go as suggestions.
        boolean isSuggestion = type != typeBug;
        // With the attachment, the running log is taken from the folder under logsDir named by the
        // current date.
        String result = withScreenshot
                ? ApiClient.postWithFile(contact, content, StorageUtil.logsDir + File.separator
                        + DateUtil.getCurrentDate() + File.separator + "running_log.txt", isSuggestion)
                : ApiClient.postRequest(contact, content, isSuggestion);
        boolean ok;
        try {
            // Success needs a JSON reply whose state is 1. A null reply, a missing state (optInt
            // gives 0) or an unparsable body counts as failure.
            ok = result != null && new JSONObject(result).optInt("state") == 1;
        } catch (JSONException e) {
            ok = false;
        }
        uiHandler.obtainMessage(ok ? 1 : 0).sendToTarget();
    }

    private void setListeners() {
        submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
        for (int i = 0; i < typeLayout.getChildCount(); i++) {
            typeLayout.getChildAt(i).setOnClickListener(new FeedBackTypeClickListener(this));
        }
        // type starts at 0, so the first type is shown selected; typeLayout needs at least one
        // child.
        typeLayout.getChildAt(type).setSelected(true);
        attachLayout.setOnClickListener(new FeedBackAttachClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        findViews();
        setListeners();
    }
}
