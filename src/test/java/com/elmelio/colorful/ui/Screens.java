/*
 * Static helpers shared by the screen tests. startMain records each main-screen controller in a
 * static list, and closeAll drives all of them through pause, stop and destroy, then empties the
 * list. page and select find FragmentStateAdapter pages by their fragment tag. idle advances the
 * main looper's clock, and drag builds a touch gesture out of timed motion events. answer unwraps
 * a view model's ResultState once a value arrives.
 */
package com.elmelio.colorful.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.state.ResultState;
import com.elmelio.colorful.ui.fragment.me.about.TermsOfServiceActivity;
import com.elmelio.colorful.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: pager pages, tab taps, drags, letting time pass, the policy pages. */
public final class Screens {
    /**
     * Compared with the "pageurl" extra of the started intent in assertOpened.
     */
    public static final String AGREEMENT = "https://api.app.example/policy/zh/user_agreement.html";
    public static final String PRIVACY = "https://api.app.example/policy/zh/privacy.html";

    /**
     * Static, so it outlives a single test until closeAll clears it.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private Screens() {
    }

    /** Starts the main screen as WelcomeActivity does; closeAll() ends it. */
    public static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        return started.get(started.size() - 1).get();
    }

    /** Destroys the started main screens: their view models drop the answers still on the way. */
    public static void closeAll() {
        // Lifecycle order matters: pause, then stop, then destroy.
        for (ActivityController<MainActivity> main : started) main.pause().stop().destroy();
        started.clear();
    }

    /** Asserts that the activity's last start was the policy page of url, under title. */
    public static void assertOpened(Activity activity, String url, int title) {
        // getNextStartedActivity consumes the intent, so a second assertOpened checks the start
        // after it. If nothing was started, the null intent makes the assertion fail.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsOfServiceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("pageurl"));
        assertEquals(activity.getString(title), page.getStringExtra("title"));
    }

    /** The page a FragmentStateAdapter shows at position, once it is resumed, else null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentManager fm, int position) {
        // FragmentStateAdapter tags each page "f" plus its item id, which by default equals its
        // position.
        Fragment f = fm.findFragmentByTag("f" + position);
        // A page that is still being created gives null, so callers wait until it is resumed.
        return f != null && f.isResumed() ? (T) f : null;
    }

    /** Taps the tab as a user does and waits until the pager shows its resumed page. */
    public static <T extends Fragment> T select(TabLayout tabs, FragmentManager fm, int position) {
        // Clicks the tab's own view, as a user's tap does, so the tab listener and the pager
        // react.
        tabs.getTabAt(position).view.performClick();
        assertTrue(AppTest.waitFor(() -> page(fm, position) != null));
        return page(fm, position);
    }

    /** Lets the clock run, as a user who waits (animations, delayed posts). */
    public static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs everything that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags a finger down (dy > 0, pull-to-refresh) or up (dy < 0) across the view, then lets it settle. */
    public static void drag(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        // Starts 10 px from the top edge for a downward drag and 10 px from the bottom edge for an
        // upward one. For example, dy = 300 moves from y = 10 to y = 310.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sends twenty moves, 10 ms apart, about 200 ms in all. Move i sits at y + dy·i/20, so dy
        // = 200 gives 10 px steps.
        for (int i = 1; i <= 20; i++) {
            idle(10);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // A second of clock time lets flings, refresh animations and delayed posts finish.
        idle(1000);
    }

    /** Waits for a view model's answer and gives its data (fails on an error). */
    @SuppressWarnings("unchecked")
    public static <T> T answer(LiveData<ResultState<T>> result) {
        assertTrue(AppTest.waitFor(() -> result.getValue() != null));
        // An error state is not Success, so the cast throws and the test fails.
        return ((ResultState.Success<T>) result.getValue()).getData();
    }

    public static List<Integer> ids(List<HomeListBean.ResBean> list) {
        List<Integer> ids = new ArrayList<>();
        // A null list gives an empty id list instead of failing.
        if (list != null) for (HomeListBean.ResBean bean : list) ids.add(bean.getId());
        return ids;
    }
}
