/*
 * Checks the home tab's Recommend grid, whose server order is random per seed. The seed is put in
 * SP_SEED before the app starts. order asks the same server through a fresh RecommendViewModel for
 * the expected ids of any seed, page size and page. Each test starts from a loaded grid found
 * through the home fragment's child manager. It then drags the refresh layout down to draw a new
 * seed or up to load more, and checks the grid, the saved seed and the intent that opens
 * DetailsActivity.
 */
package com.elmelio.colorful.ui.fragment.home.nest;

import static com.elmelio.colorful.ui.Screens.ids;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.ui.Screens;
import com.elmelio.colorful.ui.details.DetailsActivity;
import com.elmelio.colorful.ui.fragment.home.HomeFragment;
import com.elmelio.colorful.ui.main.MainActivity;
import com.elmelio.colorful.util.SPUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest extends AppTest {
    /**
     * A fixed seed written before start lets order predict the first grid.
     */
    private static final int SEED = 12345;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private RecommendFragment rec;

    @Before
    public void startApp() {
        SPUtils.put(app, "SP_SEED", SEED);
        main = Screens.startMain();
        // Ready once the home page and its Recommend child exist, the adapter has an answer and at
        // least one row is laid out. Either fragment may still be null on early polls.
        assertTrue(waitFor(() -> {
            HomeFragment home = Screens.page(main.getSupportFragmentManager(), 0);
            rec = home == null ? null : Screens.page(home.getChildFragmentManager(), 0);
            return rec != null && rec.adapter.getData() != null && rec.mViewBind.recyclerList.getChildCount() > 0;
        }));
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The server's random order for a seed, asked through the app's own view model. */
    private static List<Integer> order(int seed, int pageSize, int pageNum) {
        RecommendViewModel vm = new RecommendViewModel();
        vm.GetWpRandomAll(seed, pageSize, pageNum);
        return ids(Screens.answer(vm.getRecommendList()).getRes());
    }

    private List<HomeListBean.ResBean> shown() {
        return rec.adapter.getData();
    }

    private int savedSeed() {
        return SPUtils.get(app, "SP_SEED", 0);
    }

    /** Pulls the list down and waits until page 1 of the new seed replaced it. */
    private void pullToRefresh() {
        List<HomeListBean.ResBean> before = shown();
        Screens.drag(rec.mViewBind.refreshLayout, 800);
        // The wait compares references, so any new list from the refresh counts, even one with
        // equal ids. The idle then lets the refresh settle.
        assertTrue(waitFor(() -> shown() != before));
        Screens.idle(1000);
    }

    @Test
    public void showsTheRandomGridOfTheSavedSeed() {
        assertEquals(order(SEED, 50, 1), ids(shown()));
        // The first answer ends the refresh initData schedules before it starts: no new seed is drawn.
        Screens.idle(2000);
        assertEquals(SEED, savedSeed());
        assertEquals(order(SEED, 50, 1), ids(shown()));

        // For each laid-out row, the image count is the number of comma-separated parts of
        // getStoreAddr; three addresses give 3. Kind 2 rows show img_play. Only kind 1 rows with
        // more than one image show tv_count. The count text is checked whenever there are several
        // images, whether the count is shown or not.
        RecyclerView list = rec.mViewBind.recyclerList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            HomeListBean.ResBean bean = shown().get(list.getChildAdapterPosition(item));
            int images = bean.getStoreAddr().split(",").length;
            TextView count = item.findViewById(R.id.tv_count);
            assertEquals(bean.getKind() == 2, item.findViewById(R.id.img_play).getVisibility() == View.VISIBLE);
            assertEquals(bean.getKind() == 1 && images > 1, count.getVisibility() == View.VISIBLE);
            if (images > 1) assertEquals(String.valueOf(images), count.getText().toString());
        }
    }

    @Test
    public void pullToRefreshDrawsAndSavesANewSeed() {
        pullToRefresh();
        int seed = savedSeed();
        // The refresh replaces the saved seed, and the grid follows the new seed's order, which
        // differs from the order for SEED.
        assertNotEquals(SEED, seed);
        assertEquals(order(seed, 50, 1), ids(shown()));
        assertNotEquals(order(SEED, 50, 1), ids(shown()));
    }

    @Test
    public void loadMoreAppendsTheNextPageOfTheSameSeed() {
        // A page size of 10 is set before the refresh, so page 1 is ten rows and the load-more
        // asks for page 2.
        rec.setPageSize(10);
        pullToRefresh();
        int seed = savedSeed();
        assertEquals(order(seed, 10, 1), ids(shown()));
        // Scrolling to the tenth row reaches the end of the list, so the upward drag loads more.
        rec.mViewBind.recyclerList.scrollToPosition(9);
        Screens.idle(500);
        Screens.drag(rec.mViewBind.refreshLayout, -800);
        assertTrue(waitFor(() -> shown().size() == 20));
        // Two pages of ten must equal page 1 of twenty for the same seed. This proves the
        // load-more keeps the seed the refresh saved.
        assertEquals(order(seed, 20, 1), ids(shown()));
    }

    @Test
    public void scrollToTopButtonShowsAwayFromTheTopAndHides() {
        RecyclerView list = rec.mViewBind.recyclerList;
        View button = rec.mViewBind.ibtnScrollToTop;
        // The button is hidden at the top and shows after a scroll down of 1000 pixels. Scrolling
        // back by the current offset must hide it again.
        assertEquals(View.GONE, button.getVisibility());
        list.smoothScrollBy(0, 1000);
        Screens.idle(2000);
        assertEquals(View.VISIBLE, button.getVisibility());
        list.smoothScrollBy(0, -list.computeVerticalScrollOffset());
        Screens.idle(2000);
        assertEquals(View.GONE, button.getVisibility());

        list.smoothScrollBy(0, 1000);
        Screens.idle(2000);
        // Clicking the button must bring the list back to offset 0 within half a second and hide
        // the button.
        button.performClick();
        Screens.idle(500);
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapOpensDetailsWithTheListAndPosition() {
        // Child 1 is the second laid-out row; its adapter position is what SP_INDEX must carry.
        View item = rec.mViewBind.recyclerList.getChildAt(1);
        int position = rec.mViewBind.recyclerList.getChildAdapterPosition(item);
        item.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Details gets the whole shown list, SP_LOOK_HOME as SP_AIM, the tapped index and the seed
        // in SP_TIME.
        assertEquals(ids(shown()), ids((List<HomeListBean.ResBean>) intent.getSerializableExtra("SP_LIST")));
        assertEquals("SP_LOOK_HOME", intent.getStringExtra("SP_AIM"));
        assertEquals(position, intent.getIntExtra("SP_INDEX", -1));
        assertEquals(SEED, intent.getIntExtra("SP_TIME", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailsGetsTheSeedOfTheGridItShowsAfterAStaticRefresh() {
        // Details pages the random list on with SP_TIME as its seed; Static's pull-to-refresh writes SP_SEED too.
        HomeFragment home = (HomeFragment) rec.getParentFragment();
        // Home tab 1 holds the Static NestFragment. Its first grid is kept in a one-element array
        // so the waiting lambda can assign it.
        NestFragment nest = Screens.select(home.mViewBind.tabLayout, home.getChildFragmentManager(), 1);
        StaticAndLiveFragment[] grid = new StaticAndLiveFragment[1];
        assertTrue(waitFor(() -> (grid[0] = Screens.page(nest.getChildFragmentManager(), 0)) != null
                && grid[0].mViewBind.recyclerList.getChildCount() > 0));
        // Refreshing that grid saves a new SP_SEED, so SP_SEED no longer matches the seed the
        // Recommend grid was drawn with.
        Screens.drag(grid[0].mViewBind.refreshLayout, 800);
        assertNotEquals(SEED, savedSeed());

        rec = Screens.select(home.mViewBind.tabLayout, home.getChildFragmentManager(), 0);
        assertTrue(waitFor(() -> rec.mViewBind.recyclerList.getChildCount() > 0));
        rec.mViewBind.recyclerList.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The list handed to Details must be page 1 of the seed sent in SP_TIME, whatever SP_SEED
        // now holds.
        assertEquals(ids((List<HomeListBean.ResBean>) intent.getSerializableExtra("SP_LIST")),
                order(intent.getIntExtra("SP_TIME", 0), 50, 1));
    }
}
