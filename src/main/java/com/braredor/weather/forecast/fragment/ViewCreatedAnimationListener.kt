package com.braredor.weather.forecast.fragment

import android.view.animation.Animation

/**
 * Every animation callback here is empty, so it has no effect.
 */
class ViewCreatedAnimationListener1 : Animation.AnimationListener {
    override fun onAnimationStart(arg0: Animation?) {

    }

    override fun onAnimationEnd(arg0: Animation?) {

    }

    override fun onAnimationRepeat(arg0: Animation?) {

    }

}
