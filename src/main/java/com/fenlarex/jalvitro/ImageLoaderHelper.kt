package com.fenlarex.jalvitro

/**
 * The image loader as the workplace floors name it.
 */
internal typealias ImageLoaderHelper = AppImageLoader
