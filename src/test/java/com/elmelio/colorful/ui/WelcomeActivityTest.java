/*
 * Tests the welcome screen's consent flow. Up to three dialogs appear in turn: declining one shows
 * the next, declining the third finishes the screen, and agreeing in any of them opens
 * MainActivity. Links inside the dialogs open the policy pages. When the "SP_TY" flag is already
 * stored, no dialog appears and the main screen opens after about two seconds. tap() always acts
 * on ShadowDialog's latest dialog, so a tap that shows a new dialog changes what the next tap
 * hits.
 */
package com.elmelio.colorful.ui;

import static com.elmelio.colorful.ui.Screens.AGREEMENT;
import static com.elmelio.colorful.ui.Screens.PRIVACY;
import static com.elmelio.colorful.ui.Screens.assertOpened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTest {
    /**
     * Indexed by the number of declines: DIALOGS[n] is the dialog shown after n cancels.
     */
    private static final Class<?>[] DIALOGS = {WelcomeDialog.class, WelcomeDialog2.class, WelcomeDialog3.class};
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean consented() {
        // Defaults to false. The tests show the flag set by the privacy link in the first dialog,
        // not by agreeing.
        return SPUtils.get(app, "SP_TY", false);
    }

    private static Dialog tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private static boolean openedMain(WelcomeActivity welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Requires both a start aimed at MainActivity and the welcome screen finishing.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()) && welcome.isFinishing();
    }

    @Test
    public void firstDialogsLinksOpenTheTwoPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agreement link opens its page but leaves the flag unset. The privacy link then sets
        // it, and the dialog stays open through both.
        Dialog dialog = tap(R.id.tv_yh);
        assertOpened(welcome, AGREEMENT, R.string.user_agreement);
        assertFalse(consented());
        tap(R.id.tv_ys);
        assertOpened(welcome, PRIVACY, R.string.privacy_policy);
        assertTrue(consented());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void decliningStepsToDialogsTwoAndThreeThenCloses() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back does not dismiss the first dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // For steps 1 and 2, cancel hides the current dialog and shows DIALOGS[step].
        for (int step = 1; step < 3; step++) {
            assertFalse(tap(R.id.btn_cancel).isShowing());
            assertEquals(DIALOGS[step], ShadowDialog.getLatestDialog().getClass());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The later dialogs keep the privacy link.
            tap(R.id.tv_ys);
            assertOpened(welcome, PRIVACY, R.string.privacy_policy);
        }
        assertFalse(welcome.isFinishing());
        // Cancel on the third dialog finishes the screen without starting another one.
        tap(R.id.btn_cancel);
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void agreeingInAnyDialogEntersMain() {
        // Zero, one or two declines reach each dialog in turn. Agreeing on any of them dismisses
        // it and opens main, yet "SP_TY" stays false.
        for (int declines = 0; declines < 3; declines++) {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            for (int i = 0; i < declines; i++) tap(R.id.btn_cancel);
            Dialog agreed = tap(R.id.btn_remove);
            assertEquals(DIALOGS[declines], agreed.getClass());
            assertFalse(agreed.isShowing());
            assertTrue(openedMain(welcome));
            assertFalse(consented());
        }
    }

    @Test
    public void consentGivenGoesToMainAfterTwoSecondsWithoutDialogs() {
        SPUtils.put(app, "SP_TY", true);
        // The clock is read before setup, so the delay is counted from creation. The first idle
        // stops 10 ms short of 2000 ms; for example, if setup used 5 ms, it runs 1985 ms. The next
        // 20 ms then cross the mark.
        long start = SystemClock.uptimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Screens.idle(start + 1990 - SystemClock.uptimeMillis());
        assertFalse(openedMain(welcome));
        Screens.idle(20);
        assertTrue(openedMain(welcome));
    }
}
