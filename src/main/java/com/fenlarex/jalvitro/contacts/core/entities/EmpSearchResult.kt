/*
 * Pairs an employee with highlight text; equality and hash use only employee.uid, so highlight
 * text never affects matching.
 */
package com.fenlarex.jalvitro.contacts.core.entities

class EmpSearchResult(var employee: Employee, var highLightPart: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        return employee.uid == (other as EmpSearchResult).employee.uid
    }

    override fun hashCode(): Int {
        return employee.uid
    }
}
