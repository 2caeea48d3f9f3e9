/*
 * Replacement for the necer calendar library (com.necer), which is not served: a day and its
 * lunar date.
 */
package com.necer.entity;

import org.joda.time.LocalDate;

public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar;
}
