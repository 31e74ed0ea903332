package com.fenlarex.home.entities

import android.graphics.Typeface
import android.widget.LinearLayout

/**
 * 标题的显示参数
 */
data class ExchangeTitleParams(val textSize: Float, val textColor: Int,
                               val layoutParams: LinearLayout.LayoutParams,
                               val typeface: Typeface)
