/*
 * Shows a web page inside a child WebFragment and colors the title area from a cached theme.
 * newInstance stores the URL in the arguments, and initView reads it back to build the
 * WebFragment. That WebFragment gets a UrlInterceptor whose intercept returns true for every URL,
 * and whose doIntercept hands the URL to ConfigMessenger.push. Back presses are forwarded to the
 * web page. Header colors come from the "workbench" theme in HomeThemeCache, and are re-applied on
 * each onResume and on each FlagState bus event.
 */
package com.fenlarex.workbench.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.common.web.ui.WebFragment
import com.fenlarex.mine.entities.resp.Header
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import unnamed.FlagState
import unnamed.FragmentViewBindingProperty
import unnamed.FrameTitleBinding
import unnamed.HomeThemeCache
import unnamed.UrlOverrideInterceptor
import unnamed.requireFragmentContentView

/**
 * h5工作台片段
 */
class WorkbenchFragment : BaseFragment() {

    /**
     * applyHeaderColors and applyDefaultTheme write through this binding, so they must run only
     * while the view exists; setHeaderUITheme checks that before calling them.
     */
    val binding by FragmentViewBindingProperty { FrameTitleBinding.bind(it.requireFragmentContentView()) }

    companion object {
        @JvmStatic
        fun newInstance(url: String): WorkbenchFragment {
            // The "url" key must match the key initView reads back.
            val bundle = Bundle().apply { putString("url", url) }
            return WorkbenchFragment().apply {
                arguments = bundle
            }
        }
    }

    private var webFragment: WebFragment? = null

    /**
     * Because intercept answers true for every URL, each URL goes to doIntercept, which passes it
     * with the given context to ConfigMessenger.push.
     */
    class UrlInterceptor : UrlOverrideInterceptor {
        override fun intercept(context: Context, url: String): Boolean {
            return true
        }

        override fun doIntercept(context: Context, url: String) {
            ConfigMessenger.push(context, url)
        }

    }

    private fun createWebFragment(url: String): WebFragment {
        val fragment = WebFragment.newInstance(url, true, true)
        fragment.setUrlInterceptor(UrlInterceptor())
        return fragment
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_workbench
    }

    override fun initView() {

        super.initView()
        StatusBarUtils.setPaddingSmart(context, binding.contentLayout)
        // If there are no arguments, or no "url" entry, homeUrl falls back to the empty string and
        // the WebFragment is still created with it.
        val homeUrl = arguments?.run {
           requireArguments().getString("url", "")
        } ?: ""
        webFragment = createWebFragment(homeUrl)
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // homeUrl doubles as the fragment tag. The instance is also kept in webFragment so the
        // back callback can reach it.
        transaction.replace(R.id.frame, webFragment!!, homeUrl).commit()
    }


    /**
     * The callback is enabled from creation. When webFragment is null or not added, the press is
     * consumed and nothing happens; otherwise goBackOrFinish decides.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = webFragment
            if (fragment != null && fragment.isAdded) {
                webFragment?.goBackOrFinish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole onCreate to onDestroy span, so theme events can arrive while
        // the view is absent; setHeaderUITheme then returns early.
        BusManager.register(this)
        // Passing this as the lifecycle owner ties the callback to this fragment, so the
        // dispatcher drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    private fun setHeaderUITheme(){
        // 未添加时不处理
        if (!isAdded || view == null) return
        val headerTheme = HomeThemeCache.getTheme("workbench")
        // 如果没有自定义header，用默认的主题
        if (headerTheme == null || !headerTheme.hasCustomized) {
            applyDefaultTheme()
            return
        }
        applyHeaderColors(headerTheme.header)

    }

    fun applyHeaderColors(header: Header?) {
        // 没有背景色时使用白色，否则使用header的背景色
        if (header?.bgColor.isNullOrEmpty()) {
            binding.contentLayout.setBackgroundColor(Color.WHITE)
            binding.titleView.setBackgroundColor(Color.WHITE)
        } else {
            val bgColor = ColorUtils.parseColor(header?.bgColor)
            binding.contentLayout.setBackgroundColor(bgColor)
            binding.titleView.setBackgroundColor(bgColor)

        }

        // 设置文字颜色
        val defaultTextColor = ColorUtils.parseColor("#111111")
        // A null header gives the parsed #111111 color.
        val textColor = header?.getTextColor(defaultTextColor) ?: defaultTextColor
        binding.titleView.setTextColor(textColor)
    }
    override fun onResume() {
        super.onResume()
        // Re-applying on resume shows theme changes that arrived while the page was away.
        setHeaderUITheme()
    }
     fun applyDefaultTheme() {
        binding.contentLayout.setBackgroundColor(Color.WHITE)
        binding.titleView.setBackgroundColor(Color.WHITE)
        // The text color is read from the color_111 resource. When there is no context, the text
        // color is left unchanged while the backgrounds still turn white.
        val defaultTextColor = context?.let {
            ContextCompat.getColor(
                it,
                R.color.color_111
            )
        }
        if (defaultTextColor != null) {
            binding.titleView.setTextColor(defaultTextColor)
        }
    }
    @BusSubscribe
    fun onHeaderUIThemeChangedEvent(event: FlagState) {
         setHeaderUITheme()
    }

}
