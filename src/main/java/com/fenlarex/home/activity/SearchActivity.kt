/*
 * Runs a search screen where the query is typed, picked from a list, or spoken while a button is
 * held down. A single container, flFragments, is always replaced rather than stacked. It shows the
 * entry fragment for empty input, a suggestion fragment for non-empty input, and a result fragment
 * once a query is submitted. The touch handler starts and stops speech recognition, and the
 * recognizer callbacks fill the input or show a timed prompt. The two sides share the flags
 * cancelling, hasError, hasNoResult, touchState and touchAction. The voice panels, touch button
 * and keyboard watcher are wired up only when remote config enables voice search.
 */
package com.fenlarex.home.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.speechrecognition.view.WaveView
import com.fenlarex.jalvitro.track.TrackPage
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.home.fragment.SearchEntryFragment
import com.fenlarex.home.fragment.SearchResultFragment
import com.fenlarex.home.fragment.SearchingFragment
import com.fenlarex.home.track.SearchTrack
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.ExtraInjector
import unnamed.IoScheduler
import unnamed.KeyBoardWatcher
import unnamed.LanguageManager
import unnamed.RecognizeListener
import unnamed.SpeechRecognizeManager

@TrackPage("给到搜索")
class SearchActivity : BaseActivity() {

    /**
     * Passed to every fragment and to search tracking; in initData 1 and 3 select their own hint,
     * and any other value falls back to the default hint.
     */
    @JvmField
    var searchSource: Int = 2
    /**
     * When non-empty, this overrides the source-based hint, and an IME search on an empty field
     * submits it as the query.
     */
    @JvmField
    var hintText: String = ""
    /**
     * Rotates the loading icon; it is built only in initTouchSpeak, so it stays null when voice
     * search is disabled, hence the safe calls.
     */
    private var animator: ObjectAnimator? = null
    /**
     * The three flags are read at ACTION_UP to choose between resetting and stopping for
     * recognition; startVoiceSearch clears cancelling and hasError, and ACTION_DOWN clears
     * hasNoResult.
     */
    private var cancelling = false
    private var hasError = false
    private var hasNoResult = false
    /**
     * When true, onEndOfSpeech leaves the prompt and recognizing panels untouched.
     */
    private var keyboardShown = false
    /**
     * Stored by the keyboard-hide callback and subtracted from the show callback's height to get
     * the voice panels' bottom margin.
     */
    private var keyboardHeight = 0
    private val keyBoardWatcher by lazy { KeyBoardWatcher(this) }
    /**
     * Throttles wave updates: with the count starting at 1 and the interval at 3, only callbacks
     * arriving at counts 3, 6, 9… reach the WaveView; the count is never reset between sessions.
     */
    private var volumeCount = 1
    private val volumeInterval = 3
    /**
     * Starts as UP, so a prompt timer fired with no press in progress hides the voice panels.
     */
    private var touchAction = MotionEvent.ACTION_UP
    /**
     * 1 while the speak button is held, 2 otherwise; isVoiceMode tests for 1 to block IME search
     * and wipe typed text during a press.
     */
    private var touchState = 2


    /**
     * Shared teardown for cancel, error, no-result, keyboard changes and destroy; it also cancels
     * any running recognition.
     */
    private fun resetVoicePrompt() {
        requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
        requireViewById<TextView>(R.id.tvTouchBtn).text = getString(R.string.search_press_to_say)
        SpeechRecognizeManager.cancel()
    }

    /**
     * Created once and reused, so each showFragment(entryFragment) re-attaches the same instance.
     * Picking a word calls setText, which makes the text watcher show suggestions, and then
     * showResult replaces them with results under method 3. The last callback feeds recommendation
     * text into the voice hint.
     */
    private val entryFragment by lazy {
        SearchEntryFragment({
            requireViewById<EditText>(R.id.etContent).setText(it)
            showResult(it, 3)
        }, searchSource, {
            setRecommendHint(it)
        })
    }


