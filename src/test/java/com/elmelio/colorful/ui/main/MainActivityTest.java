package com.elmelio.colorful.ui.main;

import static org.junit.Assert.*;

import android.app.Application;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.R;
import com.elmelio.colorful.state.ResultState;
import com.elmelio.colorful.ui.Screens;
import com.elmelio.colorful.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        Screens.closeAll();
    }

    /** Waits until both logs answered, and tells whether the server took both (their sig is keyed by the token). */
    private static boolean logsAccepted(MainViewModel vm) {
        assertTrue(waitFor(() -> vm.getUserUsageLogResult().getValue() != null && vm.getUserBehaviorLogResult().getValue() != null));
        return vm.getUserUsageLogResult().getValue() instanceof ResultState.Success
                && vm.getUserBehaviorLogResult().getValue() instanceof ResultState.Success;
    }

    @Test
    public void firstStartStoresUidAndTokenAndLaterStartsReuseThem() {
        MainActivity first = Screens.startMain();
        assertTrue(waitFor(() -> !SPUtils.get(app, "SP_UNIQUE_ID", "").isEmpty()));
        String uid = SPUtils.get(app, "SP_UNIQUE_ID", "");
        String token = SPUtils.get(app, "SP_TOKEN", "");
        assertFalse(token.isEmpty());
        assertTrue(logsAccepted(first.mViewModel));
        Screens.closeAll();

        MainActivity again = Screens.startMain();
        assertTrue(logsAccepted(again.mViewModel));
        assertNull(again.mViewModel.getListFirstVisit().getValue());
        assertEquals(uid, SPUtils.get(app, "SP_UNIQUE_ID", ""));
        assertEquals(token, SPUtils.get(app, "SP_TOKEN", ""));
    }

    @Test
    public void backTwiceExits() {
        SPUtils.put(app, "SP_UNIQUE_ID", "10000000");
        MainActivity main = Screens.startMain();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
