/*
 * Realm-stored, Gson-deserialized chunk record keyed by id, holding its size, index range, storage
 * path and modification time.
 */
package com.fenlarex.jalvitro.contacts.core.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every property has a default, which gives Realm its required no-argument constructor.
 */
@Keep
open class Chunk(

    @SerializedName("data_size")
    var chunkDataSize: Long = 0,

    @SerializedName("enterprise_id")
    var enterpriseId: Int = 0,

    @SerializedName("head_idx")
    var headIdx: Int = 0,

    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("last_modified_ts")
    var lastModifiedTs: Long = 0,

    @SerializedName("oss_path")
    var ossPath: String = "",

    @SerializedName("tail_idx")
    var tailIdx: Int = 0
) : RealmObject()
