/*
 * Generic base for scene-zone sections, holding a title, Gson-mapped biz type, type code and typed
 * item list.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName

abstract class BaseSceneZoneSection<T>(
    var title: String? = "",
    @SerializedName("biz_type") var bizType: String? = "",
    var type: Int?,
    var items: List<T>? = null,
    var eventPointName: String? = ""
)
