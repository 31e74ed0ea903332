package com.fenlarex.jalvitro

/** The home tab's name for ImageLoader2 when it loads the AI entry's images (plain and APNG). */
internal typealias AiImageLoader = ImageLoader2
