/*
 * Shows a badge popup for a ShowWindowsRsp that start2 puts into the Intent with a tracking title.
 * onCreate sets the layout and binds the data. When the badge image loads, a chain of animations
 * runs: badge rotate, then bounce, then red ring entry (which also starts the sparkle), then a
 * second red ring animation (which starts the yellow light sweep). The sweep replays itself one
 * second after each pass. onDestroy uses the yellowLightAnimator and yellowLightReplay fields to
 * stop that loop, and both buttons post a click event before finishing.
 */
package com.fenlarex.home.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.RoundButton
import com.fenlarex.jalvitro.track.PopClickEvent
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.entities.rsp.ShowWindowsRsp
import unnamed.EventPoster
import unnamed.ImageLoadCallback

class BadgeGuideActivity : Activity() {

    companion object {
        private const val KEY_BADGE_GUIDE_ENTITY = "key_badge_guide_entity"
        private const val KEY_TRACK_TITLE = "key_track_title"
        /**
         * The entity must be Serializable, because bindBadgeData reads it back with
         * getSerializableExtra under the same key. No NEW_TASK flag is set, so callers pass an
         * Activity context.
         */
        fun start2(context: Context, showWindowsRsp: ShowWindowsRsp, trackTitle: String) {
            val intent = Intent(context, BadgeGuideActivity::class.java)
            intent.putExtra(KEY_BADGE_GUIDE_ENTITY, showWindowsRsp)
            intent.putExtra(KEY_TRACK_TITLE, trackTitle)
            context.startActivity(intent)
        }

    }

    /**
     * Needs setContentView to have run first, since every lookup here uses findViewById with !!. A
     * missing entity finishes the activity at once.
     */
    private fun bindBadgeData() {
        val serializableExtra = intent.getSerializableExtra(KEY_BADGE_GUIDE_ENTITY)
        if (serializableExtra == null) {
            finish()
            return
        }
        // May be null; it is passed on unchanged into the tracking events of both buttons.
        val trackTitle = intent.getStringExtra(KEY_TRACK_TITLE)
        val badgeRsp = serializableExtra as ShowWindowsRsp
        findViewById<TextView>(R.id.tvDesc)!!.text = badgeRsp.badgeName

        val loadConfig = ImageLoadConfig.Builder()
            .setCrossFade(true)
            .setPlaceholder(R.drawable.ic_placeholder_color_fafafa)
            .setDiskCache(ImageLoadConfig.DiskCache.RESOURCE)
            .setPriority(ImageLoadConfig.LoadPriority.HIGH).build()
        // The whole animation chain hangs on onSuccess, so a failed image load leaves the popup
        // static with only the buttons working.
        AppImageLoader.loadWithConfigAndListener(findViewById<ImageView>(R.id.ivGatBadge), badgeRsp.image, loadConfig,
            object : ImageLoadCallback {
                override fun onSuccess() {
                    animateBadgeIn()
                }

                override fun onFailed() {
                    //do nothing
                }
            })

        findViewById<IconFontView>(R.id.ifvClose)!!.setOnClickListener { view ->
            onCloseClicked(this, badgeRsp, trackTitle, view)
        }

        findViewById<RoundButton>(R.id.btnISee)!!.setOnClickListener { view ->
            onSeeClicked(this, badgeRsp, trackTitle, view)
        }

    }

