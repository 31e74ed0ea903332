/*
 * Routes the contact-picker screens. It opens a department list or an employee detail page, or it
 * ends the current activity with a selection. Each selection is delivered twice: as an event
 * posted through BusManager and as RESULT_OK extras on the finishing activity, so listeners on
 * either channel receive the same data.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.activity.DeptActivity
import com.fenlarex.jalvitro.contacts.ui.activity.EmployeeInfoActivity
import com.fenlarex.jalvitro.utils.BusManager

/**
 * Centralized navigation + selection result helper.
 */
object ContactsNavigator {
    fun startDeptList(context: Context, dept: Department, seed: Bundle, spec: SpecHolder) {
        DeptActivity.start(context, dept.deptId, seed, spec)
    }

    fun openEmployee(activity: Activity, employee: Employee, spec: SpecHolder) {
        // If neither isAllChoice nor isSingleChoice is set, nothing happens. If both are set, the
        // all-choice branch wins because when checks its branches in order.
        when {
            spec.isAllChoice -> {
                EmployeeInfoActivity.start(activity, employee.uid)
            }
            spec.isSingleChoice -> {
                finishWithEmployee(activity, employee)
            }
        }
    }

    /**
     * Passing post = false skips the bus event, so the bundle reaches the caller only through the
     * activity result under extra_result_bundle.
     */
    fun finishWithResult(activity: Activity, result: Bundle, post: Boolean = true) {
        if (post) {
            BusManager.post(ExtrasHolder(result))
        }
        val data = Intent().apply {
            putExtra("extra_result_bundle", result)
        }
        // The result is set before finish so the calling activity receives it when this one
        // closes.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    fun finishWithEmployee(activity: Activity, employee: Employee) {
        BusManager.post(EmployeeHolder(employee))
        val data = Intent().apply {
            putExtra("extra_selected_employee", employee)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
