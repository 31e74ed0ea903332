/*
 * Hosts the assistant chat screen. It holds a chat list fragment, a bottom input bar with text,
 * hold-to-talk voice, emoji and app panels, an FAQ dropdown shown while typing, and a weather
 * strip fed by location. The keyboard listener, the panel handlers and updateInputMode share
 * inputMode, keyboardHeight, bottomInset and isAttachVisible, so a panel appears only once the
 * keyboard has closed. Typed, spoken, FAQ and emoji messages all go through the ChatFragment,
 * which exists only after initChatFragment runs, either directly or after the tag guide dialog.
 * The presenter returns weather, FAQ and app items through the View callbacks.
 */
package com.fenlarex.jalvitro.assistant.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity
import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo
import com.fenlarex.jalvitro.assistant.entities.ChatEmojiEntity
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.assistant.entities.response.WeatherRsp
import com.fenlarex.jalvitro.assistant.fragment.ChatAppFragment
import com.fenlarex.jalvitro.assistant.fragment.ChatFragment
import com.fenlarex.jalvitro.assistant.fragment.EmojiFragment
import com.fenlarex.jalvitro.assistant.presenter.AssistantMainPresenter
import com.fenlarex.jalvitro.assistant.view.AiMainGuideDialog
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.location.GATLocation
import com.fenlarex.jalvitro.location.LocationInfo
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.GradientDrawableUtils
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.AiGuideStore
import unnamed.AiStyleHolder
import unnamed.FestivalStyleCache
import unnamed.AssetDrawableLoader
import unnamed.AssistantChatBinding
import unnamed.AssistantMainContract
import unnamed.ChatListener
import unnamed.ChatSubscriber
import unnamed.KeyboardHeightHelper
import unnamed.LanguageManager
import unnamed.LocationCache
import unnamed.LoginLabel
import unnamed.MainScheduler
import org.greenrobot.eventbus.Subscribe as OnBusEvent
import unnamed.PageAnnotation
import unnamed.PermissionHelper
import unnamed.R
import unnamed.SchedulerProvider
import unnamed.SpeechListener
import unnamed.VoiceRecognizer
import unnamed.ViewBindingProperty

/**
 * Implements the guide dialog, chat fragment, presenter view and chat listener callbacks so each
 * of them can call back into this screen.
 */
