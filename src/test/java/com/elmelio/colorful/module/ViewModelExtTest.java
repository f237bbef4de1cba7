/*
 * Checks that parseState hands a ResultState to exactly one of its three callbacks, and skips a
 * callback that is null. Each callback appends to seen, so the final list records both which
 * branches ran and in what order. The AppCompatActivity call shows an activity receiver is handled
 * the same way as a fragment.
 */
package com.elmelio.colorful.module;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elmelio.colorful.network.AppException;
import com.elmelio.colorful.state.ResultState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewModelExtTest {

    @Test
    public void parseStateCallsOnlyTheBranchOfTheState() {
        List<String> seen = new ArrayList<>();
        Fragment fragment = new Fragment();
        // One failure value is reused for both the full call and the call without callbacks, so
        // only the missing onError explains why the second call adds nothing.
        ResultState<String> failure = ResultState.Companion.onAppError(new AppException(403, "unknown uid", "", null));
        Function1<String, Unit> onSuccess = data -> { seen.add("success " + data); return Unit.INSTANCE; };
        Function1<AppException, Unit> onError = e -> { seen.add("error " + e.getErrCode()); return Unit.INSTANCE; };
        Function0<Unit> onLoading = () -> { seen.add("loading"); return Unit.INSTANCE; };

        ViewModelExtKt.parseState(fragment, ResultState.Companion.onAppSuccess("tags"), onSuccess, onError, onLoading);
        ViewModelExtKt.parseState(fragment, failure, onSuccess, onError, onLoading);
        ViewModelExtKt.parseState(fragment, ResultState.Companion.<String>onAppLoading("..."), onSuccess, onError, onLoading);
        ViewModelExtKt.parseState(fragment, failure, onSuccess, null, null); // no onError (MainActivity): nothing
        ViewModelExtKt.parseState(Robolectric.buildActivity(AppCompatActivity.class).get(),
                ResultState.Companion.onAppSuccess("details"), onSuccess, null, null);

        // Five calls give four entries, because the fourth call had no onError and added nothing.
        assertEquals(List.of("success tags", "error 403", "loading", "success details"), seen);
    }
}
