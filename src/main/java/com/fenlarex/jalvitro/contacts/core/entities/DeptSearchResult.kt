/*
 * Search hit pairing a department with its highlighted text, identified by department id alone.
 */
package com.fenlarex.jalvitro.contacts.core.entities

data class DeptSearchResult(
        var department: Department,
        var highLightPart: String = ""
) {
    /**
     * Results with the same deptId are equal whatever highLightPart holds, so a set keeps only one
     * of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(DeptSearchResult::class.java != other?.javaClass) return false

        other as DeptSearchResult
        return department.deptId == other.department.deptId
    }

    override fun hashCode(): Int {
        return department.deptId
    }
}
