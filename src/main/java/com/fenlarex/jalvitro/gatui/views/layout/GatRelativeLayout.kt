package com.fenlarex.jalvitro.gatui.views.layout

/** A RelativeLayout with rounded corners and a shadow: QMUI's. */
typealias GatRelativeLayout = com.qmuiteam.qmui.layout.QMUIRelativeLayout
