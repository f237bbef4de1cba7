/*
 * Opens the Me tab, index 3 of the main tabs, once the app has stored an SP_UNIQUE_ID. It checks
 * that the shown ID is reread from that stored value only on pull-to-refresh, and that the About
 * and Feedback rows start their activities.
 */
package com.elmelio.colorful.ui.fragment.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.ui.Screens;
import com.elmelio.colorful.ui.fragment.me.about.AboutActivity;
import com.elmelio.colorful.ui.fragment.me.feedback.FeedbackActivity;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private MeFragment me;

    @Before
    public void openMeTab() {
        main = Screens.startMain();
        // Waiting for a nonempty SP_UNIQUE_ID lets the first assertion compare against a stored
        // value.
        assertTrue(waitFor(() -> !SPUtils.get(app, "SP_UNIQUE_ID", "").isEmpty()));
        me = Screens.select(main.mViewBind.tabLayout, main.getSupportFragmentManager(), 3);
        Screens.idle(2000);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void showsTheStoredIdAndRereadsItOnPullToRefresh() {
        String shown = me.mViewBind.tvId.getText().toString();
        // The label is "ID：" with a full-width colon, followed by the stored id.
        assertEquals("ID：" + SPUtils.get(app, "SP_UNIQUE_ID", ""), shown);
        // Changing only the stored id leaves the label unchanged even after two seconds; only the
        // drag rereads it.
        SPUtils.put(app, "SP_UNIQUE_ID", "20000001");
        Screens.idle(2000);
        assertEquals(shown, me.mViewBind.tvId.getText().toString());
        Screens.drag(me.mViewBind.refreshLayout, 800);
        assertEquals("ID：20000001", me.mViewBind.tvId.getText().toString());
    }

    @Test
    public void aboutAndFeedbackOpen() {
        // Each click must start its activity from main, read back as the shadow's next started
        // activity.
        me.mViewBind.tvAbout.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.mViewBind.tvFeedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
