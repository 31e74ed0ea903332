/*
 * Extension lambda that, run on a HomeFragment, sets its floatButtonStatus to 3.
 */
package com.fenlarex.home.fragment

val changeTipsAnimationLambda = fun HomeFragment.() {
        floatButtonStatus = 3
}
