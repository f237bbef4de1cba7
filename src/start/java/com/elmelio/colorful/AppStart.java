/*
 * Drives the app's first two screens and records them. start() launches the manifest's launcher
 * activity and accepts the consent dialog if one shows. It then builds whatever activity the
 * welcome screen started and waits for that activity's list to fill. show() gathers the activity
 * window and every showing dialog window, dumps their visible texts, and renders each window to a
 * PNG. The wait helpers advance the paused main looper in 20 ms steps while real time passes, so
 * both posted work and background threads make progress.
 */
package com.elmelio.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.StubServer;

/**
 * The app's start (README: mvn -Pstart test). Robolectric is the host: this does the host's part and no more.
 * It brings the stand-in server up, starts the launcher activity from the manifest, answers the consent dialog
 * as a new user would, waits on the main looper as a user would, and writes what each screen shows (its
 * visible texts, and a PNG of its window) to the console and to target/start/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The path is relative to the working directory; show() writes <screen>.txt and
     * <screen>[-dialogN].png here.
     */
    private final File out = new File("target/start");

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Started before any activity is built, so requests made during their set-up have a server
        // to reach.
        StubServer.start();
        // A device reads the media info from the files; Robolectric's player has no decoder.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // mkdirs returns false when the folder already exists, which does no harm because only its
        // existence matters.
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that the launcher intent resolves to, and an empty result
        // throws here. LauncherTest checks that there is exactly one.
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // setup() runs create, start, post-create, resume and visible, so the window is attached
        // and sized before show() draws it.
        Activity welcome = Robolectric.buildActivity((Class<Activity>) Class.forName(name),
                new Intent(launcher).setClassName(app, name)).setup().get();
        waitMillis(500);
        show("1-welcome", welcome);

        // getLatestDialog returns the most recently created Dialog, or null. When no consent
        // prompt is showing, the else branch just lets 2.5 s of looper time pass before the next
        // started activity is looked up.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            // WelcomeDialog2 dismisses on btn_remove before running the caller's block, so any
            // activity that block starts is recorded before the next line reads it.
            consent.findViewById(R.id.btn_remove).performClick();
        } else {
            waitMillis(2500);
        }
        // getNextStartedActivity pops the first intent the welcome activity started. If nothing
        // was started, it is null and the next line throws.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Robolectric does not act on startActivity by itself, so the started intent is built into
        // a second activity here.
        Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // Waits up to 20 s for a shown recycler_list with at least one attached row, meaning the
        // first page of data has been bound.
        waitUntil(() -> itemsShown(main.getWindow().getDecorView()), 20_000);
        // Another half second of looper time before the snapshot, so work posted by that first
        // bind can run.
        waitMillis(500);
        show("2-main-home", main);
    }

    private void show(String screen, Activity activity) throws Exception {
        List<View> windows = new ArrayList<>();
        // Index 0 is always the activity window, so its PNG gets no suffix.
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in getShownDialogs, so only those still showing are added.
            // The nth showing dialog becomes <screen>-dialogN.png.
            if (dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
        }
        StringBuilder texts = new StringBuilder();
        for (View window : windows) collectTexts(window, texts);
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")\n" + texts);
        try (FileOutputStream txt = new FileOutputStream(new File(out, screen + ".txt"))) {
            txt.write(texts.toString().getBytes("UTF-8"));
        }
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            // A window that was never laid out has zero size, and Bitmap.createBitmap throws for a
            // zero width or height, so it is skipped. Its texts were still collected.
            if (window.getWidth() == 0 || window.getHeight() == 0) continue;
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // For example, screen 1-welcome with one showing dialog gives 1-welcome.png and
            // 1-welcome-dialog1.png.
            try (FileOutputStream png = new FileOutputStream(new File(out, screen + (i == 0 ? "" : "-dialog" + i) + ".png"))) {
                // The quality of 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    /**
     * Depth-first walk in child order. isShown is false when the view or any ancestor is not
     * visible, so hidden subtrees are pruned whole. Buttons are TextViews, so their labels are
     * listed too.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search for the recycler_list view; the cast assumes any view with that id is a
     * RecyclerView. Returns true as soon as that view shows one child, which is an attached row.
     */
    private static boolean itemsShown(View view) {
        if (view.getId() == R.id.recycler_list && view.isShown() && ((RecyclerView) view).getChildCount() > 0) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (itemsShown(group.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * The timeout is the wait plus 1 s, so the deadline inside waitUntil never cuts the wait
     * short.
     */
    private static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    /**
     * Each round checks the condition first, then advances the paused main looper by 20 ms,
     * running everything that comes due. It then sleeps 20 ms of real time so background threads
     * can deliver results. It returns silently on timeout or interrupt, so callers cannot tell
     * that from success.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
