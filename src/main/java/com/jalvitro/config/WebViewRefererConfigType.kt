/*
 * Captures ArrayList<RefererConfig> so Gson builds typed RefererConfig elements.
 */
package com.jalvitro.config

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import unnamed.RefererConfig

class WebViewRefererConfigType : TypeToken<ArrayList<RefererConfig>>()
