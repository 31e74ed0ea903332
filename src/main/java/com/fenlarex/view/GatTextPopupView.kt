/*
 * A popup window holding a nested view that sets up sizes and colors for a rounded text bubble
 * with a pointer triangle; after the default drawing, its draw override calls the triangle,
 * background and text steps in that order.
 */
package com.fenlarex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow

import com.fenlarex.R

class GatTextPopupView(context: Context) : PopupWindow(context) {

    class TextPopupView(context: Context) : View(context) {

        var radius = 0
        var textColor = 0
        var text = "测试"
        var textSize = 0
        var bgColor = Color.parseColor("#cc000000")
        var triangleWidth =0
        var triangleHeight =0.toDouble()

        init {
            radius = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            textColor = Color.WHITE
            text = "测试"
            textSize = context.resources.getDimensionPixelSize(R.dimen.sp_14)

            triangleWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)

            var width2 = triangleWidth * 1.0
            var width= triangleWidth/2.0

            // Height of an equilateral triangle with side triangleWidth: the square root of side
            // squared minus half-side squared, so a 10 px side gives about 8.66 px.
            triangleHeight =Math.pow(Math.pow(width2,2.0)-Math.pow(width,2.0),0.5)

        }


        fun drawTriangle(canvas: Canvas?) {

        }

        fun drawBackground(canvas: Canvas?) {

        }

        fun drawText(canvas: Canvas?) {

        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            drawTriangle(canvas)
            drawBackground(canvas)
            drawText(canvas)


        }
    }

}
