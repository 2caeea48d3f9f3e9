/*
 * Stand-in for the maker's ad library (com.braredor.wechat.adbaselib): what a slide-to-unlock view
 * reports, the distance slid (end when the finger is lifted short of the end) and the unlock.
 */
package com.braredor.wechat.adbaselib.listener;

public interface TouchInterface {
    void onTouch(int distance, boolean end);

    void onSkip(boolean isFastClick);
}
