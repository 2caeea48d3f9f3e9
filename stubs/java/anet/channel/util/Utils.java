/*
 * Stand-in for Umeng's network library (anet.channel), which can't be had: the application
 * context that the push SDK keeps, set when the application starts.
 */
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
