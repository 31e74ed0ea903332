/*
 * Wraps one nullable address ID for requests that need only that.
 */
package com.fenlarex.mine.entities.req

data class AddressReqDto(var id:String?)
