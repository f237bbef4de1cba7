/*
 * Drives HttpRequestManger's suspend calls from plain Java by running each one inside runBlocking,
 * then checks what the server returns. The tests cover account calls and logs, filtering by tag
 * and kind, paging, seed-stable shuffles, favourites, and refusal of a signature that no longer
 * matches its fields. Each test calls signUp first, because later calls read the uid and token
 * from SPUtils. The last test builds a signed request by hand and sends it through apiService2
 * instead of HttpRequestManger.
 */
package com.elmelio.colorful.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.bean.ApiResponse;
import com.elmelio.colorful.bean.FirstVisitBean;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.bean.MusicListBean;
import com.elmelio.colorful.bean.TAGBean;
import com.elmelio.colorful.util.AESEncryptUtils;
import com.elmelio.colorful.util.AppUtils;
import com.elmelio.colorful.util.Md5Utils;
import com.elmelio.colorful.util.ObjectPrinter;
import com.elmelio.colorful.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each call as the app makes it, through NetworkApi's Retrofit client, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestMangerTest extends AppTest {

    private final HttpRequestManger api = HttpRequestMangerKtKt.getHttpRequestCoroutine();
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A suspend function seen from Java: it takes the continuation and returns either the result
     * or the coroutine suspension marker.
     */
    interface Call<T> {
        Object run(Continuation<Object> c);
    }

    /** Runs a suspend call to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T await(Call<T> call) throws InterruptedException {
        // The raw Function2 cast lets a Java lambda serve as runBlocking's suspend block.
        // runBlocking blocks the test thread until the call completes or throws, and resolves a
        // suspension-marker return along the way.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, c) -> call.run((Continuation) c));
    }

    /** FirstVisit, storing uid and token as MainActivity does; later calls send and sign with them. */
    private FirstVisitBean signUp() throws InterruptedException {
        // getCode is the code inside the response body, which is separate from the HTTP status.
        ApiResponse<FirstVisitBean> r = await(api::FirstVisit);
        assertEquals(200, r.getCode());
        SPUtils.put(ctx, "SP_UNIQUE_ID", r.getData().getUid());
        SPUtils.put(ctx, "SP_TOKEN", r.getData().getToken());
        return r.getData();
    }

    private List<HomeListBean.ResBean> byTag(int tagId, int pageSize, int pageNum) throws InterruptedException {
        // The explicit type witness is needed because the lambda alone cannot tell await which
        // ApiResponse type it returns.
        return this.<ApiResponse<HomeListBean>>await(c -> api.GetWpByTag(tagId, pageSize, pageNum, c)).getData().getRes();
    }

    private List<Integer> random(int seed, int pageNum) throws InterruptedException {
        // Page size is fixed at 10. Only the ids are kept, so pages can be compared as lists with
        // their order included.
        HomeListBean list = this.<ApiResponse<HomeListBean>>await(c -> api.GetWpRandomAll(seed, 10, pageNum, c)).getData();
        return list.getRes().stream().map(HomeListBean.ResBean::getId).collect(Collectors.toList());
    }

    private List<MusicListBean.ResBean> rings(int kind, int pageSize) throws InterruptedException {
        // Always page 1, so pageSize caps how many rings come back.
        return this.<ApiResponse<MusicListBean>>await(c -> api.GetRingsListByKind(kind, pageSize, 1, c)).getData().getRes();
    }

    private List<TAGBean.ResBean> tags(int kind) throws InterruptedException {
        // TAGBean's res is read as a field, not through a getter.
        return this.<ApiResponse<TAGBean>>await(c -> api.GetTagByKind(kind, c)).getData().res;
    }

    /**
     * Returns only the body code. favo 1 adds and favo 2 removes, as favouritesAddedThenRemoved
     * shows.
     */
    private int favo(int id, int kind, int favo) throws InterruptedException {
        return this.<ApiResponse<Object>>await(c -> api.PostFavo(id, kind, favo, c)).getCode();
    }

    @Test
    public void accountCallsAndLogs() throws Exception {
        // UserInfo must report the same uid and token that FirstVisit issued.
        FirstVisitBean user = signUp();
        FirstVisitBean info = this.<ApiResponse<FirstVisitBean>>await(api::UserInfo).getData();
        assertEquals(user.getUid(), info.getUid());
        assertEquals(user.getToken(), info.getToken());
        // BindEmail echoes the bound address back in data.data.
        assertEquals("me@mail.example", this.<ApiResponse<com.elmelio.colorful.bean.NormalBean>>await(
                c -> api.BindEmail("me@mail.example", c)).getData().getData());
        ApiResponse<com.elmelio.colorful.bean.NormalBean> usage = await(c -> api.UserUsageLog("usage", c));
        ApiResponse<com.elmelio.colorful.bean.NormalBean> behavior = await(c -> api.UserBehaviorLog("behavior", c));
        // Both logs must succeed. The next assertion needs behavior's count to be exactly one
        // above usage's (for example 4 then 5), so both calls feed the same count.
        assertEquals(List.of(200, 200), List.of(usage.getCode(), behavior.getCode()));
        // the stand-in answers the count of logs it keeps
        assertEquals(Integer.parseInt(usage.getData().getData()) + 1, Integer.parseInt(behavior.getData().getData()));
    }

    @Test
    public void listsFilterPageAndShuffleBySeed() throws Exception {
        signUp();
        // Every tag returned for kind 1 must itself carry kind 1.
        assertTrue(tags(1).stream().allMatch(t -> t.kind == 1));

        // Pages of 3 on tag 1. A total above 3 guarantees at least two pages, so paging is
        // exercised.
        int total = this.<ApiResponse<HomeListBean>>await(c -> api.GetWpByTag(1, 3, 1, c)).getData().getTotal();
        assertTrue(total > 3);
        List<HomeListBean.ResBean> tagged = new ArrayList<>();
        // This is the ceiling of total/3 in integer arithmetic; a total of 7 gives (7+2)/3 = 3
        // pages.
        int pages = (total + 2) / 3;
        for (int page = 1; page <= pages; page++) {
            List<HomeListBean.ResBean> res = byTag(1, 3, page);
            // Full pages hold 3 rows and the last holds the rest; a total of 7 gives 3, 3 and 7 -
            // 3*2 = 1.
            assertEquals(page < pages ? 3 : total - 3 * (pages - 1), res.size());
            tagged.addAll(res);
        }
        // A page past the end comes back empty instead of failing.
        assertTrue(byTag(1, 3, pages + 1).isEmpty());
        assertTrue(tagged.stream().allMatch(w -> w.getTagId() == 1));
        // The count of distinct ids must equal total, so no row repeats across pages and none is
        // missing.
        assertEquals(total, tagged.stream().map(HomeListBean.ResBean::getId).distinct().count());

        // The same seed and page must give the same order, and a different seed a different one.
        // Page 2 of a seed shares no id with page 1, so a seed fixes one shuffled sequence that
        // the pages cut into tens.
        List<Integer> first = random(-1234567, 1); // RecommendFragment's seeds are clock ints, often negative
        assertEquals(first, random(-1234567, 1));
        assertNotEquals(first, random(7, 1));
        assertTrue(random(-1234567, 2).stream().noneMatch(first::contains));
        // The random live list must be non-empty, and every row in it must have kind 2.
        List<HomeListBean.ResBean> live = this.<ApiResponse<HomeListBean>>await(c -> api.GetWpRandomLive(7, 50, 1, c)).getData().getRes();
        assertTrue(!live.isEmpty() && live.stream().allMatch(w -> w.getKind() == 2));

        // Kind 3 returns the ring tags. Exactly two are expected, and their ring lists must not
        // share an id.
        List<TAGBean.ResBean> ringTags = tags(3);
        assertEquals(2, ringTags.size());
        List<MusicListBean.ResBean> a = rings(ringTags.get(0).id, 50), b = rings(ringTags.get(1).id, 50);
        assertTrue(!a.isEmpty() && !b.isEmpty());
        assertTrue(a.stream().noneMatch(r -> b.stream().anyMatch(s -> s.getId() == r.getId())));
    }

    @Test
    public void favouritesAddedThenRemoved() throws Exception {
        signUp();
        // Here 3 is a tag id for byTag, not a kind. The first wallpaper of that tag, on a page of
        // one, is the one favourited.
        HomeListBean.ResBean wp = byTag(3, 1, 1).get(0);
        int ringTag = tags(3).get(0).id;
        MusicListBean.ResBean ring = rings(ringTag, 1).get(0);
        Call<ApiResponse<HomeListBean>> getFavo = api::GetFavo;
        Call<ApiResponse<MusicListBean>> getRingsFavo = c -> api.GetRingsFavo(10, 1, c);
        // Zero is expected before any PostFavo, so the account from signUp must start with no
        // favourites.
        assertEquals(0, await(getFavo).getData().getTotal());

        assertEquals(200, favo(wp.getId(), wp.getKind(), 1));
        // Rings are favourited with kind 3, while the wallpaper passes its own kind.
        assertEquals(200, favo(ring.getId(), 3, 1));
        List<HomeListBean.ResBean> favos = await(getFavo).getData().getRes();
        assertEquals(1, favos.size());
        assertEquals(wp.getId(), favos.get(0).getId());
        // A favourite carries a non-zero favoTime, and the same row now shows it through
        // GetWpByTag as well. Rings report favorite 1 instead.
        assertNotEquals(0, favos.get(0).getFavoTime());
        assertNotEquals(0, byTag(3, 1, 1).get(0).getFavoTime()); // DetailsActivity shows it liked
        List<MusicListBean.ResBean> ringFavos = await(getRingsFavo).getData().getRes();
        assertEquals(1, ringFavos.size());
        assertEquals(ring.getId(), ringFavos.get(0).getId());
        assertEquals(1, rings(ringTag, 1).get(0).getFavorite());

        // favo 2 removes the favourites. Afterwards both lists are empty and the wallpaper's
        // favoTime is back to 0.
        assertEquals(200, favo(wp.getId(), wp.getKind(), 2));
        assertEquals(200, favo(ring.getId(), 3, 2));
        assertEquals(0, await(getFavo).getData().getTotal());
        assertEquals(0, await(getRingsFavo).getData().getTotal());
        assertEquals(0, byTag(3, 1, 1).get(0).getFavoTime());
    }

    @Test
    public void tamperedSigIsRefused() throws Exception {
        String key = "<API_AES_KEY_2>"; // HttpRequestManger's placeholder key
        // Seconds since the epoch, which is the unit the signed t field carries here.
        long t = System.currentTimeMillis() / 1000;
        String kind1 = param(1, key), kind2 = param(2, key);
        Map<String, Object> signed = new TreeMap<>(Map.of("param", kind1, "t", t));
        // The signature is the MD5, upper-cased, of the method name, the printed param and t
        // fields, and the key. The TreeMap fixes the field order, so the printed string is the
        // same on every run.
        String sig = Md5Utils.get("GetTagByKind" + ObjectPrinter.beanToString(signed) + key).toUpperCase();

        // A correctly signed kind-1 request must return code 200 and only kind-1 tags.
        ApiResponse<TAGBean> ok = await(c -> NetworkApiKt.getApiService2().GetTagByKind(fields(t, kind1, sig), c));
        assertEquals(200, ok.getCode());
        assertTrue(ok.getData().res.stream().allMatch(tag -> tag.kind == 1));
        // The t and sig stay the same, but param is the kind-2 one, so the signature no longer
        // covers the fields. The refusal comes back as body code 401 with null data, not as a
        // thrown HTTP error.
        ApiResponse<TAGBean> tampered = await(c -> NetworkApiKt.getApiService2().GetTagByKind(fields(t, kind2, sig), c));
        assertEquals(401, tampered.getCode());
        assertNull(tampered.getData());
    }

    private String param(int kind, String key) {
        // The kind is merged into the app's public info before encryption, so kind1 and kind2
        // differ only by their kind.
        return AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(AppUtils.getPublicInfo(ctx), new TreeMap<>(Map.of("kind", kind))), key);
    }

    /**
     * A mutable HashMap copy, because the Retrofit method takes a HashMap and Map.of returns an
     * immutable map of another type.
     */
    private static HashMap<String, Object> fields(long t, String param, String sig) {
        return new HashMap<>(Map.of("t", t, "param", param, "sig", sig));
    }
}
