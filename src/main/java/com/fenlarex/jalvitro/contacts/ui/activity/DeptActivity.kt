/*
 * Opens one department's page. start() puts the id, the selection and the spec into the intent.
 * handleIntent reads the id back after the base class has read the rest, and initContent sets the
 * title and puts a BaseDeptFragment for that id in the content panel. Touches on the letter bar
 * are passed on to that fragment.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.fragment.BaseDeptFragment
import unnamed.DepartmentFacade
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.R

/**
 * One department's page (route /contacts/department, parameter dept_id): its sub-departments and
 * employees, titled with the department name. A tapped sub-department opens another DeptActivity.
 */
@LoginLabel("通讯录部门")
@PageAnnotation
class DeptActivity : ContentActivity() {

    /**
     * Stays 0 when the intent carries no department id.
     */
    private var deptId: Int = 0
    private lateinit var deptFragment: BaseDeptFragment

    override fun handleIntent(intent: Intent) {
        // The base call sets mSpecHolder and the selection from the same intent, and initContent
        // later passes mSpecHolder to the fragment.
        super.handleIntent(intent)
        deptId = intent.getIntExtra(KEY_DEPT_ID, 0)
    }

    override fun initContent() {
        showActionBar()
        // If no stored department has this id, the title is left as it is.
        DepartmentFacade().getDepartment(deptId)?.let { setHeadTitle(it.name) }
        deptFragment = BaseDeptFragment.newInstance(deptId, mSpecHolder)
        supportFragmentManager.beginTransaction().replace(R.id.content_panel, deptFragment).commit()
    }

    override fun scrollItemToPosition(word: Char) {
        // deptFragment is set in initContent; calling this earlier throws because the lateinit
        // property has not been set.
        deptFragment.scrollToPosition(word)
    }

    companion object {
        private const val KEY_DEPT_ID = "dept_id"

        /** seed is the current selection ("extra_default_bundle"), spec the picker settings. */
        fun start(context: Context, deptId: Int, seed: Bundle, spec: SpecHolder) {
            val intent = Intent(context, DeptActivity::class.java)
            intent.putExtra(KEY_DEPT_ID, deptId)
            // extra_default_bundle is the key that ContentActivity.handleIntent restores the
            // selection from.
            intent.putExtra("extra_default_bundle", seed)
            intent.putExtra("extra.spec.holder", spec)
            context.startActivity(intent)
        }
    }
}
