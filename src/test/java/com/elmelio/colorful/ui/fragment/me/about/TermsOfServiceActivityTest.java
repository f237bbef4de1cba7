package com.elmelio.colorful.ui.fragment.me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceActivityTest extends AppTest {

    @Test
    public void loadsItsPageUnderItsTitleAndBackCloses() {
        String url = Screens.PRIVACY;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsOfServiceActivity.class)
                .putExtra("pageurl", url).putExtra("title", "Privacy Policy");
        TermsOfServiceActivity page = Robolectric.buildActivity(TermsOfServiceActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", page.mViewBind.titleBar.tvTitle.getText().toString());
        assertEquals(url, shadowOf(page.mViewBind.webView).getLastLoadedUrl());
        page.mViewBind.titleBar.imgBack.performClick();
        assertTrue(page.isFinishing());
    }
}
