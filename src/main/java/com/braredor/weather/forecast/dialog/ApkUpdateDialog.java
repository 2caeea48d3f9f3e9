/*
 * Shows a centred update prompt that, on confirm, downloads an APK from the given URL and hands
 * the file to an installer. The constructor stores its arguments, sets up the window, inflates the
 * layout and shows itself, so callers only construct it. lay1 holds the prompt and lay2 the
 * progress bar. Clicking update swaps them and calls DownLoad_apk, whose callbacks move the
 * progress bar, install and dismiss on success, or swap back on failure. When is_update is true
 * the cancel button is hidden, and neither outside touches nor the back key close the dialog.
 */
package com.braredor.weather.forecast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.weather.forecast.Okhttp.ApiService;
import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.basic.activities.MyApplication;
import com.braredor.weather.forecast.util.ToastUtil;
import com.braredor.weather.forecast.util.Tools;
import com.braredor.weather.forecast.util.UIUtils;
import com.braredor.weather.forecast.view.ProgressUnView;

import java.io.File;

public class ApkUpdateDialog extends Dialog {

    /**
     * Context used for the inflater, the version name, the install call and the failure toast.
     */
    private Context          activity = null;
    private LayoutInflater   layoutInflater = null;
    /**
     * True hides the cancel button, so the update button is the only way out of the dialog.
     */
    private boolean            is_update = false;
    private String apk_url;

    public ApkUpdateDialog(Context context,boolean is_update,String apk_url) {
        super(context);
        activity = context;
        this.is_update = is_update;
        this.apk_url = apk_url;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init ends with show, so the dialog is already on screen when the constructor returns.
        init();
    }

    private void initWindow() {
        // Must run before setContentView in init, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);//按外部区域无效
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math: a 1080 px wide screen gives 1080 * 7 / 9 = 840 px.
        params.width = UIUtils.getScreenWidth(getContext()) * 7 / 9;
        // Height follows width at 731/543 with integer division: width 840 gives 614040 / 543 =
        // 1130 px.
        params.height = params.width * 731 / 543;
        window.setAttributes(params);
    }

    private void init() {
        initWindow();
        View lay_root = layoutInflater.inflate(R.layout.dialog_apk_update, null);
        setContentView(lay_root);	//这行一定要写在前面

        cancelBtn = lay_root.findViewById(R.id.cancel_btn);
        lay1      = lay_root.findViewById(R.id.lay1);
        lay2      = lay_root.findViewById(R.id.lay2);
        progressV = lay_root.findViewById(R.id.progress_v);
        TextView tv_update_title = lay_root.findViewById(R.id.tv_update_title);
        tv_update_title.setText("版本更新（V "+ Tools.Companion.getInstence().getVersionName(activity)+"）");
        findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE keeps the prompt's space in the layout while the progress area is
                // shown before the download starts.
                lay1.setVisibility(View.INVISIBLE);
                lay2.setVisibility(View.VISIBLE);
                DownLoad_apk();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Evaluated once at construction, so is_update cannot be changed afterwards to show the
        // button.
        cancelBtn.setVisibility(is_update ? View.GONE : View.VISIBLE);
        show();
    }

    TextView cancelBtn;
    LinearLayout lay1;
    LinearLayout lay2;
    ProgressUnView progressV;
    public void DownLoad_apk(){
        // A null or empty URL starts no download and fires none of the callbacks below.
        if (TextUtils.isEmpty(apk_url)) return;

        // onSuccess builds the install path from the app files directory plus this same file name
        // rather than from its path argument, so the two must stay in step.
        ApiService.startDownload(apk_url, "base.apk", new ApiService.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                String apkFilePath = MyApplication.Companion.getMyApplication().getFilesDir().getAbsolutePath();
                Tools.Companion.getInstence().installAPK(activity,new File(apkFilePath+"/base.apk"));
                dismiss();
            }

            @Override
            public void onLoading(int progress) {
                progressV.setProgress(progress);
            }

            @Override
            public void onFailure() {
                ToastUtil.show(activity,activity.getResources().getString(R.string.Failed_download_latest_version),1000);
                // Brings the prompt back and removes the progress area, so pressing update again
                // retries the download.
                lay1.setVisibility(View.VISIBLE);
                lay2.setVisibility(View.GONE);
            }
        });
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without the default handling means the back key is not tracked, so it
        // does not cancel the dialog.
        return false;
    }

}