    /**
     * First link of the chain: shows the badge and rotates it. The listener is set after
     * startAnimation but still gets its callbacks, because a view animation only runs on later
     * frames.
     */
    private fun animateBadgeIn() {
        findViewById<ImageView>(R.id.ivGatBadge)!!.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.badge_rotate_animation)
        findViewById<ImageView>(R.id.ivGatBadge)!!.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animateBadgeBounce()
            }
        })
    }

    /**
     * Second link: once the rotation ends, plays the bounce on the same badge view, replacing the
     * finished rotation.
     */
    private fun animateBadgeBounce() {
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.badge_pub_bg_animation)
        findViewById<ImageView>(R.id.ivGatBadge)!!.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animateRedRingIn()
            }
        })
    }

    /**
     * Third link: the sparkle starts together with the ring's entry animation, not after it, and
     * the ring's end leads on to the pulse.
     */
    private fun animateRedRingIn() {
        findViewById<ImageView>(R.id.ivRedRing)!!.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.guide_red_ring_animation)
        findViewById<ImageView>(R.id.ivRedRing)!!.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                playTriviaSparkle()
            }

            override fun onAnimationEnd(animation: Animation?) {
                animateRedRingPulse()
            }
        })
    }

    /**
     * Fourth link: the yellow light sweep starts together with this pulse. Nothing follows its
     * end, so the sweep's own replay is the only part that keeps running.
     */
    private fun animateRedRingPulse() {
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.guide_red_ring_secondary_animation)
        findViewById<ImageView>(R.id.ivRedRing)!!.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                animateYellowLight()
            }

            override fun onAnimationEnd(animation: Animation?) {
            }
        })
    }

    /**
     * Each pass fades the light 0 to 1 to 0 while moving it 300 px right and 250 px down. With
     * repeatCount 1 every animator plays twice, so with the 600 ms duration a pass lasts 1200 ms.
     * Adding the 1000 ms delay gives a cycle of about 2200 ms.
     */
    private fun animateYellowLight() {
        findViewById<ImageView>(R.id.ivYellowLight)!!.visibility = View.VISIBLE
        val fadeAnim =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivYellowLight), "alpha", 0f, 1f, 0f)
        val xAnim = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.ivYellowLight),
            "translationX",
            0f,
            300f
        )
        val yAnim = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.ivYellowLight),
            "translationY",
            0f,
            250f
        )
        // RESTART makes the repeat jump back to the start offsets, so the second run sweeps along
        // the same path again.
        yAnim.repeatMode = ObjectAnimator.RESTART
        fadeAnim.repeatCount = 1
        xAnim.repeatCount = 1
        yAnim.repeatCount = 1
        val animatorSet = AnimatorSet()
        // Overwritten on every replay, so it always holds the current pass for onDestroy to
        // cancel.
        yellowLightAnimator = animatorSet
        animatorSet.play(fadeAnim).with(xAnim).with(yAnim)
        // AnimatorSet.setDuration applies to every child, so all three animators share the 600 ms
        // timing and stay in step.
        animatorSet.duration = 600
        animatorSet.start()
        // The listener sits on yAnim alone. That is enough, because all three animators end
        // together.
        yAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Once destroyed, the listener stops posting, so no replay outlives the activity.
                if (isDestroyed) return
                // Replays the yellow light sweep one second after it ends
                findViewById<ImageView>(R.id.ivYellowLight)!!.postDelayed(yellowLightReplay, 1000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private var yellowLightAnimator: AnimatorSet? = null

    /**
     * The same Runnable instance is used for every post, so removeCallbacks in onDestroy can match
     * the pending replay.
     */
    private val yellowLightReplay = Runnable { animateYellowLight() }

    /**
     * Pending replays are removed first and the running set is cancelled after. Cancelling fires
     * yAnim's end listener, which returns early because isDestroyed is already true during
     * onDestroy.
     */
    override fun onDestroy() {
        findViewById<ImageView>(R.id.ivYellowLight)?.removeCallbacks(yellowLightReplay)
        yellowLightAnimator?.cancel()
        yellowLightAnimator = null
        super.onDestroy()
    }

    /**
     * The background must be an animation-list drawable, or the cast to AnimationDrawable throws.
     */
    private fun playTriviaSparkle() {
        findViewById<ImageView>(R.id.ivTrivia)!!.setBackgroundResource(R.drawable.ic_guide_trivia_sparkle_animation)
        val animation = findViewById<ImageView>(R.id.ivTrivia)!!.background as AnimationDrawable
        animation.start()
    }

    /**
     * Routes to linkUrl through ConfigMessenger. Only when the route reports success is the "点击"
     * event posted and the popup closed. On error the popup stays open.
     */
    private fun onSeeClicked(activity: BadgeGuideActivity, badgeRsp: ShowWindowsRsp, trackTitle: String?, view: View) {
        ConfigMessenger.push(activity, badgeRsp.linkUrl, null, 0, object : OpenUriCallback {
            override fun onSuccess(message: String) {
                EventPoster.post(
                    activity, PopClickEvent(
                        PopClickEvent.Properties(
                            "关爱徽章",
                            "点击", badgeRsp.image, badgeRsp.linkUrl, trackTitle
                        )
                    )
                )
                activity.finish()
            }

            override fun onError(t: Throwable?) {
            }
        })
    }

    /**
     * Always posts the "关闭" event with the same badge fields and closes, without routing anywhere.
     */
    private fun onCloseClicked(activity: BadgeGuideActivity, badgeRsp: ShowWindowsRsp, trackTitle: String?, view: View?) {
        EventPoster.post(
            activity, PopClickEvent(
                PopClickEvent.Properties(
                    "关爱徽章",
                    "关闭", badgeRsp.image, badgeRsp.linkUrl, trackTitle
                )
            )
        )
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override brackets its super call with onTrace true/false markers under
        // the class and method name.
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        // Taps outside the window do not dismiss the popup, so it closes only through the two
        // buttons or Back.
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_config_guide)
        bindBadgeData()
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onCreate", false)
    }

    override fun onRestart() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onRestart", true)
        super.onRestart()
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onRestart", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.fenlarex.home.activity.BadgeGuideActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
