/*
 * Captures ArrayList<QuestionnaireUrls> as a full generic type for Gson deserialization.
 */
package com.jalvitro.config

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import unnamed.QuestionnaireUrls

internal class QuestionnaireUrlListType : TypeToken<ArrayList<QuestionnaireUrls>>()
