/*
 * A HomeContainerFragment that reports its page under a fixed tracking title and keeps the
 * parent's UI template handling. create is exposed to Java as newInstance and gives the fragment
 * an empty arguments Bundle.
 */
package com.fenlarex.homepage.ui

import android.os.Bundle
import com.fenlarex.home.fragment.HomeContainerFragment

class DefaultHomePageFragment : HomeContainerFragment() {

    companion object {
        @JvmStatic
        @JvmName("newInstance")
        fun create(): DefaultHomePageFragment {
            return DefaultHomePageFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getTrackPageTitle(): String {
        return "Acme_首页"
    }

    override fun handleUITemplate() {
        super.handleUITemplate()
    }

}
