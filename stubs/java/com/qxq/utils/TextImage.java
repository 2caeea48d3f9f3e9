/*
 * Replacement for the com.qxq utility library: the side of a text that QxqUtils.setTextImage puts
 * an image on.
 */
package com.qxq.utils;

public enum TextImage {
    LEFT, TOP, RIGHT, BOTTOM
}
