package com.elmelio.colorful.ui.fragment.me.feedback;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTest {

    @Test
    public void tapOnTheAddressCopiesItWithAToast() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String address = feedback.getString(R.string.gmail_value);
        assertEquals(feedback.getString(R.string.feedback), feedback.mViewBind.titleBar.tvTitle.getText().toString());
        assertEquals(address, feedback.mViewBind.tvGmailValue.getText().toString());
        feedback.mViewBind.tvGmailValue.performClick();
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(feedback.getString(R.string.email_address_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        feedback.mViewBind.titleBar.imgBack.performClick();
        assertTrue(feedback.isFinishing());
    }
}
