/*
 * Renders one feedback card in a vlayout DelegateAdapter list: a text box with a live character
 * counter, a row of checkable tags and a submit button. onCreateViewHolder builds the card and all
 * its listeners. The tag checkboxes, the FeedbackTextWatcher and the submit click share one tag-id
 * list. After every text or tag change, submit is enabled when any tag is checked or the trimmed
 * text is non-empty. Submitting packs the text, tag ids and feedback fields into a
 * ChatRequestEntity for chatListener. Focus is recorded in currentFocusedAdapter, and the focus
 * helpers act on the EditText kept in feedbackContent.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.assistant.entities.ChatFeedback
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * Implements ChatSubscriber so the submit click can pass the adapter itself to sendChatMessage.
 */
class ChatFeedbackAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>, ChatSubscriber {
    private val context: Context
    private val trackHelper: TrackEventListener
    private val feedbackInfo: ChatFeedback
    /**
     * Holds the EditText from the latest onCreateViewHolder call. It is null until then and
     * replaced by each new holder, so clearInputFocus, hasInputFocus and showInput only reach the
     * newest view.
     */
    private var feedbackContent: EditText? = null
    private val chatListener: ChatListener?
    private val tag = "ChatFeedbackAdapter"

    // 维护一个当前聚焦的Adapter索引
    private var currentFocusedAdapter = -1

    private var pageIndex = 0
    /**
     * Optional; focus and text-box click events are dropped while it is null.
     */
    private var listener: Listener? = null

