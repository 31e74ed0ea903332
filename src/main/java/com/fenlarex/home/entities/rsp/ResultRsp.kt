/*
 * Serializable wrapper around a single integer result code.
 */
package com.fenlarex.home.entities.rsp

import java.io.Serializable

data class ResultRsp(var result: Int) : Serializable
