/*
 * Extends the base limit model with exchange-area sections and a chosen card list. All eight
 * leading constructor values are passed unchanged to BaseMineLimitEntity.
 */
package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName
import com.fenlarex.home.entities.rsp.BaseExchangeAreaRsp
import java.util.ArrayList

/**
 * sections binds to the JSON key of the same name. selectedCards reads the cardsList key. Both are
 * mutable and default to null.
 */
class GiveLimitEntity(title: String,
                      amount: String,
                      isSupportedLimitToPoint: Int,
                      banners: ArrayList<GiveIntegralEntity.Banner>?,
                      apps: ArrayList<ValueEntity>?,
                      useDescUrl: String?,
                      exchangeUrl: String?,
                      detailsUrl: String?,
                      var sections: ArrayList<BaseExchangeAreaRsp.Sections>? = null,
                      @SerializedName("cardsList")
                      var selectedCards: ArrayList<BaseExchangeAreaRsp.Card>? = null) :
        BaseMineLimitEntity(title, amount, isSupportedLimitToPoint, banners, apps, useDescUrl, exchangeUrl, detailsUrl)
