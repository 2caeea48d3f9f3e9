package com.braredor.weather.forecast.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** The initials of a Chinese text, in capitals: 风云天气 gives FYTQ. Other characters stay. */
object GetPinyin {
    @JvmStatic
    fun getPinYin(text: String): String {
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.UPPERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        val result = StringBuilder()
        for (c in text) {
            val pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format)
            result.append(if (pinyin.isNullOrEmpty()) c else pinyin[0][0])
        }
        return result.toString()
    }
}
