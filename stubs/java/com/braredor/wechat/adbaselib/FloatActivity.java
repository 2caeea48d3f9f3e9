/*
 * Stand-in for the maker's ad library (com.braredor.wechat.adbaselib), which can't be had: its
 * floating ad screen, shown empty and closed at once.
 */
package com.braredor.wechat.adbaselib;

import android.app.Activity;
import android.os.Bundle;

public class FloatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
