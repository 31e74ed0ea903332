/*
 * Parcelable selection settings passed to HomeActivity under the extra.spec.holder key, with
 * helpers that read and write that key on a Bundle. choiceStatus selects the mode that the three
 * is-choice properties read: 0 for all, 1 for single, 2 for multiple.
 */
package com.fenlarex.jalvitro.contacts.ui

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import unnamed.EmployeeJobCodeHelper
import unnamed.EmployeeSelectionHelper
import unnamed.RealmHelper

@Parcelize
data class SpecHolder(
    var showSelf: Boolean = true,
    var showJobId: Boolean = EmployeeSelectionHelper.isNotificationEnabled,
    var showGroup: Boolean = EmployeeSelectionHelper.isSelectionEnabled,
    /**
     * 0 全选，1单选，2可多选
     */
    var choiceStatus: Int = 0,
    /**
     * 可多选的时候，最大的选择人数
     */
    var maxCount: Int = Int.MAX_VALUE,
    var excludeEmpIds: ArrayList<Int> = ArrayList(),
    var excludeDeptIds: ArrayList<Int> = ArrayList()
) : Parcelable {

    init {
        // With showSelf false, construction appends the current employee id to excludeEmpIds.
        if (!showSelf) {
            excludeEmpIds.add(RealmHelper.getCurrentEmpId())
        }
        // Each construction also pushes showJobId into a shared helper, so creating any instance
        // has this side effect.
        EmployeeJobCodeHelper.setShowJobId(showJobId)
    }

    val isMultiChoice: Boolean get() = choiceStatus == 2

    val isAllChoice: Boolean get() = choiceStatus == 0

    val isSingleChoice: Boolean get() = choiceStatus == 1

    companion object {

        fun createDefault(): SpecHolder {
            return SpecHolder()
        }

        fun fromBundle(bundle: Bundle?): SpecHolder {
            return bundle?.getParcelable<SpecHolder>("extra.spec.holder") ?: createDefault()
        }

        fun putToBundle(bundle: Bundle, holder: SpecHolder) {
            bundle.putParcelable("extra.spec.holder", holder)
        }

    }
}