@LoginLabel("AI智能助手页")
@PageAnnotation
class AssistantMainActivity : BaseActivity(), ChatFragment.ChatFragmentCallback,
    AiMainGuideDialog.IAiMainGuideDialogListener, AssistantMainContract.View, ChatListener {
    companion object {
        /**
         * Intent extra that handleIntent reads into messageId; initChatFragment then passes it to
         * the chat fragment's init request.
         */
        private const val KEY_MSG_ID = "msg_id"
    }

    /**
     * Reports keyboard show and hide with a height; keyBoardListener is attached in initView and
     * the helper is destroyed in onDestroy.
     */
    private val keyBoardHelper by lazy { KeyboardHeightHelper(this) }
    /**
     * Internal so that InputTextWatcher can call searchFaq on it.
     */
    internal val voicePresenter: AssistantMainContract.Presenter by lazy {
        AssistantMainPresenter(this)
    }
    private val permissionHelper by lazy {
        PermissionHelper(this)
    }
    private val emojiFragment by lazy {
        EmojiFragment { emoji -> sendEmojiMessage(emoji) }
    }
    /**
     * Set only by initChatFragment; every caller null-checks it before casting to ChatFragment, so
     * nothing is sent while it is null.
     */
    private var chatFragment: Fragment? = null
    private var appFragment: ChatAppFragment? = null
    private var disposable: Disposable? = null
    /**
     * Shared list of bottom apps, refilled in place by onItemsChanged and handed to
     * ChatAppFragment.
     */
    private val chatApps = arrayListOf<ChatBottomAppInfo>()
    /**
     * 2 is text mode, with the edit box visible; any other value is voice mode, with the
     * hold-to-talk button. updateInputMode renders it.
     */
    private var inputMode = 2
    /**
     * Last keyboard height from the listener. It is -1 until the first callback, so the first
     * report is never skipped as unchanged. A value above bottomInset means the keyboard is open.
     */
    private var keyboardHeight = -1
    /**
     * Margins and paddings for the FAQ rows and dividers, which are built in code.
     */
    private val mMarginPx by lazy { resources.getDimensionPixelSize(R.dimen.dp_16) }
    private val mDividerHeight by lazy { resources.getDimensionPixelSize(R.dimen.dp_1) }
    private val mPaddingHorizontal by lazy { resources.getDimensionPixelSize(R.dimen.dp_16) }
    private val mPaddingVertical by lazy { resources.getDimensionPixelSize(R.dimen.dp_12) }
    /**
     * Message id from the launch intent, forwarded to the chat fragment on init.
     */
    @JvmField
    var messageId: String? = ""
    private val binding by ViewBindingProperty { activity: AssistantMainActivity -> AssistantChatBinding.bind(activity.contentView) }
    /**
     * True while the finger is outside the voice button or the gesture was cancelled. In that case
     * the release cancels instead of stopping recognition, and results are ignored.
     */
    private var isCancelVoice = false
    /**
     * Set by the speech error callback so that the release handler leaves the recognizer alone
     * once it has failed.
     */
    private var isVoiceError = false

    private val voiceTouchListener = View.OnTouchListener { view: View, motionEvent: MotionEvent? ->
        onVoiceTouch(view, motionEvent)
    }
    /**
     * Full height of rlRoot with no keyboard, captured at the first keyboard show; -1 means it has
     * not been measured yet.
     */
    private var emojiPanelHeight = -1
    private val keyBoardListener = object : KeyboardHeightHelper.Listener {
        // On hide, the reported value is the remaining bottom inset. It is stored before the
        // duplicate check so that the open/closed comparisons stay current. The root then gets its
        // full height back, and a panel requested while the keyboard was up is shown now.
        override fun onKeyBoardHide(rect: Rect, i: Int) {
            bottomInset = i
            if (keyboardHeight == i) {
                return
            }
            keyboardHeight = i
            val layoutParams = binding.rlRoot.layoutParams
            if (emojiPanelHeight != -1) {
                layoutParams.height = emojiPanelHeight
                binding.rlRoot.layoutParams = layoutParams
            }
            if (isAttachVisible) {
                binding.flAttach.visibility = View.VISIBLE
            }
            if (chatFragment != null) {
                (chatFragment as ChatFragment).resetPendingPosition()
            }
            binding.llInput.visibility = View.VISIBLE
            binding.etInput.clearFocus()
        }

        override fun onKeyBoardShow(rect: Rect, i: Int) {
            if (keyboardHeight == i) {
                return
            }
            keyboardHeight = i
            val layoutParams = binding.rlRoot.layoutParams
            if (emojiPanelHeight == -1) {
                emojiPanelHeight = binding.rlRoot.measuredHeight
            }
            // Shrinks the root so the content sits above the keyboard. With a full height of 2000
            // px, a keyboard of 800 and an inset of 100, the root becomes 1300 px.
            layoutParams.height = emojiPanelHeight - i + bottomInset
            binding.rlRoot.layoutParams = layoutParams
            if (chatFragment != null) {
                val fragment = (chatFragment as ChatFragment)
                // The input bar is hidden while the chat has an active card and shown otherwise.
                if (fragment.hasActiveCard()) {
                    binding.llInput.visibility = View.GONE
                } else {
                    binding.llInput.visibility = View.VISIBLE
                }
                fragment.scrollToPendingCard()
            }
            // Opening the keyboard resets the face button to its emoji icon.
            setFaceViewVisibleState(true)
            trackHelper.onButtonClick("AI输入框")
        }
    }
    private var isAttachVisible: Boolean = false
    private var voiceButtonBackground: GradientDrawable? = null
    /**
     * Bottom inset reported when the keyboard hides; it stays 0 until then.
     */
    private var bottomInset = 0

    private val speechListener: SpeechListener = object : SpeechListener {
        override fun onResult(result: String, isLast: Boolean) {
            val str = result.trim()
            // Only the final result of an uncancelled session is sent. A final result that is
            // blank after trimming shows the no-result hint instead.
            if (!isCancelVoice && isLast && !TextUtils.isEmpty(str)) {
                if (chatFragment != null) {
                    (chatFragment as ChatFragment).sendText(str, "")
                }
            } else if (!isCancelVoice && isLast) {
                val notRecognitionResult = getString(R.string.string_not_recognition_result)
                showErrorMessage(notRecognitionResult)
            }
        }

        override fun onBeginOfSpeech() {}

        override fun onEndOfSpeech() {
            // Hides the recording mask as soon as the recognizer reports the end of speech, even
            // if the finger is still down.
            binding.rlMaskVoice.visibility = View.GONE
        }

        override fun onError(msg: String?) {
            isVoiceError = true
            // Drops everything from the first '(' on, so a message like "Network error(code)"
            // shows as "Network error". A null message shows nothing.
            val index = msg?.indexOf("(") ?: -1
            val text = if (index != -1) msg?.substring(0, index) else msg
            if (text != null) {
                showErrorMessage(text)
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

        override fun onInit(status: Int) {}

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {}
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_assistant_main
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        messageId = intent.getStringExtra(KEY_MSG_ID)
    }

    override fun immersive() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.darkMode(this)
        StatusBarUtils.setPaddingSmart(this, binding.llToolbar)
    }

    override fun initData() {
        binding.ivAssistant.setImageDrawable(
            AssetDrawableLoader.load(this, "icon_ai_assistant_robot.png")
        )
        // The tag guide dialog is shown only when tag JSON exists and the guide has not been shown
        // before; otherwise the chat starts at once. When the dialog is shown, onSkipped or
        // onTagsConfirmed starts the chat later.
        val str = AiGuideStore.getTagsJson(this)
        val isFinished = AiGuideStore.isTagsShown(this)
        if (str.isEmpty() || isFinished) {
            initChatFragment()
        } else {
            val investigationClass = str
            AiMainGuideDialog.newInstance(investigationClass)
                .show(supportFragmentManager, AssistantMainActivity::class.java.name + "-tags")
        }
        // Location and weather load whether or not the guide is shown.
        startLocating()
    }

    override fun initView() {
        BusManager.register(this)
        hideActionBar()
        binding.apply {
            // Every view in the tree gets the attach-closing touch listener. Views that get their
            // own touch listener below, such as tvVoice, replace it.
            setTouchListenerRecursive(rlRoot)

            ivBack.setOnClickListener { onBackClick(it) }
            rlRobot.setOnClickListener { onScenarioClick(it) }
            tvVoice.setOnTouchListener(voiceTouchListener)
            tvVoice.setOnTouchListener(voiceTouchListener)
            keyBoardHelper.addListener(keyBoardListener)
            rlFace.setOnClickListener { onEmojiClick(binding, it) }
            ivMore.setOnClickListener { onAppsClick(binding, it) }
            flAttach.setOnClickListener { onPlaceholderClick(it) }
            rlInputType.setOnClickListener { onVoiceToggle(it) }
            etInput.setHorizontallyScrolling(false)
            // The input wraps and grows up to three lines instead of scrolling sideways.
            etInput.maxLines = 3

            etInput.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(binding, v, actionId, event)
            }
            etInput.addTextChangedListener(InputTextWatcher(binding, this@AssistantMainActivity))
            etInput.setOnFocusChangeListener { v: View, hasFocus:Boolean ->
                onFocusChange(v, hasFocus)
            }

            // Applies a cached festival style at startup, if there is one, without refreshing the
            // chat list.
            val aiStyleEntity = FestivalStyleCache.getStyleEntity(this@AssistantMainActivity)
            if (aiStyleEntity != null) {
                updateStyle(aiStyleEntity, false)
            }

            // Renders the initial text mode without popping up the keyboard.
            updateInputMode(false)
        }
    }

    // Every view except the input toolbar buttons closes the attach panel when touched.
    private fun setTouchListenerRecursive(view: View) {
        if (view.id != R.id.rlFace && view.id != R.id.ivMore && view.id != R.id.rlInputType) {
            view.setOnTouchListener { v, event -> onAttachTouch(v, event) }
        }
        // Recurses through the whole tree, so touches on nested children are caught too.
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (index in 0 until childCount) {
                setTouchListenerRecursive(view.getChildAt(index))
            }
        }
    }

    private fun onFocusChange(view: View, hasFocus: Boolean) {

    }

    /**
     * Always returns true, so every editor action is consumed. Only actionId 4,
     * EditorInfo.IME_ACTION_SEND, sends the trimmed text, and blank text sends nothing. The box is
     * cleared only if a chat fragment took the text.
     */
    private fun onEditorAction(z: AssistantChatBinding, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true.apply {
            if (actionId == 4) {
                val text = view?.text?.toString()?.trim()?.toString() ?: ""
                if (text.isNotEmpty()) {
                    if (chatFragment != null) {
                        (chatFragment as ChatFragment).sendText(text, "")
                        z.etInput.text.clear()
                    }
                }
            }
        }
    }

    private fun onVoiceToggle(it: View) {
        // Switching the input type drops any pending panel and restores the emoji icon.
        isAttachVisible = false
        setFaceViewVisibleState(true)
        // The tracking event fires only when switching from text to voice.
        inputMode = if (inputMode == 2) {
            trackHelper.onButtonClick("AI语音图标")
            1
        } else {
            2
        }
        // Opens the keyboard when the switch ends in text mode; voice mode hides it.
        updateInputMode(true)
    }

    private fun onPlaceholderClick(it: View) {

    }

    /**
     * Toggles the apps panel. A tap while it is visible closes it and returns to text input with
     * the keyboard. Otherwise the keyboard is hidden and the panel is shown at 240 dp.
     */
    private fun onAppsClick(z: AssistantChatBinding, it: View) {
        trackHelper.onButtonClick("AI加号按钮")
        inputMode = 2
        if (appFragment != null && appFragment!!.isAdded && z.flAttach.visibility == View.VISIBLE) {
            z.flAttach.visibility = View.GONE
            isAttachVisible = false
            updateInputMode(true)
        } else {
            setFaceViewVisibleState(true)
            // Forces text mode without the keyboard. This also hides flAttach, which
            // showAttachArea then shows again.
            updateInputMode(false)
            hideSoftInputOrAttach(true)
            showAttachArea()
            z.flAttach.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_240)
            // The fragment is rebuilt when it is missing or its list is empty, so a fragment
            // created before the apps arrived is replaced.
            if (appFragment == null || appFragment?.chatApps?.isEmpty() == true) {
                appFragment = ChatAppFragment(chatApps)
            }
            appFragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.flAttach, it, "chat_app_fragment").commit()
            }
            // Keeps the chat scrolled to the latest message after the panel changes the layout.
            refreshChatFragment()
        }
    }

    /**
     * Toggles the emoji panel. ivFaceKeyBoard being visible means the emoji panel is the open one,
     * because opening it swaps the face icon for the keyboard icon. Closing returns to text input
     * with the keyboard; opening hides the keyboard and shows the panel at 250 dp.
     */
    private fun onEmojiClick(z: AssistantChatBinding, it: View) {
        trackHelper.onButtonClick("AI表情按钮")
        inputMode = 2
        if (emojiFragment.isAdded && z.ivFaceKeyBoard.visibility == View.VISIBLE) {
            setFaceViewVisibleState(true)
            z.flAttach.visibility = View.GONE
            isAttachVisible = false
            updateInputMode(true)
        } else {
            updateInputMode(false)
            hideSoftInputOrAttach(true)
            setFaceViewVisibleState(false)
            showAttachArea()
            z.flAttach.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_250)
            supportFragmentManager.beginTransaction()
                .replace(R.id.flAttach, emojiFragment, "emoji_fragment").commit()
            refreshChatFragment()
        }
    }

    private fun refreshChatFragment() {
        if (chatFragment != null) {
            (chatFragment as ChatFragment).scrollToLatest()
        }
    }

    /**
     * Guide skipped: commits an empty tag list, marks the guide as shown so it is not offered
     * again, then starts the chat.
     */
    override fun onSkipped() {
        trackHelper.onButtonClick("AI选择标签-跳过")
        voicePresenter.commitTags(arrayListOf())
        AiGuideStore.markTagsShown(this)
        initChatFragment()
    }

    /**
     * Same as onSkipped, but with the chosen tag ids and no tracking event.
     */
    override fun onTagsConfirmed(ids: ArrayList<String>) {
        voicePresenter.commitTags(ids)
        AiGuideStore.markTagsShown(this)
        initChatFragment()
    }

    /**
     * Replaces the app list contents in place. If the input bar had been hidden, it is shown again
     * and locating restarts.
     */
    override fun onItemsChanged(list: List<ChatBottomAppInfo>?) {
        chatApps.clear()
        list?.forEach { app: ChatBottomAppInfo ->
            chatApps.add(
                app
            )
        }
        if (binding.llInput.visibility == View.GONE) {
            binding.llInput.visibility = View.VISIBLE
            startLocating()
        }
    }

    /**
     * With the keyboard open (height above the bottom inset), only the keyboard and the FAQ list
     * are hidden and the panel stays. With the keyboard closed, the panel is hidden only when
     * isHideAttach is true, and the face icon is reset.
     */
    override fun hideSoftInputOrAttach(isHideAttach: Boolean) {
        if (keyboardHeight > bottomInset) {
            hideFaceAndKeyboard()
        } else if (binding.flAttach.visibility == View.VISIBLE && isHideAttach) {
            binding.flAttach.visibility = View.GONE
            setFaceViewVisibleState(true)
        }
    }

    /**
     * Rebuilds the FAQ dropdown with a divider between rows but not before the first row, so three
     * questions give five child views. An empty list hides the dropdown.
     */
    override fun onFaqLoaded(faqList: ArrayList<String>) {
        binding.llFaq.visibility = if (faqList.isEmpty()) View.GONE else View.VISIBLE
        binding.llFaq.removeAllViews()
        faqList.forEachIndexed { index: Int, s: String ->
            if (index != 0) {
                binding.llFaq.addView(createDividerView())
            }
            val faqTextView = createFaqTextView(s)
            faqTextView.setOnClickListener { v ->
                onFaqClick(faqTextView, this, binding, v)
            }
            binding.llFaq.addView(faqTextView)
        }
    }

    private fun createDividerView(): View {
        return View(getContext()).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.color_f2f2f2
                )
            )
            // Full-width line mDividerHeight tall, inset by mMarginPx on both sides.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight).apply {
                setMargins(mMarginPx, 0, mMarginPx, 0)
            }
        }
    }

    override fun onWeatherLoaded(
        weather: WeatherRsp.Weather
    ) {
        binding.apply {
            // A null image URL is passed as an empty string; a null temperature or text keeps the
            // previous label.
            AppImageLoader.loadDefault(ivWeather, weather.imageUrl ?: "")
            weather.temperature?.let {
                tvTemperature.text = it
            }
            weather.text?.let {
                tvClimate.text = it
            }
        }
    }

    /**
     * Hides the input bar on a presenter error; onItemsChanged is what shows it again.
     */
    override fun onError2(throwable: Throwable?) {
        binding.llInput.visibility = View.GONE
    }

    /**
     * Same effect as onError2.
     */
    override fun onFinished() {
        binding.llInput.visibility = View.GONE
    }

    /**
     * The binding parameter is the activity itself, so binding.binding is its view binding. Sends
     * the tapped question text as a chat message, then hides the dropdown and clears the box, and
     * through InputTextWatcher the empty box keeps the dropdown hidden.
     */
    private fun onFaqClick(
        itemView: TextView,
        binding: AssistantMainActivity,
        z: AssistantChatBinding,
        view: View
    ) {
        val chatRequestEntity = ChatRequestEntity().apply {
            text = itemView.text.toString()
        }
        binding.sendChatMessage(chatRequestEntity.text, chatRequestEntity, null)
        binding.binding.llFaq.visibility = View.GONE
        z.etInput.text.clear()
    }

    /**
     * Single-line row ellipsized at the end. The text is parsed as HTML, and null becomes an empty
     * string.
     */
    private fun createFaqTextView(text: String?): TextView {
        return TextView(getContext()).apply {
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14.0f
            setTextColor(ContextCompat.getColor(context, R.color.color_111))
            this.text = Html.fromHtml(text ?: "")
        }
    }

    private fun onBackClick(view: View) {
        trackHelper.onButtonClick("AI返回按钮")
        onBackPressed()
    }

    /**
     * Tapping the robot sends a request that sets only the scenario payload; its text is left at
     * whatever ChatRequestEntity starts with.
     */
    private fun onScenarioClick(view: View) {
        trackHelper.onButtonClick("导航栏给仔形象")
        val chatRequestEntity = ChatRequestEntity().apply {
            payload = "PASSIVE_SCENARIO-RANDOM_RESPONSE"
        }
        sendChatMessage(chatRequestEntity.text, chatRequestEntity, null)
    }

    /**
     * Hold-to-talk handler. It returns true so the button receives the whole gesture, and a null
     * event matches no branch.
     */
    private fun onVoiceTouch(
        view: View, motionEvent: MotionEvent?
    ): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                trackHelper.onButtonClick("AI按住说话按钮")
                // Disposing a pending error timer runs its action through doOnDispose, so the
                // previous error banner closes at once.
                disposable?.dispose()
                view.background = voiceButtonBackground
                val textView = view as TextView
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff))
                textView.text = getString(R.string.string_ai_release_finger)
                binding.rlMaskVoice.visibility = View.VISIBLE
                isCancelVoice = false
                isVoiceError = false
                updateVoiceHint()
                // The recognition language follows the app's current locale.
                VoiceRecognizer.checkPermissionAndStart(
                    this,
                    LanguageManager.getLocale().language,
                    speechListener = speechListener
                )

            }

            MotionEvent.ACTION_MOVE -> {
                // The cancel state tracks whether the finger is outside the button. Sliding out
                // sets it, sliding back clears it, and the hint refreshes only when it changes.
                if (isCancelVoice != !isPointInView(
                        view, motionEvent!!.rawX, motionEvent.rawY
                    )
                ) {
                    isCancelVoice = !isCancelVoice
                    updateVoiceHint()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A gesture cancelled by the system is always treated as a cancel.
                if (motionEvent?.action == MotionEvent.ACTION_CANCEL) {
                    isCancelVoice = true
                }
                view.setBackgroundResource(R.drawable.bg_assistant_btn_voice)
                val textView = view as TextView
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_111))
                textView.text = getString(R.string.string_ai_press_speak)
                binding.rlMaskVoice.visibility = View.GONE
                val voiceService = VoiceRecognizer
                // After a recognizer error, neither call is made. Otherwise a cancelled gesture
                // calls cancelListening and a normal release calls stopListening.
                if (isCancelVoice && !isVoiceError) {
                    voiceService.cancelListening()
                } else if (!isVoiceError) {
                    voiceService.stopListening()
                }
            }
        }
        return true
    }

    /**
     * Swaps the mask between the cancel icon and the wave animation; the wave drawable is loaded
     * from assets only once.
     */
    private fun updateVoiceHint() {
        if (isCancelVoice) {
            binding.ivVoiceCancel.visibility = View.VISIBLE
            binding.ivVoiceWave.visibility = View.INVISIBLE
            binding.tvVoicePrompt.setBackgroundResource(R.drawable.bg_voice_prompt)
            binding.tvVoicePrompt.text = getString(R.string.string_ai_hands_up_cancel_send)
        } else {
            binding.ivVoiceWave.visibility = View.VISIBLE
            binding.ivVoiceCancel.visibility = View.INVISIBLE
            binding.tvVoicePrompt.background = null
            binding.tvVoicePrompt.text = getString(R.string.string_ai_scroll_up_cancel_send)
            if (binding.ivVoiceWave.drawable == null) {
                val apng = AssetDrawableLoader.load(
                    this, "anim_ai_voice_wave.png"
                )
                binding.ivVoiceWave.setImageDrawable(apng)
            }
        }

    }

    /**
     * A touch-up on any covered view closes the attach panel. On the edit box the keyboard is left
     * as it is; elsewhere the keyboard and the FAQ list are hidden too. Returns false so the view
     * still handles the touch normally.
     */
    private fun onAttachTouch(
        view: View, motionEvent: MotionEvent
    ): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            isAttachVisible = false
            if (view is EditText) {
                binding.flAttach.visibility = View.GONE
            } else {
                hideFaceAndKeyboard()
                binding.flAttach.visibility = View.GONE
            }
        }
        return false
    }

    /**
     * Hides the FAQ dropdown and the soft keyboard but not the attach panel.
     */
    private fun hideFaceAndKeyboard() {
        binding.llFaq.visibility = View.GONE
        SoftKeyboardUtil.hideSoftInput(getContext(), binding.etInput)
    }

    /**
     * Tests raw screen coordinates against the view's on-screen bounds. A view at (100, 1800)
     * sized 300x120 contains (250, 1850) but not (250, 1950), because its bottom edge is 1920.
     */
    fun isPointInView(
        view: View, f: Float, f2: Float
    ): Boolean {
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val i = intArray[0]
        val i2 = intArray[1]
        return Rect(
            i,
            i2,
            view.width + i,
            view.height + i2
        ).contains(f.toInt(), f2.toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard tracking and the bus registration set up in initView.
        keyBoardHelper.destroy()
        BusManager.unregister(this)
    }

    /**
     * Forwards to the chat fragment; nothing is sent before initChatFragment runs.
     */
    override fun sendChatMessage(
        text: String?, chatEntity: ChatRequestEntity?, subscriber: ChatSubscriber?
    ) {
        if (chatFragment != null) {
            (chatFragment as ChatFragment).sendChatMessage(text, chatEntity, subscriber)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The no-location bar is visible only when permission was refused, so coming back to the
        // screen, for example from app settings, tries again.
        if (binding.llNotLocation.visibility == View.VISIBLE) {
            startLocating()
        }
    }

    /**
     * Shows either the weather strip or the no-location bar. A tap on the bar opens a dialog whose
     * OK button opens this app's system settings page.
     */
    private fun setLocationServiceVisible(hasLocationService: Boolean) {
        if (hasLocationService) {
            binding.llNotLocation.visibility = View.GONE
            binding.llWeather.visibility = View.VISIBLE
        } else {
            binding.llNotLocation.visibility = View.VISIBLE
            binding.llWeather.visibility = View.GONE
            binding.llNotLocation.setOnClickListener { v: View ->
                run {
                    AlertDialogUtils.newBuilder(this)
                        .setTitle(this.getString(R.string.string_ai_prompt_location_service_disable_title))
                        .setContent(R.string.string_ai_prompt_location_service_disable)
                        .setCancelBtn(R.string.string_cancel)
                        .setOKBtn(R.string.string_ai_goto_open).setOKBtnTextColor(
                            ContextCompat.getColor(
                                this, R.color.color_fc6621
                            )
                        ).setOKCallback {
                            val appSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            appSettings.data = Uri.parse("package:${packageName}")
                            startActivity(appSettings)
                        }.show()
                }
            }
        }
    }

    /**
     * Runs the permission request. True shows the weather strip and fetches a fix; false shows the
     * no-location bar.
     */
    fun requestPermission() {
        Observable.just("").compose(
            permissionHelper.ensure(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ).subscribe(object : Observer<Boolean> {
            override fun onComplete() {}
            override fun onError(e: Throwable) {}
            override fun onNext(aBoolean: Boolean) {
                setLocationServiceVisible(aBoolean)
                if (aBoolean) {
                    fetchLocationNow()
                }
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // A touch-down outside the visible FAQ dropdown hides it, and the event is still
        // dispatched normally.
        if (motionEvent.action == MotionEvent.ACTION_DOWN && binding.llFaq.visibility == View.VISIBLE) {
            val rect = Rect()
            binding.llFaq.getGlobalVisibleRect(rect)
            if (!rect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                binding.llFaq.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Replaces the recording mask with the error banner, which ClearErrorAction hides after the
     * default delay.
     */
    private fun showErrorMessage(errorMsg: String) {
        val z = binding
        z.rlMaskVoice.visibility = View.GONE
        z.rlVoiceError.visibility = View.VISIBLE
        z.tvErrorText.text = errorMsg
        delayThenRun(function = ClearErrorAction(z))
    }

    /**
     * There are three paths. A cached location loads weather at once. Granted permissions go
     * straight to requestPermission. Otherwise a dialog asks first, and cancelling it closes the
     * screen.
     */
    fun startLocating() {
        if (LocationCache.hasLocation()) {
            setLocationServiceVisible(true)
            LocationCache.withLocation { longitude: Double, latitude: Double, cityCode: String?, city: String? ->
                voicePresenter.loadWeather(
                    longitude.toString(),
                    latitude.toString(),
                    cityCode ?: "",
                    city ?: ""
                )
            }
        } else if (checkPermission()) {
            requestPermission()
        } else {
            AlertDialogUtils.newBuilder(this).setOKBtn(R.string.string_ok)
                .setCancelBtn(R.string.string_cancel)
                .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_fc6621))
                .setTitle("\"云帆\"想访问您的位置权限").setCanceledOnTouchOutside(false)
                .setContent("\"云帆\"需要您的位置信息，呼叫附近车辆，完成出行服务")
                .setCancelCallback { finish() }
                .setOKCallback { requestPermission() }.show()
        }
    }

    /**
     * True only when both fine and coarse location are granted.
     */
    fun checkPermission(): Boolean {
        val isPermit1 = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isPermit =
            isPermit1 && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        return isPermit
    }

    /**
     * Marks a panel as wanted. It is shown now only if the keyboard is closed; otherwise
     * onKeyBoardHide shows it once the keyboard goes.
     */
    fun showAttachArea() {
        isAttachVisible = true
        if (keyboardHeight <= bottomInset) {
            binding.flAttach.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses a fragment already registered under this tag, as after recreation, instead of adding
     * a second chat list.
     */
    fun initChatFragment() {
        val requestEntity = InitChatRequestEntity()
        requestEntity.messageId = messageId
        val tag: String = AssistantMainActivity::class.java.name + "-chatContainer"
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(
            tag
        )
        if (fragment == null) {
            fragment = ChatFragment.newInstance(requestEntity)
            supportFragmentManager.beginTransaction()
                .add(R.id.flContent, fragment, tag)
                .commit()
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commit()
        }
        chatFragment = fragment
    }

    /**
     * Once a chat session starts, the guide counts as shown.
     */
    override fun onSessionStart() {
        AiGuideStore.markTagsShown(this)
    }

    /**
     * A custom avatar overrides the style's avatar images. Colours arrive as RGBA strings and are
     * converted to ARGB, falling back to the given hex values. The chat fragment is restyled only
     * if it exists.
     */
    fun updateStyle(styleEntity: AiStyleEntity, isNeedNotifyList: Boolean = false) {
        if (AiStyleHolder.hasCustomAvatar(getContext())) {
            val pair = AiStyleHolder.getCustomAvatar(getContext())
            AppImageLoader.loadWithPlaceholder(binding.ivRobotBg, pair.first, R.drawable.bg_ai_assistant_icon)
            AppImageLoader.loadDefault(binding.ivRobotFg, pair.second)
        } else {
            AppImageLoader.loadWithPlaceholder(binding.ivRobotBg, styleEntity.chatBotAvatarBg, R.drawable.bg_ai_assistant_icon)
            AppImageLoader.loadDefault(binding.ivRobotFg, styleEntity.chatBotAvatarFg)
        }
        AppImageLoader.loadWithPlaceholder(binding.ivNavigationBg, styleEntity.chatbotNavigationBg, R.mipmap.bg_assistant_header)
        val weatherTextColor = ColorUtils.parseColorRGBA2ARGB(styleEntity.weatherTextColor, "#333333")
        binding.tvTemperature.setTextColor(weatherTextColor)
        binding.tvClimate.setTextColor(weatherTextColor)
        binding.tvNotPermission.setTextColor(weatherTextColor)
        AppImageLoader.loadWithPlaceholder(
            binding.ivInputKeyBoard, styleEntity.inputMethodIconKb,
            R.mipmap.icon_assistant_softkeyboard
        )
        AppImageLoader.loadWithPlaceholder(binding.ivInputVoice, styleEntity.inputMethodIconVoice, R.mipmap.icon_assistant_voice)
        // Background the voice button takes while it is pressed.
        voiceButtonBackground = GradientDrawableUtils(getContext())
            .setColor(
                ColorUtils.parseColorRGBA2ARGB(
                    styleEntity.voiceButtonSelectedColor, "#fed1b5"
                )
            ).setCornerRadius(R.dimen.dp_18)
            .setSize(R.dimen.dp_36, R.dimen.dp_36)
            .build()

        if (chatFragment != null) {
            (chatFragment as ChatFragment).applyStyle(styleEntity, isNeedNotifyList)
        }
    }

    /**
     * Restyles when a style switch arrives on the bus, this time also refreshing the chat list.
     */
    @OnBusEvent
    fun onAiStyleSwitchEvent(aiStyleSwitchEvent: AiStyleHolder) {
        updateStyle(aiStyleSwitchEvent.styleEntity, true)
    }

    /**
     * Copies the emoji's id, text and image into a chat entity. The text box is cleared only when
     * the emoji was sent.
     */
    private fun sendEmojiMessage(emoji: EmojiRsp.Emoji) {
        if (chatFragment != null) {
            val chatEmojiEntity = ChatEmojiEntity()
            chatEmojiEntity.id = emoji.id
            chatEmojiEntity.text = emoji.text
            chatEmojiEntity.imageUrl = emoji.imageUrl
            (chatFragment as ChatFragment).sendEmoji(chatEmojiEntity)
            binding.etInput.text.clear()
        }
    }

    /**
     * The emoji icon and the keyboard icon share one slot; false means the emoji panel is open.
     */
    private fun setFaceViewVisibleState(isShowFaceView: Boolean) {
        if (isShowFaceView) {
            binding.ivFace.visibility = View.VISIBLE
            binding.ivFaceKeyBoard.visibility = View.GONE
        } else {
            binding.ivFace.visibility = View.GONE
            binding.ivFaceKeyBoard.visibility = View.VISIBLE
        }
    }

    /**
     * Receives true in text mode, which shows the voice icon used to switch to voice.
     */
    private fun showVoiceView(isShowVoiceView: Boolean) {
        if (isShowVoiceView) {
            binding.ivInputVoice.visibility = View.VISIBLE
            binding.ivInputKeyBoard.visibility = View.GONE
        } else {
            binding.ivInputVoice.visibility = View.GONE
            binding.ivInputKeyBoard.visibility = View.VISIBLE
        }
    }

    /**
     * Always closes the attach panel first. Mode 2 then shows the edit box and can open the
     * keyboard; any other mode shows the voice button with the keyboard and FAQ list hidden.
     */
    private fun updateInputMode(needOpenSoftInput: Boolean = true) {
        binding.flAttach.visibility = View.GONE
        showVoiceView(inputMode == 2)
        if (inputMode == 2) {
            binding.etInput.visibility = View.VISIBLE
            binding.tvVoice.visibility = View.GONE
            if (needOpenSoftInput) {
                SoftKeyboardUtil.openSoftInput(binding.etInput)
            }
        } else {
            binding.etInput.visibility = View.GONE
            binding.tvVoice.visibility = View.VISIBLE
            hideFaceAndKeyboard()
        }
    }

    private fun fetchLocationNow() {
        // Takes one fix on a background scheduler, delivers it on main and drops it at destroy.
        // Only errorCode 0 is used: the location is cached for later startLocating calls and
        // weather is loaded. Other results leave the screen as it is.
        GATLocation(this).createLocationClient(true, false).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(SchedulerProvider.background()).observeOn(MainScheduler.main())
            .doOnNext { locationInfo: LocationInfo? ->
                if (locationInfo != null && locationInfo.errorCode == 0) {
                    LocationCache.save(
                        locationInfo.longitude,
                        locationInfo.latitude,
                        locationInfo.cityCode,
                        locationInfo.city
                    )
                    voicePresenter.loadWeather(
                        locationInfo.longitude.toString(),
                        locationInfo.latitude.toString(),
                        locationInfo.cityCode ?: "",
                        locationInfo.city ?: ""
                    )
                }
            }.subscribe()
    }

    /**
     * Clears the stored handle before running, so a later dispose call made through it does
     * nothing.
     */
    fun clearDisposableAndRun(function: () -> Unit) {
        disposable = null
        function()
    }

    /**
     * Runs function after delay ms, 2 s by default, on main. Disposing early, including at
     * destroy, also runs it through doOnDispose.
     */
    fun delayThenRun(delay: Long = 2000L, function: () -> Unit) {
        disposable = Observable.just("")
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(delay, TimeUnit.MILLISECONDS)
            .doOnDispose { clearDisposableAndRun(function) }
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainScheduler.main())
            .subscribe {
                clearDisposableAndRun(function)
            }
    }

}
