/*
 * Wraps every subclass layout in activity_base. The overridden setContentView inflates the title
 * bar and puts the given layout into its content frame, and the title-bar views exist only after
 * that call. It also owns one reusable ProgressDialog. It sends event-bus messages to the
 * overridable onReceiveEvent on the main thread, and remembers registration so onDestroy can undo
 * it.
 */
package com.braredor.weather.forecast.basic.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.bean.EventMessage;
import com.braredor.weather.forecast.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the app's screens: setContentView puts the layout below a title bar (back image,
 * centre title, right text or image, bottom line), and it offers the loading dialog, the event bus
 * and the small helpers that the screens share.
 */
public class BaseActivity extends AppCompatActivity {
    private ImageView leftImg;
    private TextView centerTxt;
    private TextView rightTxt;
    private ImageView rightImg;
    private View statusBottomLines;
    private View titleView;
    private ProgressDialog loadingDialog;
    /**
     * Set by setRegisteredEventBus so onDestroy knows whether to unregister.
     */
    private boolean registeredEventBus;
    /**
     * Time of the last isFastDoubleClick call in ms; 0 until the first one.
     */
    private long lastClickTime;

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout never becomes the root: activity_base does, and the given layout is
        // added into fl_base_content below the title bar.
        super.setContentView(R.layout.activity_base);
        titleView = findViewById(R.id.rl_basetitle);
        leftImg = findViewById(R.id.iv_basetitle_leftbackimg);
        centerTxt = findViewById(R.id.tv_basetitle_center);
        rightTxt = findViewById(R.id.tv_basetitle_right);
        rightImg = findViewById(R.id.iv_basetitle_rightimg);
        statusBottomLines = findViewById(R.id.v_basetitle_line);
        LayoutInflater.from(this).inflate(layoutResID, (FrameLayout) findViewById(R.id.fl_base_content), true);
    }

    /**
     * These getters, used by the Kotlin screens as leftImg, centerTxt and so on, return null until
     * setContentView has run.
     */
    public ImageView getLeftImg() {
        return leftImg;
    }

    public TextView getCenterTxt() {
        return centerTxt;
    }

    public TextView getRightTxt() {
        return rightTxt;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public View getStatusBottomLines() {
        return statusBottomLines;
    }

    public void setTitleViewBackGroundColor(int color) {
        titleView.setBackgroundColor(color);
    }

    /** Hides the title bar, for screens that draw their own top. */
    public void RemoveTopView() {
        titleView.setVisibility(View.GONE);
        statusBottomLines.setVisibility(View.GONE);
    }

    public void showLoadingDialog(String message) {
        // Showing a dialog on a finishing activity risks a leaked or bad window, so the call is
        // skipped.
        if (isFinishing()) return;
        // The dialog is created once and reused, so repeated calls only change the message; the
        // user can cancel it with back.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /** Registers this screen on the event bus; its events then reach onReceiveEvent. */
    public void setRegisteredEventBus(boolean register) {
        // Only the flag and the register or unregister call happen here, so calling with false
        // asks EventBusUtils to unregister even when this screen was never registered.
        registeredEventBus = register;
        if (register) EventBusUtils.register(this);
        else EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventMessage<?> event) {
        onReceiveEvent(event);
    }

    /**
     * Does nothing by default, so screens that don't override it ignore all events.
     */
    public void onReceiveEvent(EventMessage<?> event) {
    }

    /** True for a second tap within half a second of the one before it. */
    public boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void setLeftImg(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Sets all four compound drawables, so any top, right or bottom drawable on the view is
        // cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightImg(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Like setLeftImg, this replaces every other compound drawable on the view.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name, giving 0 when the resource
        // is not found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and unregistering here stops events from
        // reaching a destroyed screen.
        dismissDialog();
        if (registeredEventBus) EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
