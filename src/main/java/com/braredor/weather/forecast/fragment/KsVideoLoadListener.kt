/*
 * Receives the kwad SDK entry element for the home page. For a non-null element it reports the
 * load, shows the ksVideoLayout card and adds the element's view to ksVideoView. It wires in
 * KsVideoFeedClickListener with this listener, so clicks can reach the fragment and the scene.
 * Errors and null elements leave the card as it was.
 */
package com.braredor.weather.forecast.fragment

import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.braredor.weather.forecast.R
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.kwad.sdk.api.KsEntryElement
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/*广告加载*/
class KsVideoLoadListener(var fragment: HomePageNewFragment2, var scene: KsScene?) : KsLoadManager.EntryElementListener<KsEntryElement?> {
    override fun onEntryLoad(ksEntryElement: KsEntryElement?) {
        if (ksEntryElement != null) {
            // entry view type 5 supports opening by slide
            if (ksEntryElement.getEntryViewType() == 5) {
                ksEntryElement.setEnableSlideAutoOpen(true)
            }
            MoveActionClick.getInstance().advertClick(fragment.context, "indexksvideo", "0", "10005")
            // The card only becomes visible once an element has arrived.
            fragment.requireView().findViewById<CardView>(R.id.ksVideoLayout).visibility = View.VISIBLE
            // Each successful load adds another child view to the frame, and nothing here removes
            // earlier ones.
            fragment.requireView().findViewById<FrameLayout>(R.id.ksVideoView).addView(ksEntryElement.getEntryView(fragment.context, KsVideoFeedClickListener(this)))
        }
    }

    override fun onError(code: Int, msg: String) {

    }

}
