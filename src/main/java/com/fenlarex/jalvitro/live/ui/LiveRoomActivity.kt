/*
 * Opens the live room: start() puts the URL and header flag into the intent under live_url and
 * hide. initView binds the activity, hides the action bar and places a LiveRoomFragment in
 * R.id.cl, built from the liveUrl and hideHeader fields, with a null URL turned into an empty
 * string.
 */
package com.fenlarex.jalvitro.live.ui

import android.content.Context
import android.content.Intent
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.live.entities.LiveDataInfoList
import com.fenlarex.jalvitro.live.fragment.LiveRoomFragment
import unnamed.ActivityBinder
import unnamed.LiveDataCallbacks.LiveDataCallback
import unnamed.PageAnnotation
import unnamed.replaceFragment

/**
 * @Description: 火山直播间
 */
@PageAnnotation
class LiveRoomActivity : BaseActivity(), LiveDataCallback {

    companion object Launcher {
        fun start(context: Context, videoUrl: String, hideHeader: Boolean) {
            val intent = Intent(context, LiveRoomActivity::class.java)
            intent.putExtra("live_url", videoUrl)
            intent.putExtra("hide", hideHeader)
            context.startActivity(intent)
        }
    }

    @JvmField
    var liveUrl: String? = null
    @JvmField
    var hideHeader: Boolean = false

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_live_room
    }

    override fun initView() {
        super.initView()
        ActivityBinder.bind(this)
        hideActionBar()

        replaceFragment(R.id.cl, LiveRoomFragment.Factory.newInstance(liveUrl ?: "", hideHeader))
    }

    override fun onDataLoaded(info: LiveDataInfoList) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable?) {
    }
}
