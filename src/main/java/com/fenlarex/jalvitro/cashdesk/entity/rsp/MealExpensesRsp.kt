/*
 * Wraps the meal_expenses array, which Gson parses into MealExpense items.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class MealExpensesRsp(
    @SerializedName("meal_expenses")
    val mealExpenses: ArrayList<MealExpense>?
)
