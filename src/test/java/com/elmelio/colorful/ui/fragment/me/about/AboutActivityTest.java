package com.elmelio.colorful.ui.fragment.me.about;

import static com.elmelio.colorful.ui.Screens.AGREEMENT;
import static com.elmelio.colorful.ui.Screens.PRIVACY;
import static com.elmelio.colorful.ui.Screens.assertOpened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.databinding.ActivityAboutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppTest {
    private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    private final ActivityAboutBinding view = about.mViewBind;

    @Test
    public void showsNameAndVersionAndOpensThePolicyPages() {
        assertEquals(about.getString(R.string.about_us), view.titleBar.tvTitle.getText().toString());
        assertEquals(about.getString(R.string.app_name), view.tvName.getText().toString());
        assertEquals(about.getString(R.string.version) + " 1.0", view.tvVersion.getText().toString());
        // The same pages the welcome dialogs open.
        view.tvUserAgreement.performClick();
        assertOpened(about, AGREEMENT, R.string.user_agreement);
        view.tvPrivacyPolicy.performClick();
        assertOpened(about, PRIVACY, R.string.privacy_policy);
        view.titleBar.imgBack.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void policyPageLoadsItsUrlUnderItsTitleAndBackCloses() {
        view.tvPrivacyPolicy.performClick();
        TermsOfServiceActivity page = Robolectric.buildActivity(TermsOfServiceActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.privacy_policy), page.mViewBind.titleBar.tvTitle.getText().toString());
        assertEquals(PRIVACY, shadowOf(page.mViewBind.webView).getLastLoadedUrl());
        page.mViewBind.titleBar.imgBack.performClick();
        assertTrue(page.isFinishing());
    }
}