    private val recognitionListener = object : RecognizeListener {
        override fun onInit(status: Int) {

        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, data: Bundle?) {

        }

        // Only the final result is used, and anything arriving while cancelling is ignored.
        // Non-blank text goes into the field and is searched with method 2.
        override fun onResult(result: String, isLast: Boolean) {
            val text = result.trim()
            if (!isCancelling() && isLast && !TextUtils.isEmpty(text)) {
                requireViewById<EditText>(R.id.etContent).setText(text)
                showResult(text, 2)
            } else if (!isCancelling() && isLast) {
                // If the finger is still down, the no-result flag makes the coming ACTION_UP reset
                // the prompt instead of starting recognition.
                if (touchAction != MotionEvent.ACTION_UP) {
                    setNoResult(true)
                }
                showPrompt(getString(R.string.string_not_recognition_result))
            }
        }

        override fun onBeginOfSpeech() {

        }

        // Once speech ends, it switches to the recognizing spinner, or back to the prompt header
        // if the press is being cancelled.
        override fun onEndOfSpeech() {
            if (!isKeyboardShown()) {
                if (!isCancelling()) {
                    requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.GONE
                    requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.VISIBLE
                } else {
                    requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.VISIBLE
                    requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
                }
            }
        }

        // The error flag makes the next ACTION_UP reset the voice prompt rather than call stop.
        override fun onError(msg: String?) {
            setError(true)
            showPrompt(getString(R.string.string_recognition_error))
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            if (volumeCount % volumeInterval == 0) {
                val vv = findViewById<View>(R.id.wvVolume) as WaveView?
                vv?.setVolumeValue(volume)
            }

            volumeCount++
        }

    }

