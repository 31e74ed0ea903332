/*
 * Chooses the home page fragment for an enterprise profile: DongFeng custom template first, then
 * Zx template, otherwise DefaultHomeFragment.
 */
package com.fenlarex.home.fragment

import androidx.fragment.app.Fragment
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.homepage.ui.DfHomePageFragment
import com.fenlarex.homepage.ui.ZxHomePageFragment

val createDefaultFragmentLambda:(EnterpriseProfile)-> Fragment = fun  (profile:EnterpriseProfile): Fragment {
    return when {
        // Checked first, so a profile matching both templates gets DfHomePageFragment.
        profile.isDongFengCustomTypeTemplate() -> {
            DfHomePageFragment.newInstance()
        }
        profile.isZxTypeTemplate() -> {
            ZxHomePageFragment.create()
        }
        else -> {
            DefaultHomeFragment.newInstance()
        }
    }
}
