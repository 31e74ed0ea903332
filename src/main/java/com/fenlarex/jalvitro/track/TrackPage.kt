package com.fenlarex.jalvitro.track

/**
 * A page's tracking title under the name the pages import; read through PageTitleHelper like
 * LoginLabel.
 */
typealias TrackPage = unnamed.LoginLabel
