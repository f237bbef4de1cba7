/*
 * Drives the favorites tab against a server the tests post favorites to. api sends a PostFavo
 * whose second argument picks the page the item lands on (1 static, 2 live, 3 ringtone, as the
 * assertions show) and whose third adds it with 1 and takes it out with 2. page moves the tab's
 * pager before fetching the child fragment. Every check of loaded data waits through waitFor or
 * pull, because answers arrive asynchronously. Rows are reached through row, and the data through
 * each nest page's FavoriteAdapter.
 */
package com.elmelio.colorful.ui.fragment.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.ApiResponse;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.bean.MusicListBean;
import com.elmelio.colorful.service.MusicAppTest;
import com.elmelio.colorful.ui.details.DetailsActivity;
import com.elmelio.colorful.ui.fragment.favorites.adapter.FavoriteAdapter;
import com.elmelio.colorful.ui.fragment.favorites.nest.FavoriteNestFragment;
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest extends MusicAppTest {

    /**
     * Tab 2 holds the favorites. Setting the pager's current item before the lookup makes that
     * page the shown one before it is fetched from the child fragment manager.
     */
    private Fragment page(int position) {
        FavoritesFragment favorites = (FavoritesFragment) tab(2);
        favorites.mViewBind.viewPager.setCurrentItem(position);
        return fragment(favorites.getChildFragmentManager(), position);
    }

    /**
     * Ids are read in adapter order, so the asserts check the order the rows are shown in as well
     * as which rows there are.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> ids(FavoriteNestFragment page) {
        List<HomeListBean.ResBean> data = ((FavoriteAdapter) page.mViewBind.recyclerList.getAdapter()).getData();
        return data.stream().map(HomeListBean.ResBean::getId).collect(Collectors.toList());
    }

    /**
     * Taps the row's img_favorite, which opens a confirm dialog, then taps btn_cancel or
     * btn_remove in the newest dialog. Either button must close the dialog.
     */
    private static void remove(RecyclerView list, int position, int button) {
        row(list, position).findViewById(R.id.img_favorite).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staticAndLivePagesShowTheirKindRefreshOpenAndRemove() {
        api((a, c) -> a.PostFavo(101, 1, 1, c));
        api((a, c) -> a.PostFavo(117, 2, 1, c));
        api((a, c) -> a.PostFavo(102, 1, 1, c));
        FavoriteNestFragment statics = (FavoriteNestFragment) page(0);
        // The static page lists only kind 1 favorites, in posting order, so it shows 101 and 102;
        // 117 went to the live page.
        assertTrue(waitFor(() -> ids(statics).equals(List.of(101, 102))));

        api((a, c) -> a.PostFavo(103, 1, 1, c));
        // pull with false is a pull-down refresh. The favorite posted after the first load shows
        // only after this reload, appended after 102.
        pull(statics.mViewBind.refreshLayout, false, () -> ids(statics).equals(List.of(101, 102, 103)));

        // Tapping row 1 starts DetailsActivity. Built from that same intent, its pager must settle
        // with item 1 as the first visible item, the row that was tapped.
        row(statics.mViewBind.recyclerList, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), open.getComponent().getClassName());
        RecyclerView pager = Robolectric.buildActivity(DetailsActivity.class, open).setup().get().mViewBind.rv;
        assertTrue(waitFor(() -> { pass(20); return ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition() == 1; }));

        // Cancel leaves all three rows. Remove drops 101 from the adapter at once, checked without
        // waiting. The server's list, across kinds and in posting order, must then come to 117,
        // 102, 103.
        remove(statics.mViewBind.recyclerList, 0, R.id.btn_cancel);
        assertEquals(List.of(101, 102, 103), ids(statics));
        remove(statics.mViewBind.recyclerList, 0, R.id.btn_remove);
        assertEquals(List.of(102, 103), ids(statics));
        assertTrue(waitFor(() -> MusicAppTest.<ApiResponse<HomeListBean>>api((a, c) -> a.GetFavo(c)).getData().getRes().stream()
                .map(HomeListBean.ResBean::getId).collect(Collectors.toList()).equals(List.of(117, 102, 103))));

        // The live page holds only 117. Removing it leaves no data, and the list then shows a
        // single row carrying tv_empty.
        FavoriteNestFragment live = (FavoriteNestFragment) page(1);
        assertTrue(waitFor(() -> ids(live).equals(List.of(117))));
        remove(live.mViewBind.recyclerList, 0, R.id.btn_remove);
        assertTrue(ids(live).isEmpty());
        assertNotNull(row(live.mViewBind.recyclerList, 0).findViewById(R.id.tv_empty));
    }

    @Test
    public void rowsRefilledWithSingleImagesShowNoCount() {
        // Because 102 is posted first, row 0 first binds 102, with two images and a visible count.
        for (int id : new int[]{102, 103, 101}) api((a, c) -> a.PostFavo(id, 1, 1, c)); // two, three and one image
        FavoriteNestFragment statics = (FavoriteNestFragment) page(0);
        assertTrue(waitFor(() -> ids(statics).equals(List.of(102, 103, 101))));
        // Third argument 2 takes 102 and 103 out. After the refresh, row 0 is refilled with 101,
        // which has one image, so the count left from 102 must be hidden again.
        api((a, c) -> a.PostFavo(102, 1, 2, c));
        api((a, c) -> a.PostFavo(103, 1, 2, c));
        pull(statics.mViewBind.refreshLayout, false, () -> ids(statics).equals(List.of(101)));
        assertEquals(View.GONE, row(statics.mViewBind.recyclerList, 0).findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void ringtonePageListsFavouriteRingtones() throws Exception {
        // Kind 3 favorites go to the ringtone page, a MusicFragment whose adapter data is still
        // null before its first answer.
        api((a, c) -> a.PostFavo(205, 3, 1, c));
        api((a, c) -> a.PostFavo(212, 3, 1, c));
        MusicFragment page = (MusicFragment) page(2);
        assertTrue(waitFor(() -> page.getAdapter().getData() != null && page.getAdapter().getData().stream()
                .map(MusicListBean.ResBean::getId).collect(Collectors.toList()).equals(List.of(205, 212))));

        // Waits, advancing 50 per poll, until the refresh layout is back at None, so the page 1
        // loads have ended before the page size changes.
        assertTrue(waitFor(() -> { pass(50); return page.mViewBind.refreshLayout.getState() == RefreshState.None; }));
        Thread.sleep(300); // the page's first refresh and its resume both load page 1: let the second answer land too
        idle();
        // With one item per page, a refresh keeps only 205, and a load-more (pull with true)
        // appends 212.
        page.setPageSize(1);
        pull(page.mViewBind.refreshLayout, false, () -> page.getAdapter().getData().size() == 1);
        pull(page.mViewBind.refreshLayout, true, () -> page.getAdapter().getData().size() == 2);
        // Leaving for tab 0 and coming back reloads page 1 at size 1, so the appended 212 is gone
        // and only 205 remains.
        tab(0);
        page(2);
        assertTrue(waitFor(() -> page.getAdapter().getData().stream()
                .map(MusicListBean.ResBean::getId).collect(Collectors.toList()).equals(List.of(205))));
    }
}
