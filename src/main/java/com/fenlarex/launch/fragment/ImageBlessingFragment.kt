/*
 * Shows a splash page with the enterprise logo and, when a scene was hit, a festival image and
 * possibly a personal blessing. It then asks its listener to dismiss it after three seconds.
 * onAttach resolves the listener first. initView then looks up the hit scene, sizes and loads the
 * logo, renders the scene and starts the timer.
 */
package com.fenlarex.launch.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.home.entities.HitSceneEntity
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

import unnamed.ProfileManager
import unnamed.SplashSceneHelper

class ImageBlessingFragment : BaseFragment() {
    companion object {
        /**
         * The arguments bundle stays empty, since nothing is passed in.
         */
        fun newInstance(): ImageBlessingFragment {
            val args = Bundle()
            val fragment = ImageBlessingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var logoView: ImageView? = null
    var listener: BlessingListener? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_welcome_second
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
    }

    override fun initView() {
        super.initView()

        val hitScene = SplashSceneHelper.instance.getHitScene(mActivity)

        logoView = mRootView.requireViewById(R.id.iv_enterprise_logo)
        // The logo loads whether or not a scene was hit.
        loadLogo()
        hitScene?.let {
            showScene(it)
        }

        // Emits once after three seconds. bindUntilEvent ends the stream at DESTROY, so onDismiss
        // is not called for a fragment destroyed before then.
        Observable.timer(3, TimeUnit.SECONDS).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).doOnNext {
            listener?.onDismiss()
        }.subscribe()
    }

    private fun loadLogo() {
        val logo = ProfileManager.getInstance().getEnterpriseLogo(context)
        // With no logo, the view keeps its layout size and stays empty.
        if (logo.isNullOrEmpty()) {
            return
        }
        val screenWidth = ScreenUtils.getInstance().getScreenWidth(mActivity)
        // The width leaves a dp_92 margin on each side. For example, on a 1080 px screen where
        // dp_92 is 276 px, the width is 1080 − 552 = 528.
        val targetWidth = screenWidth - resources.getDimensionPixelOffset(R.dimen.dp_92) * 2

        // Keeps a 3.91:1 width-to-height ratio, so 528 px wide gives 528 / 3.91 ≈ 135 px high.
        val targetHeight = (targetWidth / 3.91).toInt()

        // The logo view's layout params must be RelativeLayout params, or this cast throws.
        val layoutParams = logoView?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        logoView?.layoutParams = layoutParams
        val simpleImageLoaderConfig =
            ImageLoadConfig.Builder().setScaleType(1).setCrossFade(true).setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL).setPriority(
                ImageLoadConfig.LoadPriority.HIGH
            ).build()
        AppImageLoader.loadWithConfig(logoView, logo, simpleImageLoaderConfig)
    }

    private fun showScene(entity: HitSceneEntity) {
        val type = entity.sceneType
        val sceneView = mRootView.requireViewById<ImageView>(R.id.iv_festival)
        // Scene types 1 and 2 also show the avatar and blessing text. Any other type shows only
        // the festival image.
        if (type == 1 || type == 2) {
            showBlessing(entity.useName, entity.blessWord, entity.portrait)
        }
        // The scene image loads for every scene type. Glide.with(this) ties the load to this
        // fragment's lifecycle.
        Glide.with(this).load(entity.imageLinkUrl).into(sceneView)
    }

    private fun showBlessing(useName: String?, blessWord: String?, portrait: String?) {
        val avatarView = mRootView.requireViewById<RelativeLayout>(R.id.rl_avatar)
        val portraitView: RoundCornerImageView = mRootView.requireViewById(R.id.iv_avatar)
        val blessView: TextView = mRootView.requireViewById(R.id.tv_bless)
        val titleView: TextView = mRootView.requireViewById(R.id.tv_to_user)
        avatarView.visibility = View.VISIBLE

        val loader = AppImageLoader
        // A non-empty portrait loads with the fit-center config. Otherwise the config built with
        // the default avatar drawable is used.
        if (!TextUtils.isEmpty(portrait)) {
            loader.loadWithConfigAndListener(portraitView, portrait, loader.fitCenterConfig, null)
        } else {
            loader.loadWithConfigAndListener(
                portraitView, portrait,
                loader.placeholderConfig(R.drawable.icon_default_avatar), null
            )
        }

        blessView.text = blessWord
        // useName is formatted into the "to user" string resource, and it may be null.
        titleView.text = getString(R.string.string_bless_to_user, useName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before initView in the fragment lifecycle, so the listener is already set when the
        // dismiss timer starts.
        listener = ClassUtils.parentFragmentOrActivityIsType(
            context, this, BlessingListener::class.java
        )
    }

    interface BlessingListener {
        fun onDismiss()
    }
}
