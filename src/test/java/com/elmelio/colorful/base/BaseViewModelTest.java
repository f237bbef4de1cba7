/*
 * Exercises MainViewModel's request path against the local server with three outcomes: data, an
 * error code from the server, and an exception thrown by the call. Each result is read from a
 * LiveData once waitFor sees it set. The casts fix which ResultState subtype each case must
 * produce.
 */
package com.elmelio.colorful.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.bean.FirstVisitBean;
import com.elmelio.colorful.bean.NoiseInfoBean;
import com.elmelio.colorful.network.AppException;
import com.elmelio.colorful.network.Error;
import com.elmelio.colorful.network.HttpRequestMangerKtKt;
import com.elmelio.colorful.state.ResultState;
import com.elmelio.colorful.ui.main.MainViewModel;
import com.elmelio.colorful.util.SPUtils;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest extends AppTest {

    @Test
    public void requestHandsDataServerFailureAndThrownErrorToLiveData() {
        MainViewModel vm = new MainViewModel();
        vm.FirstVisit();
        assertTrue(waitFor(() -> vm.getListFirstVisit().getValue() != null));
        FirstVisitBean user = ((ResultState.Success<FirstVisitBean>) vm.getListFirstVisit().getValue()).getData();
        assertFalse(user.getUid().isEmpty() || user.getToken().isEmpty());

        // Replaces the stored uid with one the server rejects, so the following UserInfo call
        // comes back as an Error. That Error carries the server's 403 code and message in its
        // AppException.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_UNIQUE_ID", "nobody");
        vm.UserInfo();
        assertTrue(waitFor(() -> vm.getListUserInfo().getValue() != null));
        AppException refused = ((ResultState.Error) vm.getListUserInfo().getValue()).getError();
        assertEquals(403, refused.getErrCode());
        assertEquals("unknown uid", refused.getErrorMsg());

        // The stand-in answers a path that is no call with HTTP 404, which Retrofit throws.
        MutableLiveData<ResultState<NoiseInfoBean>> thrown = new MutableLiveData<>();
        // The expected code is Error.NETWORK_ERROR's key, so the HTTP 404 that Retrofit throws is
        // not passed through as 404.
        vm.request(c -> HttpRequestMangerKtKt.getHttpRequestCoroutine().getHomeData(new HashMap<>(), c), thrown, false, "");
        assertTrue(waitFor(() -> thrown.getValue() != null));
        assertEquals(Error.NETWORK_ERROR.getKey(), ((ResultState.Error) thrown.getValue()).getError().getErrCode());
    }
}
