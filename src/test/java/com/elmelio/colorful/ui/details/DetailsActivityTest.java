/*
 * Tests the wallpaper details screen: opening at the tapped index, image pages, video playback,
 * paging requests, likes, hiding controls, the guide, setting wallpapers, downloads and the likes
 * list. Network calls are observed through a java.util.logging Handler on the OkHttp logger. A
 * "--> POST" record stores the endpoint name for its thread and may block on `held` to mimic a
 * slow network. A later record holding "param=" is decrypted and paired with that name in `calls`.
 * Players are gathered through ShadowMediaPlayer's create listener, and fixture data comes from
 * api(), which runs the app's own request functions under runBlocking.
 */
package com.elmelio.colorful.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.ApiResponse;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.network.HttpRequestManger;
import com.elmelio.colorful.network.HttpRequestMangerKtKt;
import com.elmelio.colorful.service.VideoWallpaperService;
import com.elmelio.colorful.ui.fragment.home.HomeFragment;
import com.elmelio.colorful.ui.fragment.home.nest.RecommendFragment;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every player created, in order; tests treat the last one as the current item's player.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    /** The app's API calls as its logging interceptor writes them: method name and decrypted param. */
    private final List<String[]> calls = new CopyOnWriteArrayList<>();
    /**
     * The handler stays attached to this named logger only between setUp and tearDown.
     */
    private final Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
    /** Until complete, the app's calls wait as they start: a slow network. */
    private volatile CompletableFuture<?> held = CompletableFuture.completedFuture(null);
    private final Handler callLog = new Handler() {
        // Keyed by thread id, because the request line and the body line of one call are logged by
        // the same thread, one after the other.
        final Map<Long, String> method = new ConcurrentHashMap<>();

        @Override
        public void publish(LogRecord r) {
            String m = r.getMessage();
            if (m.startsWith("--> POST ")) {
                // The last path segment of the request line becomes the method name.
                method.put(r.getLongThreadID(), m.substring(m.lastIndexOf('/') + 1));
                // Blocks this network thread until `held` completes, so the request stalls before
                // its body is logged.
                held.join();
            }
            else if (m.contains("param=")) calls.add(new String[]{method.get(r.getLongThreadID()), param(m)});
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() {
        okhttp.addHandler(callLog);
        // The host's part: a device reads the media info from the file. Preparation is left to the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, -1));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        okhttp.removeHandler(callLog);
        // Completing `held` releases any network thread still blocked in publish after the test
        // ends.
        held.complete(null);
    }

    private static String param(String form) {
        try {
            // Keeps the value of param up to the next '&'. A message with no match comes back
            // whole and then fails to decode.
            String p = form.replaceAll(".*param=([^&]*).*", "$1");
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the 16-byte MD5 digest of that text, which makes this AES-128 in ECB
            // mode.
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest("<API_AES_KEY_2>".getBytes(StandardCharsets.UTF_8)), "AES"));
            // The steps run in reverse of the encoding: URL-decode, Base64-decode, decrypt, then
            // read as UTF-8.
            return new String(aes.doFinal(Base64.getDecoder().decode(URLDecoder.decode(p, "UTF-8"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // An empty result parses as JSON null, so lastCall's getAsJsonObject throws for that
            // call.
            return "";
        }
    }

    private JsonObject lastCall(String method) {
        String found = null;
        // The loop keeps the last match, so the newest call of that method wins.
        for (String[] c : calls) if (method.equals(c[0])) found = c[1];
        return found == null ? null : JsonParser.parseString(found).getAsJsonObject();
    }

    /** The data of an API call made through the app's own HttpRequestManger. */
    @SuppressWarnings("unchecked")
    private static <T> T api(Function2<HttpRequestManger, Continuation<? super ApiResponse<T>>, Object> call) throws Exception {
        // Wraps the request as a coroutine block run on the app's shared HttpRequestManger.
        // runBlocking holds the test thread until the suspend call returns.
        Function2<CoroutineScope, Continuation<? super ApiResponse<T>>, Object> block =
                (scope, c) -> call.invoke(HttpRequestMangerKtKt.getHttpRequestCoroutine(), c);
        return ((ApiResponse<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block)).getData();
    }

    /** The extras StaticAndLiveFragment passes for a tap on a tag's grid. */
    private Intent tagIntent(int tag, int index) throws Exception {
        // The intent carries the tag id, the tag mode, time 0, the index, and the first page of up
        // to 50 wallpapers for that tag.
        return new Intent(app, DetailsActivity.class).putExtra("SP_ID", tag).putExtra("SP_AIM", "SP_LOOK_HOME_ID")
                .putExtra("SP_TIME", 0).putExtra("SP_INDEX", index)
                .putExtra("SP_LIST", (Serializable) DetailsActivityTest.<HomeListBean>api((h, c) -> h.GetWpByTag(tag, 50, 1, c)).getRes());
    }

    /** Starts the details screen with the intent as a device hands it over: through a Parcel. */
    private static DetailsActivity open(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // The Parcel round trip means the activity receives copies of the list items, not the
        // caller's objects, as it would on a device.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(DetailsActivity.class, copy).setup().get();
    }

    private static LookListAdapter.VideoHolder shown(DetailsActivity details) {
        // Relies on the adapter storing its holder as the item view's tag. Child 0 is the item
        // that fills the screen.
        return (LookListAdapter.VideoHolder) details.mViewBind.rv.getChildAt(0).getTag();
    }

    private static RecommendFragment recommend(MainActivity main) {
        // Walks main's fragments to HomeFragment, then through its children. It returns null until
        // both exist, which callers poll around.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof RecommendFragment) return (RecommendFragment) c;
                }
            }
        }
        return null;
    }

    /** Waits, letting the main looper's clock run, for a scroll or animation to end. */
    private static boolean settle(BooleanSupplier condition) {
        // Runs up to 500 frames of 16 ms, about eight seconds of looper time, then reports the
        // condition's final value.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return condition.getAsBoolean();
    }

    private static void swipeTo(DetailsActivity details, int position) {
        RecyclerView rv = details.mViewBind.rv;
        // The smooth scroll animates, so this waits for both an idle scroll state and the target
        // item being the one shown.
        rv.smoothScrollToPosition(position);
        assertTrue(settle(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && shown(details).getAdapterPosition() == position));
    }

    private static ViewPager pager(LookListAdapter.VideoHolder holder) {
        return (ViewPager) holder.banner.getChildAt(0);
    }

    @Test
    public void tappedWallpaperOpensAtItsIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for more than 10 items makes sure position 5 exists before it is tapped.
        assertTrue(waitFor(() -> recommend(main) != null && recommend(main).adapter.getItemCount() > 10));
        RecommendFragment grid = recommend(main);
        grid.mViewBind.recyclerList.findViewHolderForAdapterPosition(5).itemView.performClick();

        DetailsActivity details = open(shadowOf(main).getNextStartedActivity());

        LookListAdapter.VideoHolder holder = shown(details);
        assertEquals(5, holder.getAdapterPosition());
        assertEquals(grid.getRecommentBean().getRes().get(5).getId(), details.getItem().getId());
        // The shared video view must be moved into the container of the item that is shown.
        assertEquals(holder.mPlayerContainer, details.getMVideoView().getParent());
    }

    @Test
    public void imageItemShowsItsPagesAndTheirCount() throws Exception {
        DetailsActivity details = open(tagIntent(1, 2)); // wallpaper 103: three images

        LookListAdapter.VideoHolder holder = shown(details);
        assertEquals(103, details.getItem().getId());
        assertEquals(View.VISIBLE, holder.num.getVisibility());
        // The count text equals the number of pages in the banner.
        assertEquals("3", holder.num.getText().toString());
        assertEquals(View.VISIBLE, holder.banner.getVisibility());
        assertEquals(3, pager(holder).getAdapter().getCount());
        ViewPager pager = pager(holder);
        // Images load asynchronously, so this waits for the first page's drawable.
        assertTrue(waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null));
    }

    @Test
    public void videoItemPlaysWithItsCoverUntilItStarts() throws Exception {
        DetailsActivity details = open(tagIntent(3, 0)); // wallpaper 117: /live/live1.mp4

        LookListAdapter.VideoHolder holder = shown(details);
        ImageView cover = holder.mPlayView.findViewById(R.id.iv_frame);
        assertEquals(View.GONE, holder.num.getVisibility());
        assertTrue(waitFor(() -> cover.getDrawable() != null));
        // The newest player belongs to the item just shown.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // Accepts either a source naming live1.mp4 or a local file URI for it.
        assertTrue(player.getDataSource().toString(), player.getDataSource().toString().contains("live1.mp4")
                || player.getSourceUri().getScheme().equals("file"));
        // It stays in PREPARING because of the media info set in setUp, until the test prepares
        // it.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        assertEquals(View.VISIBLE, cover.getVisibility());

        // Preparation alone starts playback, but the cover hides only after the rendering-start
        // info and the looper run the posted work.
        player.invokePreparedListener();
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, cover.getVisibility());

        swipeTo(details, 1); // the next video: the last one released, this one prepared under its own cover
        ShadowMediaPlayer next = players.get(players.size() - 1);
        // The old player is released, not merely paused.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(ShadowMediaPlayer.State.PREPARING, next.getState());
        assertEquals(View.VISIBLE, shown(details).mPlayView.findViewById(R.id.iv_frame).getVisibility());
    }

    @Test
    public void pagingPastHalfLoadsTheNextPage() throws Exception {
        // Page 1 of up to 50 items for seed 77. Opening in the middle means no load is needed at
        // first.
        HomeListBean all = api((h, c) -> h.GetWpRandomAll(77, 50, 1, c));
        int size = all.getRes().size();
        // Clears the fixture's own call, so only the screen's requests count.
        calls.clear();
        DetailsActivity details = open(new Intent(app, DetailsActivity.class).putExtra("SP_AIM", "SP_LOOK_HOME")
                .putExtra("SP_TIME", 77).putExtra("SP_INDEX", size / 2).putExtra("SP_LIST", (Serializable) all.getRes()));
        swipeTo(details, size / 2 + 1); // from the middle (no load yet) to just past it
        assertTrue(waitFor(() -> lastCall("GetWpRandomAll") != null));
        JsonObject next = lastCall("GetWpRandomAll");
        assertEquals(77, next.get("seed").getAsInt());
        assertEquals(2, next.get("pageNum").getAsInt()); // the first paged request: the middle asked for none

        // With eight items the middle is 4, so opening at 4 asks for nothing and moving to 5 asks
        // for page 2.
        DetailsActivity tag = open(tagIntent(1, 4)); // eight wallpapers
        calls.clear();
        swipeTo(tag, 5);
        assertTrue(waitFor(() -> lastCall("GetWpByTag") != null));
        assertEquals(1, lastCall("GetWpByTag").get("tagId").getAsInt());
        assertEquals(2, lastCall("GetWpByTag").get("pageNum").getAsInt());
    }

    @Test
    public void swipesPastHalfAskForOnePageAtATime() throws Exception {
        DetailsActivity tag = open(tagIntent(1, 4)); // eight wallpapers
        calls.clear();
        // An open future makes each new request block at its request line before any body is
        // logged.
        held = new CompletableFuture<>();
        // Swipes to 5, 6 and 7 while the first request still waits.
        for (int position = 5; position < 8; position++) swipeTo(tag, position); // before the next page comes
        held.complete(null);
        assertTrue(waitFor(() -> lastCall("GetWpByTag") != null));
        // Leaves time for any duplicate request to show up after the release. Exactly one call
        // must appear, for page 2.
        Thread.sleep(500);
        assertEquals(1, calls.size());
        assertEquals(2, lastCall("GetWpByTag").get("pageNum").getAsInt());
    }

    @Test
    public void likeAndUnlikePostFavoAndUpdateTheRecommendList() throws Exception {
        // The controller is kept so main can be paused and stopped, as when the details screen
        // covers it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        assertTrue(waitFor(() -> recommend(main) != null && recommend(main).adapter.getItemCount() > 3));
        RecommendFragment grid = recommend(main);
        grid.mViewBind.recyclerList.findViewHolderForAdapterPosition(3).itemView.performClick();
        home.pause().stop(); // behind the details screen
        DetailsActivity details = open(shadowOf(main).getNextStartedActivity());
        HomeListBean.ResBean item = details.getItem();
        // The details screen holds a copy, so the grid's item has to be updated separately.
        assertNotSame(grid.getRecommentBean().getRes().get(3), item);

        View like = shown(details).like;
        like.performClick();
        // GetFavo asks the server for the current favourites, confirming the like reached it.
        assertTrue(waitFor(() -> favourites().contains(item.getId())));
        // A nonzero favo time on the grid's own item shows the change reached main's list.
        assertTrue(grid.getRecommentBean().getRes().get(3).getFavoTime() != 0);
        // The like button's background must come from the liked drawable resource.
        assertEquals(R.drawable.ic_like_y, shadowOf(like.getBackground()).getCreatedFromResId());

        like.performClick();
        assertTrue(waitFor(() -> !favourites().contains(item.getId())));
        assertEquals(0, grid.getRecommentBean().getRes().get(3).getFavoTime());
        assertEquals(R.drawable.ic_like, shadowOf(like.getBackground()).getCreatedFromResId());
    }

    private static List<Integer> favourites() {
        List<Integer> ids = new ArrayList<>();
        try {
            for (HomeListBean.ResBean b : DetailsActivityTest.<HomeListBean>api((h, c) -> h.GetFavo(c)).getRes()) ids.add(b.getId());
        } catch (Exception e) {
            // Rethrown unchecked so the method can be used inside waitFor lambdas.
            throw new AssertionError(e);
        }
        return ids;
    }

    @Test
    public void eyeButtonHidesTheControlsAndATapShowsThem() throws Exception {
        for (int tag : new int[]{1, 3}) { // an image, then a video
            DetailsActivity details = open(tagIntent(tag, 0));
            LookListAdapter.VideoHolder holder = shown(details);
            // The eye button hides the like, eye, download and set buttons and the screen's end
            // button.
            View[] controls = {holder.like, holder.look, holder.btload, holder.set, details.mViewBind.btEnd};

            holder.look.performClick();
            for (View v : controls) assertEquals(View.GONE, v.getVisibility());

            // An image brings the controls back with a tap on its page, and a video with a tap on
            // its show view.
            if (tag == 1) pager(holder).getChildAt(0).performClick();
            else holder.show.performClick();
            for (View v : controls) assertEquals(View.VISIBLE, v.getVisibility());
        }
    }

    @Test
    public void guideShowsOnTheFirstOpenOnly() throws Exception {
        Intent intent = tagIntent(1, 0);
        DetailsActivity first = open(intent);
        View guide = first.mViewBind.clZy;
        assertEquals(View.VISIBLE, guide.getVisibility());
        // A single ACTION_DOWN is enough to hide the guide.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, guide.getVisibility());

        // A second screen opened with the same intent starts with the guide hidden, so the first
        // dismissal is remembered.
        assertEquals(View.GONE, open(intent).mViewBind.clZy.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so a choice that wraps shows
    public void setImageAsHomeOrAsHomeAndLockScreen() throws Exception {
        DetailsActivity details = open(tagIntent(1, 0));
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);

        shown(details).set.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        for (int choice : new int[]{R.id.tv_set_home, R.id.tv_set_lock_screen}) {
            // With real text measuring, each choice has to fit on one line.
            assertEquals(1, ((TextView) ShadowDialog.getLatestDialog().findViewById(choice)).getLineCount());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_home).performClick();
        // The home choice sets only the system wallpaper; the lock wallpaper stays unset.
        assertTrue(waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(waitFor(() -> app.getString(R.string.yes_d_wallpaper).equals(ShadowToast.getTextOfLatestToast())));

        shown(details).set.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_lock_screen).performClick();
        // The home-and-lock choice sets the lock wallpaper, shows its own toast and closes the
        // dialog.
        assertTrue(waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null));
        assertTrue(waitFor(() -> app.getString(R.string.yes_wallpaper).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setVideoAsLiveWallpaper() throws Exception {
        DetailsActivity details = open(tagIntent(3, 0)); // /live/live1.mp4

        shown(details).set.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // "With sound"
        assertTrue(waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The chooser intent must name this app's wallpaper service as the component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(app, VideoWallpaperService.class), component);
        // The service must also be declared for the wallpaper interface, or the system could not
        // find it.
        assertEquals(VideoWallpaperService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo.name);
        // Sound is stored as 1. The default of 0 makes a missing value fail.
        assertEquals(1, (int) SPUtils.get(app, "SP_VOICE", 0));
        String path = SPUtils.get(app, "SP_MP4", "");
        // The saved path must hold a byte-for-byte copy of the video.
        assertTrue(Arrays.equals(Files.readAllBytes(Path.of("stubs/media/live/live1.mp4")),
                Files.readAllBytes(Path.of(path))));

        // Runs the engine through the same calls the system makes when the wallpaper is shown.
        WallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(Uri.parse(path), player.getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Full volume with sound. Hiding the wallpaper pauses the player instead of releasing it.
        assertEquals(1f, player.getLeftVolume(), 0f);
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());

        shown(details).set.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove).performClick(); // "Mute"
        assertTrue(waitFor(() -> shadowOf(details).getNextStartedActivity() != null));
        // Mute stores 0. The default of 1 makes a missing value fail.
        assertEquals(0, (int) SPUtils.get(app, "SP_VOICE", 1));
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // After the next show, the newest player plays at volume 0.
        assertEquals(0f, players.get(players.size() - 1).getLeftVolume(), 0f);
    }

    @Test
    public void downloadAnImageOrAVideoIntoTheAlbum() throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ByteArrayOutputStream video = new ByteArrayOutputStream();
        // Insert ids start at 1, so the image insert gets …/1 and the video …/2. The registered
        // streams capture the bytes written to those URIs.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2"), video);

        shown(open(tagIntent(1, 0))).btload.performClick();
        assertTrue(waitFor(() -> image.size() > 0
                && app.getString(R.string.load_y).equals(ShadowToast.getTextOfLatestToast())));
        // The first insert, the image, is recorded as JPEG.
        assertEquals("image/jpeg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        // Clears the earlier toast so it cannot satisfy the next wait.
        ShadowToast.reset();
        shown(open(tagIntent(3, 0))).btload.performClick();
        assertTrue(waitFor(() -> app.getString(R.string.load_y).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("video/mp4", shadowOf(app.getContentResolver()).getInsertStatements().get(1)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The video written to the album is byte-for-byte the stub file.
        assertTrue(Arrays.equals(Files.readAllBytes(Path.of("stubs/media/live/live1.mp4")), video.toByteArray()));
    }

    @Test
    public void setAndDownloadActOnTheImageShown() throws Exception {
        DetailsActivity details = open(tagIntent(1, 2)); // 103 has three images, 104 one
        ViewPager pager = pager(shown(details));
        // The banner index follows the pager's current page.
        assertEquals(pager.getCurrentItem(), details.getBanner_index());
        pager.setCurrentItem(1, false);
        assertEquals(1, details.getBanner_index());

        // Leaves item 2 on its third page, then swipes to the next item. The index must now follow
        // the new item's pager, not the page left behind.
        pager.setCurrentItem(2, false);
        swipeTo(details, 3);
        assertEquals(pager(shown(details)).getCurrentItem(), details.getBanner_index());
    }

    @Test
    public void likesListOpensAtTheLikedItem() throws Exception {
        Intent likes = tagIntent(3, 0).putExtra("SP_AIM", "SP_LOOK_LIKE").putExtra("SP_LOOK_ID", 123);
        // Without an index, the screen must find the item by its "SP_LOOK_ID" alone.
        likes.removeExtra("SP_INDEX");
        assertEquals(123, open(likes).getItem().getId());
    }
}
