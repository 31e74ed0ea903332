/*
 * Handles a deep-link launch without showing any screen: it reads the link properties parcelled
 * into the intent, forwards their "url" control parameter to ConfigMessenger.push, logs the link
 * and its title, and then closes itself.
 */
package com.fenlarex.jalvitro.deeplink

import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.microquation.linkedme.android.indexing.LMUniversalObject
import com.microquation.linkedme.android.util.LinkProperties

@Keep
class MiddleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("MiddleActivity","onCreate")

        val linkedme = intent.getParcelableExtra("lmUniversalObject") as LMUniversalObject?
        val lmLinkProperties = intent.getParcelableExtra("lmLinkProperties") as LinkProperties?

        if (lmLinkProperties != null) {
            // 获取传递过来的字段值
            val url = lmLinkProperties.controlParams.get("url") as String?

            ConfigMessenger.push(this, url, null)
        }
        Log.i("MiddleActivity", "link(深度链接) " + lmLinkProperties?.lmLink)
        Log.i("MiddleActivity", "link(title) " + linkedme?.title)
        // Reached whether or not link properties were present, so the activity always closes at
        // the end of onCreate.
        finish()
    }


}
