/*
 * Renders one vlayout block that holds a row of selectable chat-style cards and a submit button.
 * Each bind rebuilds the rows from chatSwitchStyle.styles. Clicking a row resets the listener and
 * marks that style as chosen. Submit asks the listener to switch style, and the listener's
 * callback then calls lockSubmitted. The enable and submitted fields keep the locked state across
 * rebinds, and binding always points at the most recently inflated or bound view.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.GradientDrawableUtils

class ChatSwitchStyleAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val chatSwitchStyle: ChatSwitchStyle,
    private var enable: Boolean,
    private val onSwitchStyleListener: ChatSwitchView?):DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and again to the bound row on every bind, then used by the click
     * handlers. Touching it before the first view holder is created throws.
     */
    lateinit var binding: ChatSwitchBinding
    lateinit var rootView: View
    /**
     * Start margin for each row, resolved from dp_10 on first use.
     */
    private val marginStart by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_10)
    }
    /**
     * Set only by lockSubmitted; decides the submit button text on later binds.
     */
    private var submitted = false
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(context).register(singleLayoutHelper)
        return singleLayoutHelper
    }


    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Constant type for this single-item adapter, whose one item holds every style row.
     */
    override fun getItemViewType(position: Int): Int {
        return 121
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        binding = ChatSwitchBinding.bind(holder.itemView)
        rootView = binding.root
        // Cleared first so that a rebind does not append a second copy of every row.
        binding.llParent.removeAllViews()
        chatSwitchStyle.styles?.forEach {
           var itemBinding = ChatSwitchItemBinding.inflate(LayoutInflater.from(context), binding.root, false)
           // A selected row gets the style's border colour, or #efefef when that is missing; an
           // unselected row always uses the default #efefef border.
           itemBinding.root.background = createSelectorDrawable(it.borderColor?:"#efefef")
           AppImageLoader.instance.loadDefault(itemBinding.icon, it.iconImg)
           AppImageLoader.instance.loadWithConfig(itemBinding.checkIcon, it.initImg, AppImageLoader.defaultConfig)
           itemBinding.titleView.text = it.name
           itemBinding.descView.text  = it.desc
           // The initial selection comes from isChosen, while later clicks record the choice in
           // isSelected.
           itemBinding.root.isSelected = it.isChosen
           itemBinding.checkIcon.visibility = if(it.isChosen) View.VISIBLE else View.INVISIBLE
           itemBinding.root.setOnClickListener { view ->
               onStyleClick(it, view)
           }
           var params = LinearLayout.LayoutParams(
               ViewGroup.LayoutParams.WRAP_CONTENT,
               ViewGroup.LayoutParams.WRAP_CONTENT
           )
           params.marginStart = marginStart
           binding.llParent.addView(itemBinding.root, params)
           // Follows enable, so rows bound after lockSubmitted stay disabled.
           itemBinding.root.isEnabled = enable
        }
        binding.submitButton.isEnabled = enable
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
        if(submitted){
            binding.submitButton.setText(R.string.string_submited)
        } else {
            binding.submitButton.setText(R.string.string_submit)
        }
    }

    fun createSelectorDrawable(borderColor: String): StateListDrawable {
        val selector = StateListDrawable()
        selector.addState(intArrayOf(android.R.attr.state_selected), createBorderDrawable(borderColor))
        selector.addState(intArrayOf(-android.R.attr.state_selected), createBorderDrawable())
        return selector

    }

    fun  createBorderDrawable(
        borderColor:String = "#efefef"
    ): GradientDrawable {
        return GradientDrawableUtils(context)
            .setColor(Color.WHITE)
            .setCornerRadius(R.dimen.dp_16)
            .setStroke(R.dimen.dp_2, ColorUtils.parseColorRGBA2ARGB(borderColor, "#045cff"))
            .build()
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        binding = ChatSwitchBinding.inflate(LayoutInflater.from(context), parent, false)
        val view = binding.root
        binding.touchView.setOnTouchListener { touchedView, event ->
            onTouchSwitch(touchedView, event)
        }
        HomeViewHolder.createViewHolder(context, view)
        return HomeViewHolder.createViewHolder(context, view)
    }

    /**
     * Disables the rows and the button on the current binding, and clears enable so the next bind
     * does the same. Needs binding to be set, so a view holder must already exist.
     */
    fun lockSubmitted(){
        submitted = true
        enable = false
        binding.llParent.children.forEach { view ->
            view.isEnabled = false
        }
        binding.submitButton.isEnabled = false
        binding.submitButton.setText(R.string.string_submited)
    }

    private fun onStyleClick(style: ChatSwitchStyle.Style, view: View) {
        onSwitchStyleListener?.reset()
        // Clicking the row that is already selected only resets the listener; styles!! throws if
        // styles is null.
        if (!view.isSelected) {
            updateSelection(binding.llParent, view, chatSwitchStyle.styles!!, style)
        }
    }

    /**
     * Marks view as the selected child, shows the ivIcon view in that row and hides it in the
     * others. Children are matched to styleList by index, so this relies on rows having been added
     * in styles order. Every style is set to 2 before the clicked one gets 1; clicking the second
     * of three rows leaves the values 2, 1, 2.
     */
    private fun updateSelection(parent: LinearLayout, view: View, styleList: ArrayList<ChatSwitchStyle.Style>, style: ChatSwitchStyle.Style) {
        for ((i, child) in parent.children.withIndex()) {
            child.isSelected = child == view
            // Every row must contain a view with id ivIcon, or requireViewById throws.
            val background = child.requireViewById<View>(R.id.ivIcon)
            background.visibility = if (child.isSelected) View.VISIBLE else View.GONE
            // 2 clears the selection state, 1 marks the chosen style
            styleList[i].isSelected = 2
        }
        style.isSelected = 1
    }

    /**
     * lockSubmitted runs only if the listener calls back, so with no listener nothing is locked.
     * The click is still tracked with the selected style's name, which becomes the text null when
     * no style is selected.
     */
    private fun onSubmitClick(view: View){
        onSwitchStyleListener?.switchStyle(chatSwitchStyle.selectStyle){
            lockSubmitted()
        }
        var obj = chatSwitchStyle.selectStyle
        trackHelper.onButtonClick("AI切换风格-提交-" + obj?.name)
    }

    /**
     * Returns false so the touch is not consumed; only ACTION_UP resets the listener.
     */
    private fun onTouchSwitch(view: View, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_UP){
            onSwitchStyleListener?.reset()
        }
        return false
    }
}
