package com.elmelio.colorful.ui;

import static com.elmelio.colorful.ui.Screens.AGREEMENT;
import static com.elmelio.colorful.ui.Screens.PRIVACY;
import static com.elmelio.colorful.ui.Screens.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;
import com.elmelio.colorful.view.dialog.WelcomeDialog;
import com.elmelio.colorful.view.dialog.WelcomeDialog2;
import com.elmelio.colorful.view.dialog.WelcomeDialog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean consented() {
        return SPUtils.get(app, "SP_TY", false);
    }

    private static Dialog tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void firstDialogsLinksOpenTheTwoPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = tap(R.id.tv_yh);
        assertOpened(welcome, AGREEMENT, R.string.user_agreement);
        assertFalse(consented());
        tap(R.id.tv_ys);
        assertOpened(welcome, PRIVACY, R.string.privacy_policy);
        assertTrue(consented());
        assertTrue(dialog.isShowing());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void decliningStepsToDialogsTwoAndThreeThenCloses() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Class<?>[] next = {WelcomeDialog2.class, WelcomeDialog3.class};
        for (Class<?> dialogClass : next) {
            Dialog declined = tap(R.id.btn_cancel);
            assertFalse(declined.isShowing());
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals(dialogClass, shown.getClass());
            assertTrue(shown.isShowing());
            assertFalse(welcome.isFinishing());
            // The later dialogs keep the privacy link.
            tap(R.id.tv_ys);
            assertOpened(welcome, PRIVACY, R.string.privacy_policy);
        }
        tap(R.id.btn_cancel);
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void agreeingInAnyDialogEntersMain() {
        for (int declines = 0; declines < 3; declines++) {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            for (int i = 0; i < declines; i++) tap(R.id.btn_cancel);
            Dialog agreed = tap(R.id.btn_remove);
            assertEquals(declines == 0 ? WelcomeDialog.class : declines == 1 ? WelcomeDialog2.class : WelcomeDialog3.class,
                    agreed.getClass());
            assertFalse(agreed.isShowing());
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertTrue(welcome.isFinishing());
            assertFalse(consented());
        }
    }

    @Test
    public void consentGivenGoesToMainAfterTwoSecondsWithoutDialogs() {
        SPUtils.put(app, "SP_TY", true);
        long start = SystemClock.uptimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Screens.idle(start + 1990 - SystemClock.uptimeMillis());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        Screens.idle(20);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeTheTwoSecondsOpensNothing() {
        SPUtils.put(app, "SP_TY", true);
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Screens.idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
