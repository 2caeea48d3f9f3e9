/*
 * Replacement for the necer calendar library (com.necer), which is not served: a lunar date as
 * text, from the served lunar library (com.nlf.calendar).
 */
package com.necer.entity;

public class Lunar {
    public String lunarYearStr;
    public String lunarMonthStr;
    public String lunarDayStr;
}
