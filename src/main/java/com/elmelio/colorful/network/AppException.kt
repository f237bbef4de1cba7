/*
 * Carries an error code, a message for display and a log text for a failed request, built either
 * from raw values or from an Error's key and value plus the causing throwable.
 */
package com.elmelio.colorful.network

class AppException : Exception {
    //错误log
    var errorLog: String? = null
    var errCode: Int = 0
    var errorMsg: String

    var throwable: Throwable? = null

    //构造函数
    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) :
            super(error) {
        this.errCode = errCode
        this.errorMsg = error ?: "请求失败，请稍后再试"
        // A null log falls back to the message.
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }

    //构造函数
    constructor(error: Error, e: Throwable?) {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }
}
