/*
 * Adds a replay control to a popup's Lottie animation. bindTryAgain fills in the try-again text
 * and image, hides the layout, and registers a listener that shows it when the animation ends. A
 * tap posts a click event, hides the layout, stops the background music and replays the animation,
 * whose end shows the layout again.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.home.popup.entities.PopupInfo

class TryAgainHelper {
    /**
     * Makes the given view visible whenever an animation it listens to ends, including after each
     * replay.
     */
    class VisibleOnAnimationEnd(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 重播功能
     */
   private fun onReplayClick(
        rootView: View,
        popupInfo: PopupInfo,
        view: View,
        mediaPlayer: BackgroundMusic,
        lottieAnimationView: LottieAnimationView,
        v: View,
    ) {
        EventPoster.post(
            rootView.context,
            PopClickEvent(
                PopClickEvent.Properties(
                    "再来一次",
                    "点击",
                    popupInfo.fgImg,
                    popupInfo.linkUrl,
                    "给到_首页"
                )
            )
        )
        // Hiding the layout before playAnimation keeps it out of sight during the replay until the
        // end listener shows it again.
        view.visibility = View.GONE
        mediaPlayer.stopMusic()
        lottieAnimationView.playAnimation()
    }

   fun bindTryAgain(
        view: View,
        animationView: LottieAnimationView,
        tryAgainStr: String = "可以再播一次哦~",
        tryAgainImg: Int = R.drawable.play_try_again,
        backgroundMusic: BackgroundMusic,
        popupInfo: PopupInfo
    ) {
        // requireViewById throws if an id is absent under view, so the layout must contain all
        // three.
        val tryAgainLayoutView = view.requireViewById<View>(R.id.tryAgainLayout)
        val tryAgainTextView = view.requireViewById<TextView>(R.id.tryAgainText)
        val tryAgainImgView = view.requireViewById<ImageView>(R.id.tryAgain)
        tryAgainImgView.setImageResource(tryAgainImg)
        tryAgainTextView.text = tryAgainStr
        // The try-again layout is shown through VisibleOnAnimationEnd handed to addAnimatorListener.
        animationView.addAnimatorListener(VisibleOnAnimationEnd(tryAgainLayoutView))
        tryAgainLayoutView.setOnClickListener { v ->
            onReplayClick(
                view,
                popupInfo,
                tryAgainLayoutView,
                backgroundMusic,
                animationView,
                v
            )
        }
        // Starts hidden so the control appears only after the first animation ends.
        tryAgainLayoutView.visibility = View.GONE
    }
}
