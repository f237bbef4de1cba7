/*
 * Declares the server endpoints as Retrofit suspend functions, each sending its params map as
 * form-encoded POST fields to a path relative to the client's base URL and returning the body
 * converted into an ApiResponse of a bean type. The companion object holds the server and file
 * host addresses, and a token that is read from SPUtils under "SP_TOKEN" with a fallback to KEY.
 */
package com.elmelio.colorful.network

import com.elmelio.colorful.App
import com.elmelio.colorful.bean.ApiResponse
import com.elmelio.colorful.bean.FirstVisitBean
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.bean.NoiseInfoBean
import com.elmelio.colorful.bean.NormalBean
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.util.SPUtils

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, and every FieldMap method here also
 * carries FormUrlEncoded, because Retrofit rejects a FieldMap parameter on a method without form
 * encoding.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("GetWpByTag")
    suspend fun GetWpByTag(@FieldMap params: HashMap<String, Any>): ApiResponse<HomeListBean>

    @FormUrlEncoded
    @POST("FirstVisit")
    suspend fun FirstVisit(@FieldMap params: HashMap<String, Any>): ApiResponse<FirstVisitBean>

    @FormUrlEncoded
    @POST("GetTagByKind")
    suspend fun GetTagByKind(@FieldMap params: HashMap<String, Any>): ApiResponse<TAGBean>


    //随机获取壁纸
    @FormUrlEncoded
    @POST("GetWpRandomAll")
    suspend fun GetWpRandomAll(@FieldMap params: HashMap<String, Any>): ApiResponse<HomeListBean>

    //随即获取动态壁纸
    @FormUrlEncoded
    @POST("GetWpRandomLive")
    suspend fun GetWpRandomLive(@FieldMap params: HashMap<String, Any>): ApiResponse<HomeListBean>

    //获取收藏列表
    @FormUrlEncoded
    @POST("GetFavo")
    suspend fun GetFavo(@FieldMap params: HashMap<String, Any>): ApiResponse<HomeListBean>

    //添加收藏
    @FormUrlEncoded
    @POST("PostFavo")
    suspend fun PostFavo(@FieldMap params: HashMap<String, Any>): ApiResponse<Any>


    //用户行为记录
    @FormUrlEncoded
    @POST("UserBehaviorLog")
    suspend fun UserBehaviorLog(@FieldMap params: HashMap<String, Any>): ApiResponse<NormalBean>

    //【用户使用记录】
    @FormUrlEncoded
    @POST("UserUsageLog")
    suspend fun UserUsageLog(@FieldMap params: HashMap<String, Any>): ApiResponse<NormalBean>


    //【绑定邮箱】
    @FormUrlEncoded
    @POST("BindEmail")
    suspend fun BindEmail(@FieldMap params: HashMap<String, Any>): ApiResponse<NormalBean>


    //【获取铃声列表】
    @FormUrlEncoded
    @POST("GetRingsListByKind")
    suspend fun GetRingsListByKind(@FieldMap params: HashMap<String, Any>): ApiResponse<MusicListBean>

    //【获取铃声收藏】
    @FormUrlEncoded
    @POST("GetRingsFavo")
    suspend fun GetRingsFavo(@FieldMap params: HashMap<String, Any>): ApiResponse<MusicListBean>

    //【用户信息】
    @FormUrlEncoded
    @POST("UserInfo")
    suspend fun UserInfo(@FieldMap params: HashMap<String, Any>): ApiResponse<FirstVisitBean>


    @FormUrlEncoded
    @POST("user/xxx")
    suspend fun getList(@FieldMap params: HashMap<String, Any>): ApiResponse<NoiseInfoBean>

    /**
     * The addresses are compile-time constants, and UrlInterceptor looks for SERVER_URL inside
     * request URLs to decide what to replace.
     */
    companion object {


        //服务器地址1
        const val SERVER_URL = "https://api.service.example/bi/"

        //服务器地址2
        const val SERVER_URL2 = "https://api.service.example"


        //资源服务器地址
        const val FILE_URL = "https://files.service.example"


        const val KEY: String = "YOUR_KEY"

        const val KEY2: String = "YOUR_KEY2"

        // This is a getter with no backing field, so it is evaluated on every access: the stored
        // "SP_TOKEN" value is compared with "" and KEY is returned on a match; otherwise the
        // preference is read a second time and that value is returned.
        val token get() =
            if (SPUtils.get(App.appContext, "SP_TOKEN", "") === "") KEY else SPUtils.get(
                App.appContext, "SP_TOKEN", ""
            )


    }
}
