/*
 * Reveals a string one character at a time in a text view, drawing each character black on a light
 * highlight and, if enabled, playing a short sound for each one. startTyping or setFullText sets
 * the text. startTyping schedules typingRunnable on a main-thread handler. Each tick appends the
 * next character, reports its index to the listener and reschedules itself until the text is used
 * up, then either starts over (loop) or stops. The ticks, reset, setFullText and the attach/detach
 * hooks all share charIndex, displayedText and the MediaPlayer.
 */
package com.fenlarex.jalvitro.typewriterview

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.fenlarex.jalvitro.gatui.views.ResIds
import com.fenlarex.jalvitro.utils.LogUtil

import unnamed.TextInputListener

class TypeWriterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 打字状态回调
    private var listener: TextInputListener? = null

    /**
     * Bound to the main looper, so every tick runs on the UI thread, where the view's text may be
     * set; removeCallbacksAndMessages(null) on it clears every pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fullText = ""
    private var typingDelay = 80L // 打字速度，毫秒，可调整
    /**
     * Index of the next character of fullText to show; it equals fullText.length once all text is
     * shown, which sends the next tick to the finish branch.
     */
    private var charIndex = 0
    private var paused = false

    // Set when a tick finds the view detached; typing continues once it is attached again.
    private var resumeOnAttach = false

    private var enabled = true

    // 打字音效资源
    private var typingSound: Int? = ResIds.raw.typing
    /**
     * Created on the first tick that plays a sound; stopTyping, reset, setFullText and detachment
     * release it, so the next tick with sound creates a new one.
     */
    private var typingPlayer: MediaPlayer? = null

    // 光标字符
    private var cursorChar: String = "_"

    // 是否循环
    private var loopTyping: Boolean = false

    // 单个字符高亮颜色
    private val textColor = Color.BLACK
    private val highlightColor = Color.parseColor("#F5E0C5")

    // 累加已打字的部分
    private val displayedText = SpannableStringBuilder("")

    // 是否播放打字音效
    private var withMusic: Boolean = false

    fun setCursorChar(cursor: String) {
        cursorChar = cursor
    }

    fun setLoopTyping(loop: Boolean) {
        loopTyping = loop
    }

    fun setTypewriterListener(listener: TextInputListener) {
        this.listener = listener
    }

    fun setTypingDelay(delay: Long) {
        typingDelay = delay
    }

    fun setTypingSound(soundRes: Int) {
        typingSound = soundRes
    }

    fun setWithMusic(music: Boolean) {
        withMusic = music
        // Only changes the volume of an existing player; if there is none yet, the next tick with
        // sound creates one at 0.1 volume.
        if (music) {
            typingPlayer?.setVolume(0.1f, 0.1f)
        } else {
            typingPlayer?.setVolume(0f, 0f)
        }
    }

    fun stopTyping() {
        resumeOnAttach = false
        handler.removeCallbacksAndMessages(null)
        typingPlayer?.release()
        typingPlayer = null
    }

    private val typingRunnable = object : Runnable {
        override fun run() {
            if (paused) return
            // A tick while detached does not reschedule itself, so the chain stops here until
            // onAttachedToWindow posts it again.
            if (!isAttachedToWindow) {
                resumeOnAttach = true
                return
            }
            if (charIndex < fullText.length) {
                appendCurrentChar()
                // The index reported is that of the character just shown, before the increment:
                // typing "hi" reports 0, then 1, and the third tick, with charIndex 2, takes the
                // finish branch.
                listener?.onTextPositioned(fullText, charIndex)
                charIndex++

                if (withMusic) {
                    // A resource id of 0 plays no sound.
                    typingSound?.takeIf { it != 0 }?.let { soundId ->
                        if (typingPlayer == null) {
                            typingPlayer = MediaPlayer.create(context, soundId)
                            typingPlayer?.setVolume(0.1f, 0.1f)
                        }
                        typingPlayer?.start()
                    }
                }
                handler.postDelayed(this, typingDelay)
            } else {
                listener?.onTextCleared(fullText)
                if (loopTyping) {
                    // reset clears all pending messages, so the next tick must be posted after it,
                    // not before; the loop then types fullText again from index 0.
                    reset()
                    handler.postDelayed(this, typingDelay)
                } else {
                    stopTyping()
                }
            }
        }
    }

    fun reset() {
        releaseResources()
        text = ""
        displayedText.clear()
        charIndex = 0
    }

    private fun appendCurrentChar() {
        val currentChar = fullText[charIndex]
        val spannable = SpannableString(currentChar.toString()).apply {
            setSpan(ForegroundColorSpan(textColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(BackgroundColorSpan(highlightColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        displayedText.append(spannable)
        text = displayedText
        LogUtil.d("currentChar: $currentChar, $displayedText")
    }

    /**
     * With reset false, charIndex and displayedText are kept, so typing goes on in the new text
     * from the old position; if the new text is no longer than charIndex, the first tick finishes
     * at once.
     */
    fun startTyping(text: String, reset: Boolean = true) {
        if (reset) {
            reset()
        }
        fullText = text
        listener?.onTextEntered(fullText)
        // Removing any pending tick first keeps two tick chains from running side by side and
        // doubling the speed.
        handler.removeCallbacks(typingRunnable)
        handler.postDelayed(typingRunnable, typingDelay)
    }

    /**
     * Shows the whole text at once, without typing it out; pending ticks are dropped.
     */
    fun setFullText(text: String) {
        releaseResources()
        fullText = text
        // With charIndex at the length, any later tick goes straight to the finish branch.
        charIndex = text.length
        displayedText.clear()
        displayedText.append(text)
        this.text = displayedText
    }

    private fun releaseResources() {
        resumeOnAttach = false
        handler.removeCallbacksAndMessages(null)
        typingPlayer?.release()
        typingPlayer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            handler.removeCallbacks(typingRunnable)
            handler.postDelayed(typingRunnable, typingDelay)
        }
    }

    /**
     * Only the player is freed here; a pending tick stays queued and, finding the view detached,
     * sets resumeOnAttach.
     */
    override fun onDetachedFromWindow() {
        typingPlayer?.release()
        typingPlayer = null
        super.onDetachedFromWindow()
    }
}
