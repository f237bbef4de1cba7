/*
 * Implements BaseResponse over the three envelope fields, so request can tell success from failure
 * by the code alone.
 */
package com.elmelio.colorful.bean

import com.elmelio.colorful.network.BaseResponse

/**
 * The server's envelope {"code": 200, "msg": "...", "data": ...}; any other code is a failure.
 */
class ApiResponse<T>(val code: Int = 0, val msg: String = "", val data: T? = null) : BaseResponse<T>() {

    override fun isSucces() = code == 200

    @Suppress("UNCHECKED_CAST")
    override fun getResponseData() = data as T

    override fun getResponseCode() = code

    override fun getResponseMsg() = msg
}
