/*
 * Reports whether a string contains a percent escape. The scan looks for the first '%' that has
 * two characters after it, then checks whether both are hex digits. The private constructor
 * throws, so only the static companion method is usable.
 */
package com.elmelio.colorful.util

class UrlEncoderUtils private constructor() {
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {
        /***
         * 判断给定字符串中是否包含url编码部分.
         * @param s 需要判断的字符串
         * @return 第一个 '%' 后是否跟有两位十六进制字符
         */
        @JvmStatic
        fun hasUrlEncoded(s: String): Boolean {
            var encoded = false
            var i = 0
            val l = s.length
            while (i < l) {
                val c = s[i]
                if (c == '%') {
                    // A '%' too close to the end is skipped and scanning continues, so "a%2"
                    // returns false.
                    if (i + 2 < s.length) {
                        // 判断是否符合urlEncode规范
                        val c1 = s[++i]
                        val c2 = s[++i]
                        val isHexDigit =
                            c1 >= '0' && c1 <= '9' || c1 >= 'a' && c1 <= 'f' || c1 >= 'A' && c1 <= 'F'
                        encoded = isHexDigit && (c2 >= '0' && c2 <= '9' || c2 >= 'a' && c2 <= 'f' || c2 >= 'A' && c2 <= 'F')
                        // Only the first qualifying '%' is judged, so "%zz%41" returns false even
                        // though %41 is a valid escape.
                        break
                    }
                }
                i++
            }
            return encoded
        }
    }
}
