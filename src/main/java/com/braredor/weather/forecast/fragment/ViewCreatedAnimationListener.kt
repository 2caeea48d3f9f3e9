/*
 * Animation listener whose start, end and repeat callbacks all do nothing, so attaching it adds no
 * behaviour.
 */
package com.braredor.weather.forecast.fragment

import android.view.animation.Animation

class ViewCreatedAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
