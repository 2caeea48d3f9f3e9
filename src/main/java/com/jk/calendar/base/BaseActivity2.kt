package com.jk.calendar.base

/** The base of the screens shown over other apps (desktop weather, lock screen): as BaseActivity. */
abstract class BaseActivity2 : BaseActivity()
