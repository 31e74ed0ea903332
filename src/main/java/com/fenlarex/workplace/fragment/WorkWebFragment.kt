/*
 * Hosts a WebFragment as a child in R.id.fl, loading the URL passed in the arguments under
 * key.url. handleArgsBundle stores that URL, and initView either reuses a child already in the
 * container or creates a new one. In both cases it attaches a UrlInterceptor that hands URLs to
 * ConfigMessenger. A back callback routes back presses to the child page while it is added.
 */
package com.fenlarex.workplace.fragment

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.common.web.ui.WebFragment
import unnamed.UrlOverrideInterceptor

class WorkWebFragment : BaseFragment() {

    /**
     * Starts empty but becomes null if the arguments lack key.url; it is read only when a new
     * child is created.
     */
    private var url: String? = ""

    private var webFragment: WebFragment? = null


    /**
     * Needs url to be stored first; commit adds the child asynchronously, and webFragment keeps
     * the reference for the back callback.
     */
    private fun addWebFragment() {
        val newInstance =
            WebFragment.newInstance(url, true, true)
        newInstance.setUrlInterceptor(UrlInterceptor())
        webFragment = newInstance
        childFragmentManager.beginTransaction().add(R.id.fl, newInstance).commit()

    }

    companion object Factory {
        fun newInstance(
            url: String
        ): WorkWebFragment {
            val args: Bundle = Bundle()
            val fragment = WorkWebFragment()
            fragment.arguments = args
            // Writing after the assignment still works because the fragment holds this same Bundle
            // object.
            args.putString("key.url", url)
            return fragment
        }
    }

    class UrlInterceptor : UrlOverrideInterceptor {

        override fun intercept(context: Context, url: String): Boolean {
            // Returns true for any URL without gat_open_window=0, so a page with gat_open_window=1
            // yields true while gat_open_window=0 yields false.
            return !url.contains("gat_open_window=0")
        }

        override fun doIntercept(context: Context, url: String) {
            ConfigMessenger.push(context, url)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_workplace_web
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        url = bundle?.getString("key.url")
    }

    override fun initView() {
        super.initView()
        // After recreation the child fragment manager restores the earlier child, so reusing it
        // avoids stacking a second WebFragment in the same container.
        val existing = childFragmentManager.findFragmentById(R.id.fl) as? WebFragment
        if (existing != null) {
            existing.setUrlInterceptor(UrlInterceptor())
            webFragment = existing
        } else {
            addWebFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it acts only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResumeTrack() {

    }

    /**
     * Always enabled, so it consumes each back press it receives and forwards the press to
     * goBackOrFinish only while the child is attached.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webFragment?.isAdded == true) {
                webFragment?.goBackOrFinish()
            }
        }
    }
}
