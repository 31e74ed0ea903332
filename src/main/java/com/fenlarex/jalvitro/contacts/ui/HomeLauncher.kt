/*
 * Builds Intents that open HomeActivity, either through startActivityForResult with a request code
 * or through an ActivityResultLauncher. Both attach a SpecHolder under extra.spec.holder and
 * substitute the default holder when the caller passes null. The launcher path also bundles lists
 * of preselected employee and department ids.
 */
package com.fenlarex.jalvitro.contacts.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.fenlarex.jalvitro.contacts.ui.activity.HomeActivity
import java.util.ArrayList

object HomeLauncher {

    @JvmStatic
    fun launchForResult(
        activity: Activity,
        requestCode: Int,
        specHolder: SpecHolder?
    ) {
        Intent(activity, HomeActivity::class.java).apply {
            putExtra("extra.spec.holder", specHolder ?: SpecHolder.createDefault())
        }.also {
            activity.startActivityForResult(it, requestCode)
        }
    }


    @JvmStatic
    fun launchWithLauncher(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        specHolder: SpecHolder?,
        selectedEmpIds: ArrayList<Int>?,
        selectedDeptIds: ArrayList<Int>?
    ) {
        Intent(context, HomeActivity::class.java)
            .apply {
                // The id lists go inside a nested Bundle under extra_default_bundle, not as
                // top-level extras, and a null list is stored as null.
                val bundle = Bundle()
                bundle.putIntegerArrayList("extra.emp.ids", selectedEmpIds)
                bundle.putIntegerArrayList("extra.dept.ids", selectedDeptIds)
                putExtra("extra_default_bundle", bundle)
                putExtra("extra.spec.holder", specHolder ?: SpecHolder.createDefault())
            }
            .also {
                activityResultLauncher.launch(it)
            }
    }
}
