/*
 * Hosts a group-architecture contact picker inside content_panel, choosing the multi-choice or
 * single-choice fragment from mSpecHolder.isMultiChoice. Back presses and index-letter scrolling
 * both go to that fragment first. GroupState is set to true after creation and back to false on
 * destroy. The screen is opened through start, which copies the caller's bundle into the intent
 * extras.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.fenlarex.jalvitro.contacts.ui.fragment.BaseGroupFragment
import com.fenlarex.jalvitro.contacts.ui.fragment.GroupFragmentForMulti
import com.fenlarex.jalvitro.contacts.ui.fragment.GroupFragmentForSingle

import unnamed.FragmentTransactions
import unnamed.GroupState
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.R

@LoginLabel("通讯录组织架构")
@PageAnnotation
internal class GroupArchitectureActivity : ContentActivity() {

    /**
     * Assigned only in initContent, so onBackPressed or scrollItemToPosition running before it
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var groupFragment: BaseGroupFragment
    override fun initContent() {
        groupFragment =
            if (mSpecHolder.isMultiChoice) {
                GroupFragmentForMulti.newInstance(mSpecHolder)
            } else {
                GroupFragmentForSingle.newInstance(mSpecHolder)
            }
        FragmentTransactions.showFragment(this, R.id.content_panel, groupFragment)
    }

    override fun onBackPressed() {
        // A true result means the fragment took the press and the activity stays open; otherwise
        // the default handling runs.
        if (groupFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GroupState.setGroup(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset after super.onDestroy, so the flag is true for the whole lifetime between onCreate
        // and onDestroy.
        GroupState.setGroup(false)
    }

    override fun scrollItemToPosition(word: Char) {
        groupFragment.scrollToPosition(word)
    }

    companion object {

        fun start(context: Context, bundle: Bundle) {
            context.startActivity(
                Intent(
                    context,
                    GroupArchitectureActivity::class.java
                ).putExtras(bundle)
            )
        }
    }
}
