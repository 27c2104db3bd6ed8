/*
 * Opens the privacy screen and taps each of its rows in turn. The terms row opens a dialog whose
 * text holds two clickable spans: the first opens the web dialog and the second starts a send-to
 * intent. The policy row opens the web dialog directly, the feedback and about rows start their
 * screens, and the back row finishes the activity.
 */
package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.dialog.LinkSpanDialog;
import com.pelnemex.screenshot.ui.dialog.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void rowsOpenTheirDialogsAndScreens() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        activity.findViewById(R.id.privacy_terms).performClick();
        LinkSpanDialog terms = (LinkSpanDialog) ShadowDialog.getLatestDialog();
        TextView text = terms.findViewById(R.id.privacy_link_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The terms text must carry exactly two links, and the first must cover the words "privacy
        // policy".
        assertEquals(2, links.length);
        assertEquals("privacy policy", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        // The span's click may post its work, so the looper is idled before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(text);
        shadowOf(Looper.getMainLooper()).idle();
        // The second link starts an ACTION_SENDTO intent rather than opening a dialog.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        // Clears the recorded dialogs so that the next check can only see the dialog the policy
        // row opens, not the web dialog the link opened earlier.
        ShadowDialog.reset();
        activity.findViewById(R.id.privacy_policy).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);

        activity.findViewById(R.id.privacy_feedback).performClick();
        // Each started screen is read from the queue in order, so every assert consumes the intent
        // its own click produced.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
