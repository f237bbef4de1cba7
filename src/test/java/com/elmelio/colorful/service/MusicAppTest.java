/*
 * Shared set-up for the music tests. Before each test it gives Robolectric's MediaPlayer its media
 * info and creates MusicPlayService, registering its binder for bindService. It also redirects
 * uncaught exceptions into a field, starts MainActivity and waits until a token is stored. The
 * helpers let a test switch tabs and pages, deliver the service's start commands, let looper time
 * pass, pull lists and make one request with the app's client. After each test the earlier
 * exception handler is restored, and a captured crash fails the test.
 */
package com.elmelio.colorful.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.network.HttpRequestManger;
import com.elmelio.colorful.network.HttpRequestMangerKtKt;
import com.elmelio.colorful.ui.fragment.ringtone.RingtoneFragment;
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Host part of the music tests: a user on the main screen, media info for the player, the service the app starts. */
public abstract class MusicAppTest extends AppTest {
    protected Application app;
    protected MainActivity main;
    protected ServiceController<MusicPlayService> service;
    private Throwable crash;
    private Thread.UncaughtExceptionHandler bugly;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Every data source reports a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Only create() runs here; the start commands are fed in later by deliver().
        service = Robolectric.buildService(MusicPlayService.class).create();
        // Registered before MainActivity is built, so the activity's bindService connects to this
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayService.class), service.get().onBind(null));
        // The previous handler is kept so that noCrash can put it back.
        bugly = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash = e); // a crash fails the test instead of Bugly ending the JVM
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty SP_TOKEN means the app's first sign-up request has finished, so each test
        // starts from a signed-up user.
        assertTrue(waitFor(() -> !SPUtils.get(app, "SP_TOKEN", "").isEmpty()));
    }

    @After
    public void noCrash() {
        Thread.setDefaultUncaughtExceptionHandler(bugly);
        // This runs after the handler is restored, so the next test starts with the original
        // handler even when this throws.
        if (crash != null) throw new AssertionError("the app crashed", crash);
    }

    /** This test's service (MainActivity's binder may still be an earlier test's until it binds). */
    protected MusicPlayService.AudioBinder binder() {
        // Reads the binder straight from this test's service; the cast assumes onBind returns an
        // AudioBinder.
        return (MusicPlayService.AudioBinder) service.get().onBind(null);
    }

    /** Gives the service the commands the app started it with, as the system would, and lets the player prepare. */
    protected void deliver() {
        // Drains every startService intent the app has queued, oldest first. Each one becomes a
        // start command with flags 0 and startId 1, and idle() then runs whatever those commands
        // posted.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) service.withIntent(i).startCommand(0, 1);
        idle();
    }

    /**
     * Runs only the tasks already due; delayed posts need pass().
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (animations, delayed posts). */
    protected static void pass(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that comes due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A suspend call on the app's client, seen from Java: the continuation comes last, and the
     * return value is the result or the suspension marker.
     */
    public interface Call<T> {
        Object invoke(HttpRequestManger api, Continuation<? super T> c);
    }

    /** One call of the app's own request code against the stand-in. */
    protected static <T> T api(Call<T> call) {
        try {
            // runBlocking blocks until the call ends. An interrupt is turned into an
            // AssertionError so callers need not declare it.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> call.invoke(HttpRequestMangerKtKt.getHttpRequestCoroutine(), c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected Fragment tab(int position) {
        // Relies on the tab at a position showing the main pager's page at that same position.
        main.mViewBind.tabLayout.getTabAt(position).select();
        return fragment(main.getSupportFragmentManager(), position);
    }

    /** The resumed page of a ViewPager2 whose FragmentStateAdapter uses this manager. */
    protected static Fragment fragment(FragmentManager fm, int position) {
        // FragmentStateAdapter tags each page with "f" plus its item id, which by default is the
        // position, so page 1 is "f1". Waiting for isResumed ensures the page is the current one.
        assertTrue(waitFor(() -> fm.findFragmentByTag("f" + position) != null && fm.findFragmentByTag("f" + position).isResumed()));
        return fm.findFragmentByTag("f" + position);
    }

    /** A page of the Ringtone tab once its list has loaded. */
    protected MusicFragment ringtones(int position) {
        // Ringtone is tab 1. Its inner pager gets its adapter later, so the code waits for that
        // before setting the page.
        RingtoneFragment ringtone = (RingtoneFragment) tab(1);
        assertTrue(waitFor(() -> ringtone.mViewBind.viewPager.getAdapter() != null));
        ringtone.mViewBind.viewPager.setCurrentItem(position);
        // The inner pages live in the child fragment manager, so the same "f" + position lookup
        // works there.
        MusicFragment page = (MusicFragment) fragment(ringtone.getChildFragmentManager(), position);
        // Each round passes 50 ms so delayed posts can run, then checks that the adapter holds at
        // least one row. getData may be null before the first load.
        assertTrue(waitFor(() -> { pass(50); return page.getAdapter().getData() != null && !page.getAdapter().getData().isEmpty(); }));
        return page;
    }

    protected static View row(RecyclerView list, int position) {
        // Each round advances 20 ms so layout passes run until the row at position is bound. A row
        // that is never laid out, for example one off screen, fails the assertion after 10 s.
        assertTrue(waitFor(() -> { pass(20); return list.findViewHolderForAdapterPosition(position) != null; }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a list down (refresh) or up (load more) once it has settled, and waits until it shows what it loaded. */
    protected static void pull(SmartRefreshLayout layout, boolean more, BooleanSupplier loaded) {
        // Waits for RefreshState.None, so a refresh or load still in progress does not absorb this
        // pull. autoLoadMore and autoRefresh return false when the layout does not start one, and
        // that fails the assertion.
        assertTrue(waitFor(() -> { pass(50); return layout.getState() == RefreshState.None; }));
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        assertTrue(waitFor(() -> { pass(50); return loaded.getAsBoolean(); }));
    }
}
