/*
 * Keeps a persistent set of integer ids for message red points. The set is read once, lazily, from
 * per-user preferences stored as JSON. containsValue queries this in-memory set. saveRedPoint adds
 * to it and rewrites the whole set whenever an id is new.
 */
package com.fenlarex.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.application.GiveApplication

object MessageRedPointManager {

    private const val KEY_OF_MESSAGE_RED_POINT_LIST = "key_of_message_red_point_list"

    /**
     * Loaded on first use and then kept for the life of the object; later reads never go back to
     * preferences.
     */
    private val redSet by lazy { getMessageRedPointList(GiveApplication.d()) }

    fun getMessageRedPointList(context: Context): MutableSet<Int> {
        val redList = SpUtilsForUser.getString(context, KEY_OF_MESSAGE_RED_POINT_LIST, "")
        return if (!TextUtils.isEmpty(redList)) {
            // An empty stored string yields a new linked set instead of being parsed.
            Gson().fromJson<MutableSet<Int>>(redList)
        } else {
            linkedSetOf<Int>()
        }
    }

    /**
     * The anonymous TypeToken keeps the Set<Int> element type, so JSON numbers come back as Int
     * and not as Double.
     */
    inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)

    private fun saveMessageRedPointList(context: Context, redList: Set<Int>) {
        SpUtilsForUser.putString(context, KEY_OF_MESSAGE_RED_POINT_LIST, Gson().toJson(redList))
    }

    fun containsValue(red: Int) = redSet.contains(red)

    fun saveRedPoint(red: Int) {
        // Only a new id causes a write, so repeated calls for the same id do not touch storage.
        if (!redSet.contains(red)) {
            redSet.add(red)
            saveMessageRedPointList(GiveApplication.d(), redSet)
        }
    }
}
