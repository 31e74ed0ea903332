/*
 * Shows a one-time topics guide as a transparent screen that ignores taps outside it. It records
 * the guide as seen as soon as it is created, and it closes only through the tvIKnow button.
 */
package com.fenlarex.home.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.SpUtilsForGive

class TopicsGuideActivity : Activity() {

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.decorView.setPadding(0, 0, 0, 0)
        setContentView(R.layout.activity_guide_of_topics)
        initCloseButton()
        // The flag is written on creation, before the user closes the guide, so leaving by any
        // route still counts as seen.
        GuideSeenMarker.markSeen(this)
    }

    private fun initCloseButton() {
        findViewById<View>(R.id.tvIKnow)!!.setOnClickListener { v: View -> onCloseClick(v) }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    companion object GuideSeenMarker {
        fun markSeen(context: Context) {
            SpUtilsForGive.putBoolean(context, "key_of_topics_guide", true)
        }
    }
}
