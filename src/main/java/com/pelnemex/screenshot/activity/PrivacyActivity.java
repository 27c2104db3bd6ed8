/*
 * About-and-privacy page where one click listener routes the rows and the back button. Terms opens
 * a dialog whose two links come back through a main-thread handler, and the policy opens as HTML
 * in a WebDialog. Feedback and about open their own activities, and contact sends an ACTION_SENDTO
 * intent with a URI taken from resources.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.dialog.LinkSpanDialog;
import com.pelnemex.screenshot.ui.dialog.WebDialog;

public class PrivacyActivity extends Activity implements View.OnClickListener {
    LinearLayout contentLayout;
    TextView titleText;
    RelativeLayout termsLayout, policyLayout, feedbackLayout, contactLayout, aboutLayout;
    ImageView backImage;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{3304, 3305, 3306, 3307});
    }

    private void initViews() {
        contentLayout = findViewById(R.id.privacy_content);
        titleText = findViewById(R.id.privacy_title);
        termsLayout = findViewById(R.id.privacy_terms);
        policyLayout = findViewById(R.id.privacy_policy);
        feedbackLayout = findViewById(R.id.privacy_feedback);
        contactLayout = findViewById(R.id.privacy_contact);
        aboutLayout = findViewById(R.id.privacy_about);
        backImage = findViewById(R.id.privacy_back);
        titleText.setText(R.string.privacy_title);
        for (View view : new View[]{termsLayout, policyLayout, feedbackLayout, contactLayout, aboutLayout, backImage}) {
            view.setOnClickListener(this);
        }
    }

    private void showPolicy() {
        WebDialog dialog = new WebDialog(this);
        // The dialog gets both the policy text and its URL from resources.
        dialog.setContent(getString(R.string.privacy_policy_html), getString(R.string.privacy_policy_url));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            finish();
        } else if (v == termsLayout) {
            // The dialog's links report here: what 0 opens the policy, and any other value acts as
            // a tap on the contact row.
            Handler links = new Handler(Looper.getMainLooper(), msg -> {
                if (msg.what == 0) {
                    showPolicy();
                } else {
                    onClick(contactLayout);
                }
                // Returning true marks the message as handled.
                return true;
            });
            new LinkSpanDialog(links, this, getString(R.string.privacy_terms), getString(R.string.privacy_terms_text),
                    getString(R.string.privacy_terms_link_policy), getString(R.string.privacy_terms_link_contact), "terms", true).show();
        } else if (v == policyLayout) {
            showPolicy();
        } else if (v == feedbackLayout) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v == contactLayout) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.privacy_contact_mail))));
        } else if (v == aboutLayout) {
            startActivity(new Intent(this, AboutUsActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        initViews();
    }
}
