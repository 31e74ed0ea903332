/*
 * A name and value string pair that can go through Java serialization.
 */
package com.fenlarex.jalvitro.common.entity

import java.io.Serializable

data class UserProfileExtras(var name: String, var value: String): Serializable{

}
