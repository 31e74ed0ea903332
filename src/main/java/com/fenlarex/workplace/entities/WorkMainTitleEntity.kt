/*
 * Plain holder for a section title and its link text and URL.
 */
package com.fenlarex.workplace.entities

class WorkMainTitleEntity(
    val sectionTitle: String? = null,
    val sectionLinkTitle: String? = null,
    val sectionLinkUrl: String? = null,
)
