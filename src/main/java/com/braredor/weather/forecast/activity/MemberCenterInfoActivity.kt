/*
 * Shows the signed-in user's avatar and a short list of account values read from Storage, and lets
 * the user log out. onCreate binds the views, builds an adapter over an empty list, then fills
 * that list with three rows: nickname, clientId and device id. The last row gets a copy button
 * that puts its text on the clipboard. Logging out goes through HttpPersenter. On success the
 * stored session values are blanked, LOGINOUT_SUCCESS is posted on the event bus and the screen
 * closes.
 */
package com.braredor.weather.forecast.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.adapter.CommonAdapter
import com.braredor.weather.forecast.basic.adapter.CommonViewHolder
import com.braredor.weather.forecast.basic.bean.SendSuccessResult
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.ILoginOut
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.bean.TxtWithPhotoModel
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools

import anet.channel.util.Utils

class MemberCenterInfoActivity : BaseActivity() {
    lateinit var logOut: TextView
    lateinit var listView: ListView
    /**
     * The adapter and setData() share this list instance. It is created empty in inti(), so rows
     * appear only after setData() adds to it and notifies the adapter.
     */
    lateinit var list: ArrayList<TxtWithPhotoModel>
    lateinit var adapter: CommonAdapter<TxtWithPhotoModel>
    lateinit var mTopLayout : LinearLayout
    lateinit var mBack:ImageView
    lateinit var mCenterTxt:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_info)
        RemoveTopView()
        // Order matters. findView() sets the lateinit views that inti() uses, and inti() creates
        // list and adapter before setData() adds to them. Calling setData() first would throw
        // UninitializedPropertyAccessException.
        findView()
        inti()
        setData()
    }

    private fun findView() {
        logOut = findViewById(R.id.login_out_button)
        listView = findViewById(R.id.lv_info_list)
        mTopLayout = findViewById(R.id.ll_root_topview)
        mBack = findViewById(R.id.iv_leftbackimg)
        mCenterTxt = findViewById(R.id.tv_centerbartxt)

        mBack.setImageResource(R.drawable.actionbar_back_white)
        mBack.setOnClickListener { finish() }

        logOut.setOnClickListener { loadOut() }

        val url = Storage.getString(MyApplication.getMyApplication(), "avatar")
        // DiskCacheStrategy.ALL keeps both the fetched avatar and its transformed result on disk.
        // If the load fails, Glide shows the default head picture instead.
        val headimgHW = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        headimgHW.error(R.drawable.homepage_mine_default_headpicture)
        headimgHW.circleCrop() // 头像圆形裁剪
        Glide.with(this).load(url).apply(headimgHW).into(findViewById<ImageView>(R.id.iv_headpicture))
    }

    private fun inti() {
        // setPadding takes pixels, so the header starts 20 px below the status bar. For example, a
        // 63 px status bar gives 83 px of top padding.
        mTopLayout.setPadding(0,getStatusBarHeight()+20, 0, 0)
        list = ArrayList<TxtWithPhotoModel>()
        adapter = object : CommonAdapter<TxtWithPhotoModel>(
            this,
            R.layout.item_member_info,
            list
        ) {
            override fun fillItemData(
                viewHolder: CommonViewHolder,
                position: Int,
                item: TxtWithPhotoModel
            ) {
                val tvTitle = viewHolder.contentView.findViewById<TextView>(R.id.tv_left_txt)
                val tvExplain = viewHolder.contentView.findViewById<TextView>(R.id.tv_right_txt)
                val ctvcopy = viewHolder.contentView.findViewById<TextView>(R.id.ctv_right_copy_text)
                // Titles come only from the row position, not from the item. setData() adds three
                // rows, so only positions 0 to 2 are bound.
                if (position == 0) {
                    tvTitle.text = "昵称"
                } else if (position == 1) {
                    tvTitle.text = "用户ID"
                } else if (position == 2) {
                    tvTitle.text = "机器码"
                } else if (position == 3) {
                    tvTitle.text = "系统版本"
                } else if (position == 4) {
                    tvTitle.text = "机器码"
                }
                tvExplain.text = item.intro
                // Only the last row shows the copy button; with three rows that is position 2, the
                // device id. Visibility is set in both branches, and the listener is set on every
                // bind, because ListView reuses row views and each bind must capture its own item.
                if (position == list.size - 1) {
                    ctvcopy.visibility = View.VISIBLE
                } else {
                    ctvcopy.visibility = View.GONE
                }
                ctvcopy.setOnClickListener {
                    val clipboard: ClipboardManager =
                        Utils.context.getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText("Label", item.intro)
                    clipboard.setPrimaryClip(clip)
                    ToastUtil.toast(this@MemberCenterInfoActivity, "已复制到粘贴板")
                }
            }
        }
        listView.setAdapter(adapter)
    }

    private fun setData() {
        // 0..2 is inclusive. It gives three rows in the order the adapter titles expect: nickname,
        // clientId, then the device id.
        for (i in 0..2) {
            val mode = TxtWithPhotoModel()
            if (i == 0) {
                mode.intro = Storage.getString(MyApplication.getMyApplication(), "nickname")
            } else if (i == 1) {
                mode.intro = Storage.getString(MyApplication.getMyApplication(), "clientId")
            } else if (i == 2) {
                mode.intro = Tools.getInstence().getDeviceId()
            }
            list.add(mode)
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadOut() {
        // The loading dialog stays up until a callback runs. Each of the three callbacks calls
        // dismissDialog().
        showLoadingDialog("登出中......")
        HttpPersenter(object : ILoginOut {
            override fun success(bean: SendSuccessResult) {
                // finish() inside LoginOutSuccess() does not destroy the activity at once, so
                // dismissDialog() still runs afterwards.
                LoginOutSuccess()
                dismissDialog()
            }

            override fun failed(throwable: Throwable) {
                dismissDialog()
                ToastUtil.toast(this@MemberCenterInfoActivity, "提交失败，请检查网络状态后重试!")
            }

            override fun onNetCodeError(code:Int,msg:String) {
                dismissDialog()
                ToastUtil.toast(this@MemberCenterInfoActivity, msg)
            }
        }).LoginOut(this)
    }

    private fun LoginOutSuccess() {
        // Overwrites each stored account and VIP value with an empty string, or 0 for VIP, rather
        // than removing the key.
        Storage.saveString(MyApplication.getMyApplication(), "nickname", "")
        Storage.saveString(MyApplication.getMyApplication(), "clientId", "")
        Storage.saveString(MyApplication.getMyApplication(), "jwt", "")
        Storage.saveString(MyApplication.getMyApplication(), "avatar", "")

        Storage.saveInt(MyApplication.getMyApplication(), "VIP", 0)
        Storage.saveString(MyApplication.getMyApplication(), "VIP_vipname", "")
        Storage.saveString(MyApplication.getMyApplication(), "expired_at", "")
        Storage.saveString(MyApplication.getMyApplication(), "forever", "")
        ToastUtil.toast(this, "登出成功")
        // Posted before finish(), so bus subscribers receive LOGINOUT_SUCCESS as this screen
        // closes.
        EventBusUtils.post(EventMessage(EventbusCode.LOGINOUT_SUCCESS, ""))
        finish()
    }

}