    constructor(
        mContext: Context,
        mTrackHelper: TrackEventListener,
        mInfo: ChatFeedback,
        mChatListener: ChatListener? = null
    ) {
        this.context = mContext
        this.trackHelper = mTrackHelper
        feedbackInfo = mInfo
        this.chatListener = mChatListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_chat_item_feedback, parent, false)
        val contentLength =
            view.requireViewById<TextView>(R.id.feedbackContentLength)
        val contentInput: EditText? = view.findViewById(R.id.feedbackContent)
        feedbackContent = contentInput
        // The counter's denominator is customizedFeedback.maxLength, or 60 when there is no
        // customizedFeedback. A negative maxLength still shows in the counter but adds no length
        // filter below.
        val defaultMaxLength = feedbackInfo.customizedFeedback?.maxLength ?: 60
        val submitBtn = view.requireViewById<TextView>(R.id.submit)
        // Local to this holder and captured by the watcher, every tag listener and the submit
        // click, so all of them see the same selection. It starts empty, so every tag is created
        // unchecked.
        val tagsIdList = ArrayList<Number>()
        // The !! throws at once if the inflated layout has no feedbackContent view.
        contentInput!!.addTextChangedListener(
            FeedbackTextWatcher(
                contentInput,
                contentLength,
                defaultMaxLength,
                submitBtn,
                tagsIdList
            )
        )
        contentLength.text = "0/$defaultMaxLength"
        if (feedbackInfo.customizedFeedback != null) {
            var maxLengthInputFilter: InputFilter? = null
            val maxlength: Int = feedbackInfo.customizedFeedback.maxLength
            // Only a non-negative maxLength adds a filter; a maxLength of 0 adds one that rejects
            // all input.
            if (maxlength >= 0) {
                maxLengthInputFilter = InputFilter.LengthFilter(maxlength)
            }
            if (maxLengthInputFilter != null) {
                // The length filter is appended after any existing filters instead of replacing
                // them. For example, one filter from the layout becomes an array of two, with the
                // length filter last.
                val originFilters: Array<InputFilter?>? = contentInput.filters
                if (originFilters == null) {
                    contentInput.filters = arrayOf(maxLengthInputFilter)
                } else {
                    val modifyInputFilters: MutableList<InputFilter?> = ArrayList()
                    modifyInputFilters.addAll(originFilters.asList())
                    modifyInputFilters.add(maxLengthInputFilter)
                    contentInput.filters = modifyInputFilters.toTypedArray()
                }
            }
            // The hint is only set when customizedFeedback exists; otherwise the layout's hint
            // stays.
            contentInput.hint = feedbackInfo.customizedFeedback.defaultText
        }
        val tags = view.requireViewById<QMUIFloatLayout>(R.id.tags)
        if (feedbackInfo.tags != null) {
            for (item in feedbackInfo.tags) {
                val tagBtn: CheckBox = LayoutInflater.from(
                    context
                ).inflate(R.layout.layout_ai_chat_item_tag_button, tags, false) as CheckBox
                tagBtn.text = item.text
                tagBtn.setChecked(tagsIdList.contains(item.id))
                tagBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                        if (isChecked) {
                            tagsIdList.add(item.id)
                        } else {
                            tagsIdList.remove(item.id)
                        }
                        // Re-reads the trimmed text so that a tag change alone updates submit. For
                        // example, unchecking the last tag while only spaces are typed (trimmed
                        // length 0) disables it.
                        val contentCount: Int =
                            contentInput.getText().toString().trim().length
                        submitBtn.isEnabled = !tagsIdList.isEmpty() || contentCount > 0
                    }
                })
                tags.addView(tagBtn)
            }
        }
        submitBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                trackHelper.onButtonClick("意见反馈提交按钮")
                val chatRequestEntity = ChatRequestEntity()
                chatRequestEntity.payload = "FEEDBACK_SUBMIT"
                val attachment = JsonObject()
                attachment.addProperty("type", "feedback")
                val extra = JsonObject()
                extra.addProperty("type", feedbackInfo.type)
                // The untrimmed text is sent, while the counter and the enabled check use the
                // trimmed length.
                extra.addProperty("feedback", contentInput.getText().toString())
                extra.addProperty("feedback_message_id", feedbackInfo.feedbackMessageId)
                val tagsArray = JsonArray()
                for (id in tagsIdList) {
                    // Each id is narrowed with toInt, so a fractional Number is truncated.
                    tagsArray.add(id.toInt())
                }
                extra.add("tags", tagsArray)
                attachment.add("extra", extra)
                chatRequestEntity.attachment = attachment
                // Nothing is sent when chatListener is null.
                if (chatListener != null) chatListener.sendChatMessage(null, chatRequestEntity, this@ChatFeedbackAdapter)
            }
        })
        return HomeViewHolder.createViewHolder(context, view)
    }

    // 意见反馈卡片的视图类型
    override fun getItemViewType(position: Int): Int {
        return 127
    }

    override fun getItemCount(): Int {
        // The adapter always holds exactly one card.
        return 1
    }

    // 带偏移量的绑定：设置输入框的焦点、点击与触摸处理
    override fun onBindViewHolderWithOffset(
        holder: RecyclerView.ViewHolder,
        position: Int,
        offsetTotal: Int
    ) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal)
        val editText = holder.itemView.requireViewById<EditText>(R.id.feedbackContent)
        // On gaining focus, records offsetTotal from this bind as the focused position and reports
        // it to the listener. Losing focus leaves the record unchanged.
        editText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                currentFocusedAdapter = offsetTotal
                if (listener != null) {
                    listener!!.onFeedbackFocused(offsetTotal)
                }
            }
        }
        // A tap on the text box only notifies the listener through notifySubmit; it does not send
        // the feedback.
        editText.setOnClickListener { v: View -> notifySubmit() }
        // Every event first asks the parent not to intercept touches. ACTION_DOWN and ACTION_UP
        // then lift that request again, so it stays set only for the other actions, such as moves.
        // Returning false lets the EditText handle the event normally.
        editText.setOnTouchListener { v: View, event: MotionEvent ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    // 创建布局辅助器并登记到当前页面
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title is set on every bind, while the input, the tags and the listeners are set only
        // when the holder is created.
        val title = holder.itemView.requireViewById<TextView>(R.id.title)
        title.text = feedbackInfo.title
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val editText = holder.itemView.findViewById<EditText>(R.id.feedbackContent)
        // 记录的聚焦位置与当前holder位置一致时恢复焦点
        if (currentFocusedAdapter != -1 && currentFocusedAdapter == holder.bindingAdapterPosition) {
            editText?.requestFocus()
            editText?.isFocusable = true
            editText?.isFocusableInTouchMode = true
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val editText = holder.itemView.findViewById<EditText>(R.id.feedbackContent)
        // A detached text box keeps no focus and cannot take it. Focusability returns only in
        // onViewAttachedToWindow when the positions match, or in showInput.
        editText?.clearFocus()
        editText?.isFocusable = false
        editText?.isFocusableInTouchMode = false
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Only feedbackContent is affected, and currentFocusedAdapter is not reset, so a later attach
     * can still restore focus.
     */
    fun clearInputFocus() {
        val inputET: EditText? = feedbackContent
        inputET?.clearFocus()
        inputET?.isFocusable = false
        inputET?.isFocusableInTouchMode = false
    }

    /**
     * Returns -1 until the text box first gains focus.
     */
    fun getFocusedPosition(): Int {
        return currentFocusedAdapter
    }

    fun hasInputFocus(): Boolean {
        val inputET: EditText? = feedbackContent
        // Returns false before any holder has been created.
        return inputET?.hasFocus() ?: false
    }

    fun notifySubmit() {
        if (listener != null) {
            listener!!.onFeedbackSubmit(this)
        }
    }

    /**
     * 将光标聚焦到feedback的输入框中并弹出软键盘
     */
    fun showInput() {
        val inputET: EditText? = feedbackContent
        if (inputET != null) {
            // Focusability is restored first because clearInputFocus and onViewDetachedFromWindow
            // turn it off, and Android does not give focus to a non-focusable view.
            inputET.isFocusable = true
            inputET.isFocusableInTouchMode = true
            inputET.requestFocus()
            inputET.findFocus()
            inputET.isCursorVisible = true

            SoftKeyboardUtil.showSoftInput(context, inputET)
        }
    }


    /**
     * onFeedbackSubmit fires on text-box clicks; onFeedbackFocused receives the offsetTotal
     * recorded on focus.
     */
    interface Listener {
        fun onFeedbackSubmit(adapter: ChatFeedbackAdapter?)
        fun onFeedbackFocused(position: Int)
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * Recomputes the counter and the submit state from the field's current trimmed text after each
     * change. For example, typing "  hi " with maxLength 60 shows 2/60 and enables submit even
     * with no tag checked.
     */
    private class FeedbackTextWatcher(
        private val inputField: EditText,
        private val countView: TextView,
        private val maxLength: Int,
        private val submitView: TextView,
        private val tagsIdList: ArrayList<Number>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val textCount: Int = inputField.getText().toString().trim().length
            countView.text = textCount.toString() + "/" + maxLength
            submitView.isEnabled = !tagsIdList.isEmpty() || textCount > 0
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    companion object
}
