/*
 * Shows a work/health guide screen with close and "see" buttons. onCreate marks the guide as shown
 * in preferences under "key_show_health_guide", so the flag is set even if the user leaves without
 * tapping either button. "See" posts a GuideFinishedEvent on the bus before closing, and close
 * just finishes. Every finish path goes through the overridden finish, which turns off the exit
 * transition.
 */
package com.fenlarex.home.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import unnamed.GuideFinishedEvent

class GuideOfWorkActivity : Activity() {

    companion object {
        /**
         * Stores true under "key_show_health_guide" through SpUtilsForGive. It is public, so other
         * code can mark the guide as shown without opening it.
         */
        fun markHealthGuideShown(context: Context) {
            SpUtilsForGive.putBoolean(context, "key_show_health_guide", true)
        }
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener { view ->
            onCloseClicked(this, view)
        }
        findViewById<TextView>(R.id.tvSee)!!.setOnClickListener { view ->
            onSeeClicked(this, view)
        }
    }

    /**
     * The event is posted before finish, so subscribers hear of it while this screen is still
     * closing.
     */
    private fun onSeeClicked(activity: GuideOfWorkActivity, view: View) {
        BusManager.post(GuideFinishedEvent())
        activity.finish()
    }

    private fun onCloseClicked(activity: GuideOfWorkActivity, view: View) {
        activity.finish()
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition(0, 0) has to follow super.finish for the exit animation to be
        // dropped. Both buttons get this because they call finish.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_guide_of_work)
        initViews()
        // Runs after the views are set up, at creation time rather than on dismissal.
        markHealthGuideShown(this)
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onCreate", false)
    }

    override fun onRestart() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onRestart", true)
        super.onRestart()
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onRestart", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.fenlarex.home.activity.GuideOfWorkActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
