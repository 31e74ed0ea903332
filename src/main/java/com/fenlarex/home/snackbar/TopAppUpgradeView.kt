/*
 * Progress view for the upgrade popup. It inflates its layout through TopBaseContentView and looks
 * up its title, progress bar, percent text and retry button lazily, on first use.
 */
package com.fenlarex.home.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlarex.R

class TopAppUpgradeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TopBaseContentView(context, attrs, defStyle) {
    private val titleView: TextView by lazy { contentView.requireViewById<TextView>(R.id.tvTitle)}
    private val progressBarView: ProgressBar by lazy { contentView.requireViewById<ProgressBar>(R.id.progressBar)}
    private val numberView: TextView by lazy { contentView.requireViewById<TextView>(R.id.tvNumber)}
    private val retryButton: TextView by lazy { contentView.requireViewById<TextView>(R.id.btnRetry)}

    override val contentLayoutResId: Int
        get() = R.layout.layout_top_app_upgrade_view

    fun setOnClickListenerForOptionButton(l: OnClickListener? = null) {
        retryButton.setOnClickListener(l)
    }

    /**
     * Animates the bar to percentNumber and writes it as text, so 42 becomes "42%". The value is
     * not clamped, so the text shows whatever is passed.
     */
    fun setPercentNumber(percentNumber: Int) {
        progressBarView.setProgress(percentNumber, true)
        numberView.text = "$percentNumber%"
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts when
     * retry toggles.
     */
    fun hideRetry() {
        retryButton.visibility = View.INVISIBLE
    }

    fun showRetry() {
        retryButton.visibility = View.VISIBLE
    }
}
