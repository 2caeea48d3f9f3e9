/*
 * Replacement for the necer calendar library (com.necer), which is not served: the lunar date of
 * a day, handed on to the served lunar library (com.nlf.calendar).
 */
package com.necer.utils;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;
import com.nlf.calendar.Solar;

import org.joda.time.LocalDate;

public class CalendarUtil {

    /** The day with its lunar year (干支 and 年), month (with 月) and day, e.g. 甲辰年 冬月 十五. */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        com.nlf.calendar.Lunar nlf = Solar.fromYmd(localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth()).getLunar();
        Lunar lunar = new Lunar();
        lunar.lunarYearStr = nlf.getYearInGanZhi() + "年";
        lunar.lunarMonthStr = nlf.getMonthInChinese() + "月";
        lunar.lunarDayStr = nlf.getDayInChinese();
        CalendarDate date = new CalendarDate();
        date.localDate = localDate;
        date.lunar = lunar;
        return date;
    }
}
