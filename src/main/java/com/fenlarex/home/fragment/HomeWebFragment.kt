/*
 * Hosts a WebFragment below a white header sized to the status bar. newInstance stores the URL in
 * the arguments, and initView reads it, builds the child web fragment and places it in the frame
 * container. The child's URL interceptor claims every URL and passes it to ConfigMessenger.push. A
 * back-press callback registered in onCreate hands back presses to the child's goBackOrFinish
 * while that child is added.
 */
package com.fenlarex.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.common.web.ui.WebFragment
import unnamed.UrlOverrideInterceptor

class HomeWebFragment : BaseFragment() {

    override fun getLayoutResourceId(): Int = R.layout.fragment_home_web


    override fun initView() {
        super.initView()
        val header = mRootView.findViewById<View>(R.id.header)!!
        // The header takes exactly the status bar height, so the web content in the frame begins
        // below the status bar.
        header.layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity)
        header.setBackgroundColor(0xFFFFFFFF.toInt())
        var url = ""
        if (arguments != null) {
            // getString with a default returns "" when the key is missing or holds null, so
            // newInstance(null) also ends up with an empty URL.
            url = requireArguments().getString(KEY_URL, "")
        }
        mWebFragment = createWebFragment(url)
        // The URL also serves as the tag of the child fragment transaction.
        childFragmentManager.beginTransaction()
            .replace(R.id.frame, mWebFragment!!, url)
            .commit()
    }

    private var mWebFragment: WebFragment? = null

    private fun createWebFragment(url: String): WebFragment {
        val webFragment = WebFragment.newInstance(
            url,
            true
        )
        webFragment.setUrlInterceptor(object : UrlOverrideInterceptor {
            override fun intercept(context: Context, url: String): Boolean {
                // Returning true for every URL sends each one to doIntercept.
                return true
            }

            override fun doIntercept(context: Context, url: String) {
                ConfigMessenger.push(context, url)
            }
        })
        return webFragment
    }

    private val mBackPressedListener: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mWebFragment != null && mWebFragment!!.isAdded) {
                    mWebFragment?.goBackOrFinish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, mBackPressedListener)
    }

    companion object {
        private const val TAG = "homeWebFrag"
        private const val KEY_URL = "url"


        @JvmStatic
        fun newInstance(url: String?): HomeWebFragment {
            val args = Bundle()
            args.putString(KEY_URL, url)
            val fragment = HomeWebFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
