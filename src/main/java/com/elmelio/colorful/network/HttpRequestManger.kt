/*
 * Builds signed request maps for two backend services and returns their decoded responses from
 * suspend calls. The first group (FirstVisit, UserInfo, BindEmail and the two log calls)
 * AES-encrypts the device-info bean with the first key and sends it through apiService; any email
 * or log text also travels unencrypted. The second group merges a per-call body into the
 * public-info map, encrypts the result with encryptAES2 under the second key, and sends only t,
 * param and sig through apiService2. In both groups, sig is the MD5 of the endpoint name plus the
 * sorted publicInfo text, uppercased. Some calls also append ApiService.token or the second key
 * before hashing.
 */
package com.elmelio.colorful.network

import android.util.Log
import com.elmelio.colorful.App
import com.elmelio.colorful.bean.ApiResponse
import com.elmelio.colorful.bean.FirstVisitBean
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.bean.NoiseInfoBean
import com.elmelio.colorful.bean.NormalBean
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.util.AESEncryptUtils
import com.elmelio.colorful.util.AppUtils
import com.elmelio.colorful.util.Md5Utils
import com.elmelio.colorful.util.ObjectPrinter
import com.elmelio.colorful.util.SPUtils
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap

/**
 * The first key encrypts the device-info map in the first group. The second key encrypts the
 * merged body in the second group and is also appended to the signed text there.
 */
private const val API_AES_KEY = "<API_AES_KEY>"
private const val API_AES_KEY_2 = "<API_AES_KEY_2>"

/**
 * Keeps no state across calls apart from TAG: every method builds fresh maps and a fresh
 * timestamp, so call order does not matter.
 */
class HttpRequestManger{
    val TAG = "HttpRequestManger"

    /**
     * The first-group methods use getApiService and the second-group methods use getApiService2.
     */
    private fun getApiService() = apiService
    private fun getApiService2() = apiService2

