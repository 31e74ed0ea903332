/*
 * Gson wrapper that reads a chunk_list array into Chunk records, with an empty list as the
 * default.
 */
package com.fenlarex.jalvitro.contacts.core.sync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.contacts.core.entities.Chunk

@Keep
data class ChunkEntity(

    @SerializedName("chunk_list")
    val chunkList: List<Chunk> = emptyList()
)
