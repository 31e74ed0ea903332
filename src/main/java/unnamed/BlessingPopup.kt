/*
 * Runs a staged reveal inside a popup view: the content typewriter, then the title, then the
 * action button, then the retry layout. bind must run first, because it sets every lateinit view
 * and string, wires the listeners and ends by resetting the views. When the content listener gets
 * onTextCleared, showTitle fades the title in over 500 ms. That fade, or the title listener's own
 * onTextCleared, leads to showButton, whose 800 ms fade finally reveals the retry layout. The
 * latest animators are kept in fields so stopAnimations can cancel them, and per-listener flags
 * stop a cancelled fade from starting the next stage.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.typewriterview.TypeWriterView
import com.fenlarex.home.popup.entities.PopupInfo

class BlessingPopup {
    /**
     * Stays null until setRetryCallback is called; until then a retry click only posts the
     * tracking event.
     */
    private var retryCallback: (() -> Unit)? = null
    private lateinit var blessingUserName: TextView


    /**
     * Set only in bind; restoreContent reads it, so calling that before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentStr: String
    /**
     * Read by showTitle when the title stage starts.
     */
    lateinit var titleStr: String

    //region Blessing View

    private lateinit var blessingContent: TypeWriterView
    private lateinit var blessingTitle: TypeWriterView
    /**
     * Only the most recent button fade is kept; each showButton call overwrites it.
     */
    private var buttonAnimator: AnimatorSet? = null
    private var titleAnimator: ObjectAnimator? = null

    /**
     * Nullable, so restoreContent writes a null title if bind never ran.
     */
    private var popupInfo: PopupInfo? = null

    private lateinit var blessingBtn: TextView
    private lateinit var tryAgain: View

    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }

    /**
     * 停止打字和动画
     */
    fun stopAnimations() {
        blessingTitle.stopTyping()
        blessingContent.stopTyping()
        buttonAnimator?.cancel()
        titleAnimator?.cancel()
    }

    /**
     * Title and button become INVISIBLE and keep their layout space, while the retry layout and
     * user name become GONE.
     */
    fun resetViews() {
        tryAgain.visibility = View.GONE
        blessingTitle.visibility = View.INVISIBLE
        blessingBtn.visibility = View.INVISIBLE
        blessingUserName.visibility = View.GONE
        blessingTitle.reset()
        blessingContent.reset()
    }

    fun setMuted(isMute: Boolean) {
        // Takes the inverse flag, so setMuted(true) passes false to both typewriters.
        blessingContent.setWithMusic(!isMute)
        blessingTitle.setWithMusic(!isMute)
    }

    /**
     * tryAgainStr and tryAgainImg have defaults but popupInfo follows them without one, so callers
     * that skip the defaults must name the later arguments.
     */
    fun bind(
        view: View,
        content: String,
        title: String,
        tryAgainStr: String = "可以再看一次哦~",
        tryAgainImg: Int = R.drawable.job_entry_try_again,
        popupInfo: PopupInfo,
        btnCallback: () -> Unit
    ) {
        contentStr = content
        titleStr = title
        blessingContent = view.requireViewById(R.id.blessingContent)
        blessingTitle = view.requireViewById(R.id.blessingTitle)
        blessingUserName = view.requireViewById(R.id.blessingUserName)
        blessingUserName.visibility = View.VISIBLE
        this.popupInfo = popupInfo
        blessingUserName.text = popupInfo.title

        // The content view's cleared callback is the only entry into the title stage.
        blessingContent.setTypewriterListener(object : MessageSink {
            override fun onTextEntered(inputText: String) {}
            override fun onTextPositioned(inputText: String, position: Int) {}
            override fun onTextCleared(inputText: String) {
                showTitle()
            }
        })

        // This is a second path into showButton, next to the end of the title fade.
        blessingTitle.setTypewriterListener(object : MessageSink {
            override fun onTextEntered(inputText: String) {}
            override fun onTextPositioned(inputText: String, position: Int) {}
            override fun onTextCleared(inputText: String) {
                showButton()
            }
        })

        blessingBtn = view.requireViewById(R.id.blessingCardBtn)
        blessingBtn.setOnClickListener {
            btnCallback.invoke()
        }

        tryAgain = view.requireViewById(R.id.tryAgainLayout)
        val blessingCardTryAgainText = view.requireViewById<TextView>(R.id.tryAgainText)
        val blessingCardTryAgain = view.requireViewById<ImageView>(R.id.tryAgain)
        blessingCardTryAgain.setImageResource(tryAgainImg)
        blessingCardTryAgainText.text = tryAgainStr

        // Posts a click tracking event built from popupInfo and fixed labels, then runs the retry
        // callback.
        tryAgain.setOnClickListener {
            EventPoster.post(
                view.context, PopClickEvent(
                    PopClickEvent.Properties(
                        PopupImageHelper.buildBlessTrackName(popupInfo),
                        "再来一次", popupInfo.fgImg, popupInfo.linkUrl, "给到_首页"
                    )
                )
            )

            invokeRetryCallback()
        }

        // This hides the user name made visible a few lines earlier, so after bind it stays hidden
        // until restoreContent.
        resetViews()
    }

    private fun showTitle() {
        blessingTitle.visibility = View.VISIBLE
        blessingTitle.text = titleStr
        // The animator is stored in the field before it starts, so stopAnimations can cancel it
        // mid-fade.
        titleAnimator = ObjectAnimator.ofFloat(blessingTitle, "alpha", 0f, 1f)
        titleAnimator!!.also {
            it.duration = 500
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps
                // a cancelled fade from showing the button.
                private var cancelled = false

                override fun onAnimationEnd(p0: Animator) {
                    if (!cancelled) showButton()
                }

                override fun onAnimationCancel(p0: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }.start()
    }

    private fun showButton() {
        blessingBtn.visibility = View.VISIBLE
        // Alpha is zeroed first so the button does not appear at full opacity before the fade
        // begins.
        blessingBtn.alpha = 0f
        fadeIn(blessingBtn)
    }

    private fun fadeIn(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val animSet = AnimatorSet().apply {
            playTogether(animator)
            // A duration set on the AnimatorSet applies to its child, so the button fades over 800
            // ms.
            duration = 800
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                private var cancelled = false

                override fun onAnimationEnd(p0: Animator) {
                    // The retry layout appears only after a button fade that was not cancelled.
                    if (!cancelled) tryAgain.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
        animSet.start()
        buttonAnimator = animSet
    }

    fun invokeRetryCallback() {
        retryCallback?.invoke()
    }

    /**
     * Shows the whole content text at once and shows the user name again; the title, button and
     * retry layout are left unchanged.
     */
    fun restoreContent() {
        blessingUserName.visibility = View.VISIBLE
        blessingUserName.text = popupInfo?.title
        blessingContent.setFullText(contentStr)
    }

    //endregion
}
