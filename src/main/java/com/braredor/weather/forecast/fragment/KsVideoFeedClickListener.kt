/*
 * Handles a click on the kwad SDK entry element on the home page. It first reports the click, then
 * starts KSSubAdSimpleActivity from the fragment's activity, passing the clicked view and, when
 * the load listener has one, its scene.
 */
package com.braredor.weather.forecast.fragment

import android.os.Bundle
import android.view.View

import com.braredor.weather.forecast.activity.KSSubAdSimpleActivity
import com.braredor.weather.forecast.util.StartActivityUtils
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.kwad.sdk.api.KsEntryElement

import java.io.Serializable

/*广告点击*/
internal class KsVideoFeedClickListener(var outer: KsVideoLoadListener) : KsEntryElement.OnFeedClickListener {
    override fun handleFeedClick(viewType: Int, position: Int, mSourceView: View?) {
        // Same tag and id as the load report in KsVideoLoadListener, with "1" in place of the "0"
        // used there.
        MoveActionClick.getInstance().advertClick(outer.fragment.context, "indexksvideo", "1", "10005")
        val param = StartActivityUtils.ActivityStartParam()
        param.mActivity = outer.fragment.activity
        param.mTargetActivityCls = KSSubAdSimpleActivity::class.java
        param.mSourceView = mSourceView
        // Without a scene no extras bundle is set, so the started activity gets no key_scene
        // entry.
        if (outer.scene != null) {
            val bundle = Bundle()
            bundle.putSerializable("key_scene", outer.scene as Serializable)
            param.mExtraParams = bundle
        }
        // Request code 0 is used for the result.
        StartActivityUtils.startActivityForResult(0, param)
    }

}