    /**
     * The tag is derived from the class name, so each fragment class always gets the same tag.
     * commitAllowingStateLoss lets the swap happen even after state is saved, at the cost of that
     * change not surviving a restore.
     */
    private fun showFragment(fragment: Fragment) {
        this.supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.flFragments,
                fragment,
                "search_${fragment::class.java.name}"
            )
            .commitAllowingStateLoss()
    }

    /**
     * A new suggestion fragment is built for every keystroke; choosing a suggestion searches with
     * method 1, and the second callback records the trimmed word in history.
     */
    private fun showSearchingFragment(key: String) {
        showFragment(
            SearchingFragment(
                key,
                searchSource,
                { keyword -> showResult(keyword, 1) },
                { keyword -> saveHistoryWord2(keyword.trim()) })
        )
    }

    private fun onCancelClick(v: View) {
        getTrackHelper().onButtonClick("取消")
        onBackPressed()
    }

    private fun onClearClick(v: View) {
        requireViewById<EditText>(R.id.etContent).setText("")
        v.visibility = View.GONE
        getTrackHelper().onButtonClick("输入框内关闭按钮")
    }

    private fun onInputClick(v: View) {
        getTrackHelper().onButtonClick("输入框")
    }

    /**
     * Regaining focus with text present reopens suggestions, e.g. after showResult cleared focus
     * and the user taps back into the field.
     */
    private fun onInputFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            getTrackHelper().onButtonClick("输入框")
            val input = requireViewById<EditText>(R.id.etContent).text.toString().trim()
            if (!TextUtils.isEmpty(input)) {
                showSearchingFragment(input)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchSpeak() {

        // One full turn per second, repeating until showPrompt cancels it; startRecognizing starts
        // it.
        animator = ObjectAnimator
            .ofFloat(
                requireViewById<IconFontView>(R.id.ifvLoading) as IconFontView,
                "rotation",
                0f,
                359f
            )
            .apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
            }
        requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
        requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
        requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.VISIBLE
        requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).visibility = View.VISIBLE
        // The handler always returns true, so the button consumes the whole gesture and keeps
        // receiving MOVE and UP.
        requireViewById<LinearLayout>(R.id.btnTouchSpeak).setOnTouchListener { view, event ->
            return@setOnTouchListener onTouchSpeak(view, event)
        }
    }

    private fun onTouchSpeak(v: View, event: MotionEvent?): Boolean {
        // A null event is recorded as UP, which lets the prompt timer fall back to the touch
        // button.
        touchAction = event?.action ?: MotionEvent.ACTION_UP
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                setNoResult(false)
                touchState = 1
                startVoiceSearch()
                getTrackHelper().onButtonClick("语音搜索")
            }

            // Cancelling should equal "finger outside the button"; it is toggled only when the two
            // differ. For example, on leaving the button insideTouch becomes false while
            // cancelling is false, so cancelling flips to true and the prompt is redrawn once per
            // crossing.
            MotionEvent.ACTION_MOVE -> {
                val insideTouch: Boolean = isTouchInside(v, event!!.rawX, event.rawY)
                if (isCancelling() != !insideTouch) {
                    setCancelling(!isCancelling())
                    updateTouchPrompt()
                }
            }

            // Cancel and error/no-result both tear down; only a clean release stops listening so
            // the recognizer can deliver its final result, then the spinner is shown.
            MotionEvent.ACTION_UP -> {
                if (isCancelling() && !hasError()) {
                    resetVoicePrompt()
                } else if (hasError() || isNoResult()) {
                    resetVoicePrompt()
                } else {
                    SpeechRecognizeManager.stop()
                    startRecognizing()
                }
                touchState = 2
            }
        }
        return true
    }

    private fun isVoiceMode(): Boolean {
        return touchState == 1
    }

    /**
     * The view's screen origin plus its size gives a screen rectangle to test against the event's
     * raw coordinates; Rect.contains excludes the right and bottom edges.
     */
    private fun isTouchInside(v: View, x2: Float, y2: Float): Boolean {
        val outLocation = IntArray(2)
        v.getLocationOnScreen(outLocation)
        val x = outLocation[0]
        val y = outLocation[1]
        val touchRect =
            Rect(
                x,
                y,
                x + v.width,
                y + v.height
            )
        return touchRect.contains(x2.toInt(), y2.toInt())
    }

    private fun isVoiceSearchEnabled(): Boolean {
        return ConfigUtils.getInstance().config.isAndroidVoiceSearchEnable()
    }

    /**
     * It shows the message, hides the hint lines and stops the spinner. The timer subscription is
     * tied to DESTROY, so a pending fallback is dropped once the activity is destroyed.
     */
    @SuppressLint("CheckResult")
    private fun showPrompt(title: String) {
        requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.VISIBLE
        requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
        requireViewById<TextView>(R.id.tvPromptTitle).text = title
        requireViewById<TextView>(R.id.tvTrySay).visibility = View.GONE
        requireViewById<TextView>(R.id.tvPromptRecommend).visibility = View.GONE
        animator?.cancel()
        // After a second, fall back to the touch button unless the user is still pressing
        Observable.timer(1, TimeUnit.SECONDS)
            .compose(
                bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .observeOn(IoScheduler.get())
            .subscribe {
                if (touchAction == MotionEvent.ACTION_UP) {
                    requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
                    requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
                    requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).visibility = View.VISIBLE
                }
            }
    }

    /**
     * This is the state after a clean release: the spinner replaces the header and the button
     * label returns to its idle text.
     */
    private fun startRecognizing() {
        requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.GONE
        requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.VISIBLE
        requireViewById<TextView>(R.id.tvTouchBtn).text = getString(R.string.search_press_to_say)

        animator?.start()
    }

    /**
     * A null key is stored as an empty string, which the entry fragment receives as-is.
     */
    private fun saveHistoryWord2(key: String?) {
        entryFragment.saveHistoryWord(key ?: "")
    }

    /**
     * It saves history, hides the keyboard and clears focus before swapping in the results.
     * Clearing focus is what lets a later tap on the field trigger onInputFocusChange again.
     */
    private fun showResult(key: String, searchMethod: Int) {
        saveHistoryWord2(key.trim())
        SoftKeyboardUtil.hideSoftInput(context, requireViewById<EditText>(R.id.etContent))
        requireViewById<EditText>(R.id.etContent).clearFocus()
        showFragment(SearchResultFragment(key, searchSource, searchMethod))
    }

    /**
     * A blank recommendation string selects the second example tip, and anything else the first;
     * the raw string is shown below it.
     */
    private fun setRecommendHint(recommends: String) {
        requireViewById<TextView>(R.id.tvTrySay).apply {
            text = getString(if (TextUtils.isEmpty(recommends.trim())) {
                R.string.search_voice_tip_example_2
            } else {
                R.string.search_voice_tip_example_1
            })
        }
        requireViewById<TextView>(R.id.tvPromptRecommend).text = recommends
    }

    /**
     * Ready state during a press: the header is shown with hints and recommendations, and the
     * button reads as the speaking prompt.
     */
    private fun showVoicePrompt() {
        requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.VISIBLE
        requireViewById<LinearLayout>(R.id.llPromptHeader).visibility = View.VISIBLE
        requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
        requireViewById<TextView>(R.id.tvPromptTitle).text = getString(R.string.search_voice_tip_ready)
        requireViewById<TextView>(R.id.tvTrySay).visibility = View.VISIBLE
        requireViewById<TextView>(R.id.tvPromptRecommend).visibility = View.VISIBLE
        requireViewById<TextView>(R.id.tvTouchBtn).text = getString(R.string.search_voice_prompt)
    }

    /**
     * Leaving a suggestion or result view clears the input first. Because touchState is already 1,
     * the text watcher takes its voice branch and does not swap fragments, so only the entry
     * fragment is shown.
     */
    private fun startVoiceSearch() {
        if (supportFragmentManager.fragments[0] !is SearchEntryFragment) {
            requireViewById<EditText>(R.id.etContent).setText("")
            showFragment(entryFragment)
        }
        cancelling = false
        hasError = false
        showVoicePrompt()
        SpeechRecognizeManager.startListening(
            this,
            LanguageManager.currentLocale().language,
            listener = recognitionListener
        )
    }

    /**
     * The icon, tip and button text switch between release-to-cancel and release-to-search
     * wording, following the cancelling flag.
     */
    private fun updateTouchPrompt() {
        if (cancelling) {
            requireViewById<IconFontView>(R.id.ifvTouchPrompt).text = getString(R.string.if_refresh)
            requireViewById<TextView>(R.id.tvTouchPrompt).text =
                getString(R.string.search_voice_tip_cancel)
            requireViewById<TextView>(R.id.tvTouchBtn).text = getString(R.string.search_release_cancel)
        } else {
            requireViewById<IconFontView>(R.id.ifvTouchPrompt).text = getString(R.string.ifc_release)
            requireViewById<TextView>(R.id.tvTouchPrompt).text =
                getString(R.string.search_voice_tip_release)
            requireViewById<TextView>(R.id.tvTouchBtn).text = getString(R.string.search_voice_prompt)
        }
    }

    fun isCancelling(): Boolean {
        return cancelling
    }

    fun hasError(): Boolean {
        return hasError
    }

    fun isNoResult(): Boolean {
        return hasNoResult
    }

    fun isKeyboardShown(): Boolean {
        return keyboardShown
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_search
    }

    override fun isSetImmersive(): Boolean {
        return true
    }

    /**
     * Field injection runs here, before initData reads searchSource and hintText.
     */
    override fun handleIntent(intent: Intent) {
        ExtraInjector.inject(this)

        intent.getIntExtra("fragment", 0)
    }

    /**
     * Hint priority is a non-empty hintText, then searchSource (1 for home, 3 for its own hint),
     * then the default.
     */
    override fun initData() {
        requireViewById<EditText>(R.id.etContent).hint = if (hintText.isNotEmpty()) hintText else {
            when (searchSource) {
                1 -> resources.getString(R.string.common_search_hint_home)
                3 -> resources.getString(R.string.common_search_hint_sc)
                else -> {
                    resources.getString(R.string.common_search_hint_default)
                }
            }
        }
        showFragment(entryFragment)
        SoftKeyboardUtil.openSoftInput(requireViewById<EditText>(R.id.etContent), 100)
    }

    /**
     * This wires the cancel, clear and input controls, the IME search action and the text watcher,
     * then sets up or hides the voice UI depending on config.
     */
    override fun initView() {
        hideActionBar()
        SoftKeyboardUtil.editSoftAutoHide(requireViewById<FrameLayout>(R.id.rlContent), this)
        requireViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        requireViewById<TextView>(R.id.tvCancel).apply {
            setOnClickListener { onCancelClick(it) }
            visibility = View.VISIBLE
        }
        requireViewById<IconFontView>(R.id.ifvDelete).setOnClickListener { onClearClick(it) }
        requireViewById<EditText>(R.id.etContent)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                // Only the IME search action outside a voice press is handled. An empty field with
                // a hint submits the hint, labelled as the default word; otherwise the typed word
                // is used. If the query is still empty, nothing happens. The handler always
                // returns true.
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && !isVoiceMode()) {
                        var keyword = v?.text?.toString()?.trim()
                        val type = if (keyword.isNullOrEmpty() && hintText.isNotEmpty()) {
                            keyword = v?.hint?.toString()?.trim()
                            requireViewById<EditText>(R.id.etContent).setText(keyword)
                            "默认词"
                        } else {
                            "输入词"
                        }
                        if (keyword.isNullOrEmpty()) {
                            return true
                        }
                        val source = searchSource.toString()
                        val p = SearchTrack.SearchBtnClickEvent.Properties(keyword, type, source)
                        getTrackHelper().onTrackEvent(SearchTrack.SearchBtnClickEvent(p))
                        showResult(keyword, 1)
                    }
                    return true
                }
            })
        requireViewById<EditText>(R.id.etContent).addTextChangedListener(object : TextWatcher {
            // During a press, any non-blank text is wiped; the nested call sees empty text and
            // stops. Otherwise the delete icon follows the raw length, while the trimmed text
            // picks the fragment, so "  " shows the icon but the entry fragment.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isVoiceMode()) {
                    if (!TextUtils.isEmpty(s?.trim())) {
                        requireViewById<EditText>(R.id.etContent).setText("")
                    }
                } else {
                    requireViewById<IconFontView>(R.id.ifvDelete).visibility =
                        if (s?.let { it.length } ?: 0 > 0) View.VISIBLE else View.GONE
                    val input = s.toString().trim()
                    if (TextUtils.isEmpty(input)) {
                        showFragment(entryFragment)
                    } else {
                        showSearchingFragment(input)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        requireViewById<EditText>(R.id.etContent).setOnClickListener { onInputClick(it) }
        requireViewById<EditText>(R.id.etContent).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(v, hasFocus) }
        if (isVoiceSearchEnabled()) {
            // Remembers the last height passed to either callback so repeated reports with an
            // unchanged height are ignored.
            var lastHeightDiff = -1
            keyBoardWatcher.setOnKeyBoardListener(object : KeyBoardWatcher.OnKeyBoardListener {
                // This records the height, sets the keyboard flag to true, cancels any voice
                // session and hides both voice panels.
                override fun onKeyBoardHide(rect: Rect?, heightDiff: Int) {
                    this@SearchActivity.keyboardHeight = heightDiff
                    if (lastHeightDiff != heightDiff) {
                        lastHeightDiff = heightDiff
                        setKeyboardShown(true)
                        resetVoicePrompt()
                        requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
                        requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).visibility = View.GONE
                    }
                }

                // The panels' bottom margin is this height minus the one stored by the hide
                // callback; e.g. hide at 120 and show at 900 gives a margin of 780 for both voice
                // panels.
                override fun onKeyBoardShow(rect: Rect?, heightDiff: Int) {
                    val diff = heightDiff - keyboardHeight
                    if (lastHeightDiff != heightDiff) {
                        lastHeightDiff = heightDiff
                        setKeyboardShown(false)
                        requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
                        requireViewById<RelativeLayout>(R.id.rlRecognizing).visibility = View.GONE
                        requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).visibility = View.VISIBLE
                        (requireViewById<LinearLayout>(R.id.llVoiceSearch).layoutParams as RelativeLayout.LayoutParams)
                            .apply {
                                setMargins(0, 0, 0, diff)
                                requireViewById<LinearLayout>(R.id.llVoiceSearch).layoutParams = this
                            }
                        (requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).layoutParams as RelativeLayout.LayoutParams)
                            .apply {
                                setMargins(0, 0, 0, diff)
                                requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).layoutParams =
                                    this
                            }
                    }

                }
            })
            initTouchSpeak()
        } else {
            requireViewById<LinearLayout>(R.id.llVoiceSearch).visibility = View.GONE
            requireViewById<RelativeLayout>(R.id.rlTouchSpeakBg).visibility = View.GONE
        }

    }

    /**
     * Any live recognition is cancelled here, and the keyboard watcher is released only when it
     * was set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetVoicePrompt()
        if (isVoiceSearchEnabled()) {
            keyBoardWatcher.release()
        }
    }

    fun setCancelling(cancelling: Boolean) {
        this.cancelling = cancelling
    }

    fun setError(error: Boolean) {
        hasError = error
    }

    fun setKeyboardShown(keyboardShown: Boolean) {
        this.keyboardShown = keyboardShown
    }

    fun setNoResult(noResult: Boolean) {
        hasNoResult = noResult
    }
}
