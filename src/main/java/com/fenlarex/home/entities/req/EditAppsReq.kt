/*
 * Serializable request model that carries app ids as one string.
 */
package com.fenlarex.home.entities.req

import java.io.Serializable

/**
 * The field is mutable, so it can be changed after construction.
 */
data class EditAppsReq(var my_app_ids: String) : Serializable
