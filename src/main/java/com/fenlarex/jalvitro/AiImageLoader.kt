package com.fenlarex.jalvitro

/** The home tab's name for AppImageLoader when it loads the AI entry's images (plain and APNG). */
internal typealias AiImageLoader = AppImageLoader
