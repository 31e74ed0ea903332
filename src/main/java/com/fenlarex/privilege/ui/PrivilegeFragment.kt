/*
 * Hosts a CMS page in one container and lets a parent swap another fragment into it.
 * switchToFragment remembers the request and shows it at once unless the fragment is stopped.
 * onResume replays the request if that fragment is not yet added, so a switch made between onStop
 * and onResume is applied on return.
 */
package com.fenlarex.privilege.ui

import android.content.Context

import androidx.fragment.app.Fragment

import com.fenlarex.R
import com.fenlarex.jalvitro.cms.ui.MarketCMSFragment
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.ClassUtils

import unnamed.CMSUILoadListener
import unnamed.FragmentSwitcher
import unnamed.FragmentReplacer
import unnamed.FragmentUtils
import unnamed.PageAnnotation
import unnamed.ParentCallback

@PageAnnotation
public class PrivilegeFragment : BaseFragment(), FragmentSwitcher, CMSUILoadListener {
    private var cmsFragment: MarketCMSFragment? = null
    override fun getLayoutResourceId(): Int = R.layout.fragment_privilege

    private var parentCallback: ParentCallback? = null

    override fun initView() {
        FragmentUtils.findOrCreateFragment(
            childFragmentManager,
            R.id.privilegeContainer,
            "privilegeContainerCMS"
        ) {
            val fragment = MarketCMSFragment.newInstance()
            cmsFragment = fragment
            fragment!!
        }
    }

    private var pendingFragment: Fragment? = null
    private var stopped: Boolean = false

    private fun showFragment(f: Fragment) {
        // Commits allowing state loss, so a replace made after state is saved does not throw but
        // may be lost on restore.
        FragmentReplacer.replace(
            this,
            f,
            R.id.privilegeContainer,
            "privilegeContainerDefault"
        ).commitAllowingStateLoss()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentCallback = ClassUtils.parentFragmentOrActivityIsType(context, this, ParentCallback::class.java)
    }

    override fun onCMSUILoaded(hasLoaded: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        stopped = false
        val c = pendingFragment
        // pendingFragment is never cleared, so this isAdded check keeps a fragment that is already
        // shown from being replaced again on each resume.
        if (c != null && !c.isAdded) {
            showFragment(c)
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun switchToFragment(f: Fragment?) {
        // A null request clears the pending fragment and shows nothing.
        pendingFragment = f
        if (!stopped && f != null) {
            showFragment(f)
        }
    }
}
