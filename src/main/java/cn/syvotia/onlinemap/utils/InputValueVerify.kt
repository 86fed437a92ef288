/*
 * Checks user input against fixed regular expressions for phone numbers and email addresses; each
 * check returns false for null or empty input before any pattern is compiled.
 */
package cn.syvotia.onlinemap.utils

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object InputValueVerify {

    /**
     * 校验电话号码是否正确
     *
     * @param value 内容
     * @return false 不正确 true 正确
     */
    fun validPhone(value: String?): Boolean {
        return if (TextUtils.isEmpty(value)) {
            false
        } else {
            // Only 11-character values reach the pattern, which needs a 1, then a digit from 3 to
            // 9, then nine more digits; 13812345678 matches, 12812345678 does not.
            if (value?.length != 11) return false
            val pattern: Pattern = Pattern.compile("^(((1[3-9][0-9]))+\\d{8})$")
            val matcher: Matcher = pattern.matcher(value)
            matcher.matches()
        }
    }

    /**
     * 校验邮箱是否正确
     * @param value 内容
     * @return false 不正确 true 正确
     */
    fun validEmail(value: String?): Boolean {
        if (TextUtils.isEmpty(value)) {
            return false
        } else {
            val pattern: Pattern =
                Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
            val matcher: Matcher = pattern.matcher(value)
            return matcher.matches()
        }

    }

}
