/*
 * Captures ArrayList<String> so Gson can parse a JSON array of strings.
 */
package com.jalvitro.config

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class WebAiBlacklistType  : TypeToken<ArrayList<String>>()