    /**
     * Forwards the caller's map unchanged, with no t, param or sig added.
     */
    suspend fun getHomeData(map: HashMap<String, Any>): ApiResponse<NoiseInfoBean> {
        return getApiService().getList(map)
    }
    /**
     * hashMap is what gets sent, while publicInfo holds only the fields that are signed; here both
     * carry the same t and param.
     */
    suspend fun FirstVisit(): ApiResponse<FirstVisitBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val tempMap = ObjectPrinter.beanToMap(AppUtils.getBIPublicInfo(App.appContext))
        // The timestamp is in whole seconds, so 1700000123456 ms becomes 1700000123.
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["t"] = t
        hashMap["param"] = param
        publicInfo["t"] = t
        publicInfo["param"] = param
        // publicInfo is a TreeMap, so its entries always iterate as param then t, whatever order
        // they were put in.
        var data = "FirstVisit" + ObjectPrinter.beanToString(publicInfo)
        Log.d(TAG, "data：" + data)
        // The digest is uppercased before sending, so the server-side comparison sees uppercase
        // text.
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService().FirstVisit(hashMap)
    }

    /**
     * Same request shape as FirstVisit, but it keeps the bean to log its uid and signs with the
     * name UserInfo.
     */
    suspend fun UserInfo(): ApiResponse<FirstVisitBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val biPublicInfo = AppUtils.getBIPublicInfo(App.appContext)
        val tempMap = ObjectPrinter.beanToMap(biPublicInfo)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        Log.d(TAG, "UID：" + biPublicInfo.uid)
        hashMap["t"] = t
        hashMap["param"] = param
        publicInfo["t"] = t
        publicInfo["param"] = param
        var data = "UserInfo" + ObjectPrinter.beanToString(publicInfo)
        Log.d(TAG, "data：" + data)
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService().UserInfo(hashMap)
    }

    /**
     * The email goes out as a plain field next to the encrypted param. It is also put into
     * publicInfo, so changing the address changes the signature.
     */
    suspend fun BindEmail(email:String): ApiResponse<NormalBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val tempMap = ObjectPrinter.beanToMap(AppUtils.getBIPublicInfo(App.appContext))
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["email"] = email
        hashMap["t"] = t
        val param1 = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["param"] = param1
        publicInfo["param"] = param
        publicInfo["t"] = t
        publicInfo["email"] = email
        var data = "BindEmail" + ObjectPrinter.beanToString(publicInfo)
        // The signature depends on ApiService.token as it stands at the moment the request is
        // built.
        data +=  ApiService.token
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService().BindEmail(hashMap)
    }

    /**
     * The log text is sent unencrypted and signed together with param and t, with the token
     * appended, just as in BindEmail.
     */
    suspend fun UserUsageLog(log:String): ApiResponse<NormalBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val tempMap = ObjectPrinter.beanToMap(AppUtils.getBIPublicInfo(App.appContext))
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["log"] = log
        hashMap["t"] = t
        val param1 = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["param"] = param1
        publicInfo["log"] = log
        publicInfo["param"] = param
        publicInfo["t"] = t
        var data = "UserUsageLog" + ObjectPrinter.beanToString(publicInfo)
        data +=  ApiService.token
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService().UserUsageLog(hashMap)
    }

    /**
     * Differs from UserUsageLog only in the name prefixed to the signed text and in the endpoint
     * called.
     */
    suspend fun UserBehaviorLog(log:String): ApiResponse<NormalBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val tempMap = ObjectPrinter.beanToMap(AppUtils.getBIPublicInfo(App.appContext))
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["log"] = log
        hashMap["t"] = t
        val param1 = AESEncryptUtils.encryptAES(tempMap, API_AES_KEY)
        hashMap["param"] = param1
        publicInfo["log"] = log
        publicInfo["param"] = param
        publicInfo["t"] = t
        var data = "UserBehaviorLog" + ObjectPrinter.beanToString(publicInfo)
        data +=  ApiService.token
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService().UserBehaviorLog(hashMap)
    }

    /**
     * The kind travels only inside the encrypted param, because body is merged into the public
     * info before encryption and is never put into hashMap.
     */
    suspend fun GetTagByKind(kind:Int): ApiResponse<TAGBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()

        body["kind"] = kind

        // getPublicInfo is used as a map directly, while the first group passes getBIPublicInfo
        // through beanToMap.
        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetTagByKind" + ObjectPrinter.beanToString(publicInfo)
        // The second key is appended to the signed text here, where the first group appends the
        // token.
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetTagByKind(hashMap)
    }

    /**
     * The tag, the paging values and the stored token all travel only inside the encrypted param.
     */
    suspend fun GetWpByTag(tagId:Int,pageSize:Int,pageNum:Int): ApiResponse<HomeListBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()

        // The token is read from preferences with an empty default, so if none is stored an empty
        // string is encoded. For example, "a b/c" becomes "a+b%2Fc" from URLEncoder, then
        // "a%2Bb%2Fc" after the replace.
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")
        body["tagId"] = tagId
        body["pageSize"] = pageSize
        body["pageNum"] = pageNum

        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetWpByTag" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetWpByTag(hashMap)
    }

    /**
     * body is a TreeMap, so putting token last here rather than first does not change its
     * iteration order: pageNum, pageSize, seed, token.
     */
    suspend fun GetWpRandomAll(seed:Int,pageSize:Int,pageNum:Int): ApiResponse<HomeListBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["seed"] = seed
        body["pageSize"] = pageSize
        body["pageNum"] = pageNum
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")

        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)

        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetWpRandomAll" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetWpRandomAll(hashMap)
    }

    /**
     * Same payload keys as GetWpRandomAll, differing only in the signed name and the endpoint.
     */
    suspend fun GetWpRandomLive(seed:Int,pageSize:Int,pageNum:Int): ApiResponse<HomeListBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")
        body["seed"] = seed
        body["pageNum"] = pageNum
        body["pageSize"] = pageSize

        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetWpRandomLive" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetWpRandomLive(hashMap)
    }

    /**
     * wpId, kind and favo are sent only inside the encrypted param. The response body is typed as
     * Any, so callers get no typed data back.
     */
    suspend fun PostFavo(wpId:Int,kind:Int,favo:Int): ApiResponse<Any> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["wpId"] = wpId
        body["favo"] = favo
        body["kind"] = kind
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")

        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "PostFavo" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().PostFavo(hashMap)
    }

    /**
     * The body holds only the token, so the encrypted param is the public info plus that one
     * field.
     */
    suspend fun GetFavo(): ApiResponse<HomeListBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")


        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetFavo" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetFavo(hashMap)
    }

    /**
     * Paged by kind; pageSize and pageNum pass straight through with no range check here.
     */
    suspend fun GetRingsListByKind(kind:Int,pageSize:Int,pageNum:Int): ApiResponse<MusicListBean> {
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["kind"] = kind
        body["pageSize"] = pageSize
        body["pageNum"] = pageNum
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")


        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetRingsListByKind" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetRingsListByKind(hashMap)
    }

    /**
     * Same paging as GetRingsListByKind but without a kind, so the stored token is the only thing
     * selecting the list.
     */
    suspend fun GetRingsFavo(pageSize:Int,pageNum:Int) : ApiResponse<MusicListBean>{
        val hashMap = hashMapOf<String, Any>()
        val publicInfo = TreeMap<String, Any>()
        val body = TreeMap<String, Any>()
        body["pageSize"] = pageSize
        body["pageNum"] = pageNum
        body["token"] = URLEncoder.encode(SPUtils.get(context = App.appContext, "SP_TOKEN", ""), "UTF-8").replace("+", "%2B")


        val tempMap = AppUtils.getPublicInfo(App.appContext)
        val t = System.currentTimeMillis() / 1000
        val param = AESEncryptUtils.encryptAES2(ObjectPrinter.mergeMaps(tempMap,body), API_AES_KEY_2)
        publicInfo["param"] = param
        publicInfo["t"] = t
        hashMap["t"] = t
        hashMap["param"] = param
        var data = "GetRingsFavo" + ObjectPrinter.beanToString(publicInfo)
        data +=  API_AES_KEY_2
        var md5 = Md5Utils.get(data).uppercase(Locale.getDefault())
        hashMap["sig"] = md5
        return getApiService2().GetRingsFavo(hashMap)
    }
}
