/*
 * Reveals a string character by character in a text view with a 24dp line height, playing a short
 * sound on each tick if enabled. Each tick rebuilds the whole shown prefix with a black foreground
 * span and a light highlight span on every character. typingRunnable runs on a main-thread handler
 * and reschedules itself every typingDelay milliseconds until charIndex passes the text's length.
 * It then reports completion to the listener and stops. The setters change the delay, sound,
 * cursor, listener and sound switch that later ticks read.
 */
package com.fenlarex.jalvitro.typewriterview

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.fenlarex.jalvitro.gatui.views.ResIds
import com.fenlarex.jalvitro.utils.LogUtil

import unnamed.TextInputListener

class TypeWriterViewBackup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 打字状态回调
    private var listener: TextInputListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private var fullText = ""
    private var typingDelay = 100L // 打字速度，毫秒，可调整
    private var charIndex = 0
    private var paused = false

    private var enabled = true
    // 打字音效资源
    private var typingSound: Int? = ResIds.raw.typing
    private var typingPlayer: MediaPlayer? = null
    // 光标字符
    private var cursorChar: String = "_"
    private var withMusic :Boolean =  true
    // 单个字符高亮时的颜色
    private var textColor : Int = Color.BLACK
    private var highlightColor : Int =  Color.parseColor("#F5E0C5")

    init {
        // 设置行距为 24dp
        val lineHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
        ).toInt()  // TextView 的 setLineHeight 单位是 px
        // setLineHeight takes pixels, so the 24dp value is first converted with the display
        // density.
        setLineHeight(lineHeightPx)
    }

    private val typingRunnable = object : Runnable {
        override fun run() {
            if (paused) return
            // 当前要显示到第几个字符
            if (charIndex <= fullText.length) {
                // 从头取 charIndex 个字符
                val partialText = fullText.substring(0, charIndex)

                // 用 SpannableString 给每个字符单独上色
                val spannable = SpannableString(partialText)
                // The spans are rebuilt for the whole prefix on every tick, so the work per tick
                // grows with charIndex.
                for (i in partialText.indices) {
                    // 普通字符颜色
                    spannable.setSpan(
                        ForegroundColorSpan(textColor),
                        i,
                        i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // 每个字符都高亮
                    spannable.setSpan(
                        BackgroundColorSpan(highlightColor),
                        i,
                        i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The text is set in a later message on the view's own queue, not inside this
                // tick.
                post {
                    // 直接 setText
                    setText(spannable)
                }
                // Because the condition uses <=, the first tick shows an empty prefix: for "ab"
                // the ticks show "", "a" and "ab", and the fourth tick, with charIndex 3,
                // finishes.
                charIndex++
                if (withMusic) {
                    // 播放打字音效
                    typingSound?.takeIf { it != 0 }?.let { soundId ->
                        if (typingPlayer == null) {
                            // The player is created once and reused by later ticks until
                            // stopTyping releases it.
                            typingPlayer = MediaPlayer.create(context, soundId)
                            typingPlayer?.setVolume(0.1f, 0.1f) // 设置音量
                        }
                        typingPlayer?.start()
                    }
                }
                handler.postDelayed(this, typingDelay)
            } else {
                LogUtil.d("打字完毕 ", "fullText ")
                listener?.onTextCleared(fullText)
                // stopTyping drops all pending handler messages and frees the player, leaving
                // charIndex past the end of the text.
                stopTyping()
            }
        }
    }


    fun stopTyping() {
        handler.removeCallbacksAndMessages(null)
        typingPlayer?.release()
        typingPlayer = null
    }

    fun setCursorChar(cursor: String) {
        cursorChar = cursor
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

    /**
     * Only sets the flag each tick checks; an existing player is neither released nor muted.
     */
    fun setWithMusic(music: Boolean) {
        withMusic = music
    }
}
