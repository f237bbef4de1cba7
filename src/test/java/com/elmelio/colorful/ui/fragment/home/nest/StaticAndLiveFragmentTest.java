/*
 * Checks the Static and Live home pages. Each is a NestFragment with one sub-tab per server tag
 * and a StaticAndLiveFragment grid per tag. Expected tags and pages come from fresh HomeViewModel
 * and StaticAndLiveViewModel instances asking the same server. A java.util.logging handler on the
 * okhttp client logger can make requests fail as they are logged; it is used to test a failed
 * load-more and is removed after each test. grid taps down to a sub-tab and waits for its data,
 * and the tests then refresh, load more, rebuild a view or tap a row.
 */
package com.elmelio.colorful.ui.fragment.home.nest;

import static com.elmelio.colorful.ui.Screens.ids;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.bean.TAGBean;
import com.elmelio.colorful.ui.Screens;
import com.elmelio.colorful.ui.details.DetailsActivity;
import com.elmelio.colorful.ui.fragment.home.HomeFragment;
import com.elmelio.colorful.ui.fragment.home.HomeViewModel;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaticAndLiveFragmentTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private HomeFragment home;
    /**
     * Logger.getLogger returns one shared logger per name for the whole process, so a handler
     * added to it stays until removed.
     */
    private final Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
    /** No network: each of the app's calls fails as it starts, with the IOException a dropped connection gives. */
    private final Handler offline = new Handler() {
        @Override
        public void publish(LogRecord r) {
            // Only log lines starting with "--> POST " fail. raise lets the checked IOException
            // leave publish, whose signature declares none.
            if (r.getMessage().startsWith("--> POST ")) StaticAndLiveFragmentTest.<RuntimeException>raise(new IOException("offline"));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @SuppressWarnings("unchecked")
    private static <E extends Exception> void raise(Exception e) throws E {
        throw (E) e;
    }

    @Before
    public void startApp() {
        main = Screens.startMain();
        // Home page 0 is ready once its tab layout has its three tabs.
        assertTrue(waitFor(() -> (home = Screens.page(main.getSupportFragmentManager(), 0)) != null
                && home.mViewBind.tabLayout.getTabCount() == 3));
    }

    @After
    public void close() {
        // The handler is removed first, so a test that failed while offline doesn't leave the next
        // test's requests failing.
        okhttp.removeHandler(offline);
        Screens.closeAll();
    }

    /** The server's tags of a kind and a tag's page, asked through the app's own view models. */
    private static List<TAGBean.ResBean> tags(int kind) {
        HomeViewModel vm = new HomeViewModel();
        vm.getStaticTagByKind(kind);
        return Screens.answer(vm.getStaticByKindList()).res;
    }

    private static List<Integer> page(int tagId, int pageSize, int pageNum) {
        StaticAndLiveViewModel vm = new StaticAndLiveViewModel();
        vm.GetWpByTag(tagId, pageSize, pageNum);
        return ids(Screens.answer(vm.getGetWpByTagList()).getRes());
    }

    /** Taps the home page (1 Static, 2 Live), then its sub-tab, and waits for that tag's grid. */
    private StaticAndLiveFragment grid(int homePage, int subTab) {
        // homePage is the home tab index; the loops below pass the kind itself as this index.
        NestFragment nest = Screens.select(home.mViewBind.tabLayout, home.getChildFragmentManager(), homePage);
        StaticAndLiveFragment grid = Screens.select(nest.mViewBind.tabLayout, nest.getChildFragmentManager(), subTab);
        assertTrue(waitFor(() -> grid.adapter.getData() != null && grid.mViewBind.recyclerList.getChildCount() > 0));
        return grid;
    }

    @Test
    public void staticAndLiveShowOneSubTabPerTagAndEachTagsGrid() {
        // For every tag of both kinds, the test checks the sub-tab count, each tab's zhname title
        // and its colour, with white only on the selected tab. The grid must then be page 1 of 50
        // for that tag, and every item must carry that tag id and kind.
        for (int kind = 1; kind <= 2; kind++) {
            List<TAGBean.ResBean> tags = tags(kind);
            for (int i = 0; i < tags.size(); i++) {
                StaticAndLiveFragment grid = grid(kind, i);
                NestFragment nest = (NestFragment) grid.getParentFragment();
                assertEquals(tags.size(), nest.mViewBind.tabLayout.getTabCount());
                for (int t = 0; t < tags.size(); t++) {
                    TextView title = (TextView) nest.mViewBind.tabLayout.getTabAt(t).getCustomView();
                    assertEquals(tags.get(t).zhname, title.getText().toString());
                    assertEquals(ContextCompat.getColor(app, t == i ? R.color.white : R.color.color_7B8192),
                            title.getCurrentTextColor());
                }
                assertEquals(page(tags.get(i).id, 50, 1), ids(grid.adapter.getData()));
                for (HomeListBean.ResBean bean : grid.adapter.getData()) {
                    assertEquals((int) tags.get(i).id, bean.getTagId());
                    assertEquals(kind, bean.getKind());
                }
            }
        }
    }

    @Test
    public void refreshReloadsTheFirstPageAndLoadMoreAppendsTheNext() {
        StaticAndLiveFragment grid = grid(1, 0);
        int tagId = tags(1).get(0).id;
        // Three per page, so the refresh loads items 1 to 3 and a load-more asks for items 4 to 6.
        grid.setPageSize(3);
        List<HomeListBean.ResBean> before = grid.adapter.getData();
        Screens.drag(grid.mViewBind.refreshLayout, 800);
        assertTrue(waitFor(() -> grid.adapter.getData() != before));
        Screens.idle(1000);
        assertEquals(page(tagId, 3, 1), ids(grid.adapter.getData()));
        // A refresh here also writes a nonzero SP_SEED.
        assertNotEquals(0, (int) SPUtils.get(app, "SP_SEED", 0));

        // Scrolling to the third and last row makes the upward drag load more.
        grid.mViewBind.recyclerList.scrollToPosition(2);
        Screens.idle(500);
        okhttp.addHandler(offline); // a load-more that fails ends, and the next one asks for the same page
        Screens.drag(grid.mViewBind.refreshLayout, -800);
        // The failed load-more must return the layout to None, polled every 50 ms.
        assertTrue(waitFor(() -> { Screens.idle(50); return grid.mViewBind.refreshLayout.getState() == RefreshState.None; }));
        okhttp.removeHandler(offline);
        Screens.drag(grid.mViewBind.refreshLayout, -800);
        // The retry must bring page 2, giving six rows equal to page 1 of six. If the failure had
        // moved the page on, the retry would ask for page 3 and the ids would differ.
        assertTrue(waitFor(() -> grid.adapter.getData().size() == 6));
        assertEquals(page(tagId, 6, 1), ids(grid.adapter.getData()));
    }

    @Test
    public void aViewBuiltAgainKeepsTheListAndTakesEachPageOnce() {
        StaticAndLiveFragment grid = grid(1, 0);
        int tagId = tags(1).get(0).id;
        List<Integer> shown = ids(grid.adapter.getData());
        // The pager's page container is kept so the rebuilt view can be put back where the pager
        // shows it.
        ViewGroup page = (ViewGroup) grid.requireView().getParent();
        grid.getParentFragmentManager().beginTransaction().detach(grid).commitNow(); // the view goes, the fragment stays
        // The page size changes while the fragment has no view, so only loads after the rebuild
        // use it.
        grid.setPageSize(3);
        grid.getParentFragmentManager().beginTransaction().attach(grid).commitNow();
        assertEquals(shown, ids(grid.adapter.getData())); // the last answer, handed to the new view
        page.removeAllViews();
        page.addView(grid.requireView()); // where the pager puts a page's view
        // Once placed, the new view loads page 1 at size 3, replacing the carried-over list.
        assertTrue(waitFor(() -> grid.adapter.getData().size() == 3));

        Screens.idle(500);
        Screens.drag(grid.mViewBind.refreshLayout, -800);
        // The test waits for at least six rows, then asserts exact equality. So page 1 taken
        // twice, or page 2 appended twice, fails the comparison.
        assertTrue(waitFor(() -> grid.adapter.getData().size() >= 6));
        assertEquals(page(tagId, 6, 1), ids(grid.adapter.getData()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapOpensDetailsWithTheTagListAndPosition() {
        StaticAndLiveFragment grid = grid(2, 1);
        // The seed is written after the grid has loaded, so SP_TIME can only be 777 if it is read
        // at tap time.
        SPUtils.put(app, "SP_SEED", 777);
        View item = grid.mViewBind.recyclerList.getChildAt(1);
        item.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ids(grid.adapter.getData()), ids((List<HomeListBean.ResBean>) intent.getSerializableExtra("SP_LIST")));
        // The id of Live's second tag goes in SP_ID.
        assertEquals((int) tags(2).get(1).id, intent.getIntExtra("SP_ID", 0));
        assertEquals("SP_LOOK_HOME_ID", intent.getStringExtra("SP_AIM"));
        assertEquals(grid.mViewBind.recyclerList.getChildAdapterPosition(item), intent.getIntExtra("SP_INDEX", -1));
        assertEquals(777, intent.getIntExtra("SP_TIME", -1));
    }
}
