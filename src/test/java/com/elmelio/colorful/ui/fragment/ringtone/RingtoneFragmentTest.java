package com.elmelio.colorful.ui.fragment.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.MusicListBean;
import com.elmelio.colorful.service.MusicAppTest;
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.RxBus;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RingtoneFragmentTest extends MusicAppTest {

    private static List<Integer> ids(MusicFragment page) {
        return page.getAdapter().getData().stream().map(MusicListBean.ResBean::getId).collect(Collectors.toList());
    }

    private static List<Integer> range(int from, int to) {
        return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
    }

    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    @Test
    public void onePagePerRingtoneTagWithItsRingtonesRefreshAndLoadMore() {
        MusicFragment classic = ringtones(0);
        RingtoneFragment ringtone = (RingtoneFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(2, ringtone.mViewBind.tabLayout.getTabCount());
        assertEquals("Classic", text(ringtone.mViewBind.tabLayout.getTabAt(0).getCustomView(), 0));
        assertEquals("Electronic", text(ringtone.mViewBind.tabLayout.getTabAt(1).getCustomView(), 0));
        assertEquals(range(201, 210), ids(classic));
        assertEquals("Morning", text(row(classic.mViewBind.recyclerList, 0), R.id.tv_tag));
        assertEquals("00:02", text(row(classic.mViewBind.recyclerList, 0), R.id.tv_time));

        classic.setPageSize(4);
        pull(classic.mViewBind.refreshLayout, false, () -> ids(classic).equals(range(201, 204)));
        pull(classic.mViewBind.refreshLayout, true, () -> ids(classic).equals(range(201, 208)));
        pull(classic.mViewBind.refreshLayout, true, () -> ids(classic).equals(range(201, 210)));
        pull(classic.mViewBind.refreshLayout, false, () -> ids(classic).equals(range(201, 204)));
        assertEquals(range(211, 220), ids(ringtones(1)));
    }

    private static boolean playing(MusicFragment page, int position) {
        return page.getRecommentBean().getRes().get(position).isPlaying();
    }

    @Test
    public void rowIconPlaysAndPausesWithOneRowPlayingAcrossPages() {
        MusicFragment classic = ringtones(0);
        row(classic.mViewBind.recyclerList, 0).findViewById(R.id.imageView).performClick();
        deliver();
        assertTrue(waitFor(() -> binder().isPlaying()));
        assertEquals("/rings/ring1.mp3", binder().getMusicBean().getSongUrl());
        assertTrue(playing(classic, 0));

        MusicFragment electronic = ringtones(1);
        row(electronic.mViewBind.recyclerList, 1).findViewById(R.id.imageView).performClick();
        deliver();
        assertTrue(waitFor(() -> !playing(classic, 0)));
        assertTrue(waitFor(() -> binder().isPlaying() && binder().getPosition() == 1));
        assertEquals(List.of(212), Stream.concat(classic.getRecommentBean().getRes().stream(),
                electronic.getRecommentBean().getRes().stream()).filter(MusicListBean.ResBean::isPlaying)
                .map(MusicListBean.ResBean::getId).collect(Collectors.toList()));

        row(electronic.mViewBind.recyclerList, 1).findViewById(R.id.imageView).performClick();
        idle();
        assertFalse(binder().isPlaying());
        assertFalse(playing(electronic, 1));
    }

    @Test
    public void playingWhileAnotherPageIsStillLoading() {
        MusicFragment classic = ringtones(0);
        View icon = row(classic.mViewBind.recyclerList, 0).findViewById(R.id.imageView);
        RingtoneFragment ringtone = (RingtoneFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        ringtone.mViewBind.viewPager.setCurrentItem(1, false);
        MusicFragment electronic = (MusicFragment) fragment(ringtone.getChildFragmentManager(), 1);
        assertNull(electronic.getRecommentBean().getRes());
        ringtone.mViewBind.viewPager.setCurrentItem(0, false);
        idle();
        icon.performClick();
        deliver();
        assertTrue(waitFor(() -> binder().isPlaying()));
        assertTrue(playing(classic, 0));
    }

    @Test
    public void loadingPastTheLastPageKeepsAnotherListPlaying() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MusicFragment classic = ringtones(0);
        row(classic.mViewBind.recyclerList, 0).findViewById(R.id.imageView).performClick();
        deliver();
        assertTrue(waitFor(() -> binder().isPlaying()));
        MusicFragment electronic = ringtones(1);
        pull(electronic.mViewBind.refreshLayout, true,
                () -> electronic.getPageNum() == 2 && electronic.mViewBind.refreshLayout.getState() == RefreshState.None);
        assertEquals(range(211, 220), ids(electronic));
        assertTrue(binder().isPlaying());
    }

    @Test
    public void pagesComeBackOnTheirRingtonesWhenTheirViewOrTheActivityIsMadeAgain() {
        MusicFragment classic = ringtones(0);
        row(classic.mViewBind.recyclerList, 0).findViewById(R.id.imageView).performClick();
        deliver();
        FragmentManager fm = main.getSupportFragmentManager();
        RingtoneFragment ringtone = (RingtoneFragment) fm.findFragmentByTag("f1");
        fm.beginTransaction().detach(ringtone).commitNow();
        RxBus.getInstance().post("KID", 0); // another list plays: a page without its view no longer listens
        idle();
        assertTrue(playing(classic, 0));
        fm.beginTransaction().attach(ringtone).commitNow();
        assertTrue(waitFor(() -> ringtone.mViewBind.tabLayout.getTabCount() == 2 && ringtone.mViewBind.viewPager.getAdapter() != null));
        assertTrue(waitFor(() -> ids(classic).equals(range(201, 210)))); // the page keeps its list in its new view

        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        main = activity.get();
        ringtones(1);
        main = activity.recreate().get();
        assertEquals(range(211, 220), ids(ringtones(1)));
        FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag("f1").getChildFragmentManager();
        assertTrue(pages.getFragments().stream().noneMatch(f -> ((MusicFragment) f).getKid() == 0)); // restored pages keep their tags
    }
}
