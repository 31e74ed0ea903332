package com.fenlarex.jalvitro.common.helper

import unnamed.TrackEventListener

/**
 * The page's track listener as the workplace floors name it.
 */
typealias TrackerHelper = TrackEventListener
