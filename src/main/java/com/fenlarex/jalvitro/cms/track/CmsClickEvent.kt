/*
 * Builds the analytics click event for CMS content, always under one event name. Each factory
 * fills a different subset of Properties and leaves the other fields null. Properties maps each
 * value to the JSON key it is serialized under.
 */
package com.fenlarex.jalvitro.cms.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

@Keep
class CmsClickEvent(
    props: Properties
) : TrackEvent<CmsClickEvent.Properties>(EVENT_NAME, props) {

    companion object {

        private const val EVENT_NAME = "geidao_cms_click"

        /**
         * Sets title, module, resource name and link. The product fields and appId stay null.
         */
        @JvmStatic
        fun createEvent(
            title: String?,
            resourceModuleName: String,
            resourceName: String?,
            linkUrl: String?
        ): CmsClickEvent {
            return CmsClickEvent(
                Properties(title, resourceModuleName, resourceName, linkUrl = linkUrl)
            )
        }

        /**
         * Same as createEvent, plus appId. The product fields stay null.
         */
        @JvmStatic
        fun createEventWithAppId(
            title: String?,
            resourceModuleName: String,
            resourceName: String?,
            appId: String?,
            linkUrl: String?
        ): CmsClickEvent {
            return CmsClickEvent(
                Properties(
                    title,
                    resourceModuleName,
                    resourceName,
                    appId = appId,
                    linkUrl = linkUrl
                )
            )
        }

        /**
         * productCode and productName are passed by position, as the fourth and fifth Properties
         * arguments. appId stays null.
         */
        @JvmStatic
        fun createEventWithProductCode(
            title: String?,
            resourceModuleName: String,
            resourceName: String?,
            productCode: String?,
            productName: String?,
            linkUrl: String?
        ): CmsClickEvent {
            return CmsClickEvent(
                Properties(
                    title,
                    resourceModuleName,
                    resourceName,
                    productCode, productName,
                    linkUrl = linkUrl
                )
            )
        }
    }


    /**
     * Every field defaults to null, so a factory can set any subset by name. The dollar sign in
     * "\$title" is escaped, so the key is the literal $title rather than a Kotlin string template.
     */
    @Keep
    class Properties constructor(
        @SerializedName(value = "\$title")
        val title: String? = null,
        @SerializedName(value = "resource_module_name")
        val resourceModuleName: String? = null,
        @SerializedName(value = "resource_name")
        val resourceName: String? = null,
        @SerializedName(value = "product_code")
        val productCode: String? = null,
        @SerializedName(value = "product_name")
        val productName: String? = null,
        @SerializedName(value = "app_id")
        val appId: String? = null,
        @SerializedName(value = "link_page_url")
        val linkUrl: String? = null,
    )
}
