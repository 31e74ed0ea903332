/*
 * Draws a row of vertical bars centred on the view's height: flat near both edges and random in
 * the middle, scaled by the last value given to setVolumeValue. Sizes, colour, gain and stroke cap
 * come from XML attributes. setVolumeValue stores the value and schedules a redraw. Each onDraw
 * clamps the value, writes it back, and draws fresh random heights.
 */
package com.fenlarex.jalvitro.speechrecognition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random
import unnamed.SpeechRecognitionR

class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

	//当前音量
	private var volumeValue = 6

	var maxValue = 60//音量增益

	var staticLineWeight = 0.25f//四周静音线默认占比 (1/4)

	var staticLineHeight = 2f // 静音线默认高度

	var lineSpace = 10f // 音量波形柱间距

	var lineWidth = 10f // 音量波形柱宽度

	var lineColor = Color.BLUE
	private val paint = Paint()

	init {
		if (attrs != null) {
			val array =
				context.theme.obtainStyledAttributes(attrs, SpeechRecognitionR.styleable.WaveView, 0, 0)
			staticLineWeight = array.getFloat(SpeechRecognitionR.styleable.WaveView_staticLineWeight, staticLineWeight)
			staticLineHeight = array.getDimension(SpeechRecognitionR.styleable.WaveView_staticLineHeight, staticLineHeight)
			lineWidth = array.getDimension(SpeechRecognitionR.styleable.WaveView_lineWidth, lineWidth)
			lineSpace = array.getDimension(SpeechRecognitionR.styleable.WaveView_lineSpace, lineSpace)
			lineColor = array.getColor(SpeechRecognitionR.styleable.WaveView_lineColor, lineColor)
			maxValue = array.getInt(SpeechRecognitionR.styleable.WaveView_maxValue, maxValue)
			val strokeCap = array.getInt(SpeechRecognitionR.styleable.WaveView_strokeCap, 0)
			paint.isAntiAlias = true
			// Attribute values 0 and 1 choose BUTT and ROUND, and any other value chooses SQUARE;
			// both the cap and anti-aliasing are set only when attrs exist.
			paint.strokeCap = when (strokeCap) {
				0 -> Paint.Cap.BUTT
				1 -> Paint.Cap.ROUND
				else -> Paint.Cap.SQUARE
			}
		}
	}

	fun setVolumeValue(volume: Int) {
		volumeValue = volume
		postInvalidate()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		paint.strokeWidth = lineWidth
		paint.color = lineColor

		//第二步算出有几根线几 (view宽 / 线间距+线宽)
		val sum = (measuredWidth / (lineWidth + lineSpace)).toInt()

		// This is float division. Height 100 with maxValue 60 gives dy 1.67.
		val dy = measuredHeight * 1f / maxValue //每一个单位高度 (view高度/最大增幅)

		var maxVolume = (staticLineHeight / dy).toInt() //最大的音量(staticLineHeight/dy) volumeValue/10
		if (maxVolume <= 0) {
			maxVolume = 1
		}

		// A volume at or below maxVolume becomes twice maxVolume, so the Random bound volumeValue
		// - maxVolume is at least 1. Values above maxValue are capped. The result replaces
		// volumeValue until setVolumeValue changes it.
		volumeValue = when {
			volumeValue <= maxVolume -> {
				maxVolume + maxVolume
			}
			volumeValue > maxValue -> {
				maxValue
			}
			else -> {
				volumeValue
			}
		}
		val staticLineWidth = (measuredWidth * staticLineWeight) / 2
		//循环遍历画线
		val nextInt = Random()
		// The range is inclusive, so sum + 1 bars are drawn: width 200 with width and space 10
		// gives sum 10, and bars at x 0, 20, …, 200. With weight 0.25 the edge width is 25, so the
		// bars at 0, 20, 180 and 200 stay at staticLineHeight.
		for (i in 0..sum) {
			val delt = i * (lineWidth + lineSpace)
			val volume = nextInt.nextInt(volumeValue - maxVolume) + maxVolume

			val height = when {
				//判断是否在左右静音区,什么都不做 高度为默认的值staticLineHeight
				delt <= staticLineWidth || delt >= (measuredWidth - staticLineWidth) -> {
					staticLineHeight
				}
				else -> {
					volume * dy
				}
			}

			val startY = (measuredHeight - height) / 2f
			val endY = startY + height
			canvas?.drawLine(delt, startY, delt, endY, paint)
		}
	}

}
