/*
 * Draws an image with tappable rectangular hot zones, each linked to a route. setSource turns
 * every entity's dp position and size, scaled by imageRatio, into a pixel rectangle stored on that
 * entity. onTouchEvent records the down point. On release within touch slop, it finds the zone
 * under the finger and pushes that zone's linkUrl through ConfigMessenger.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.fenlarex.jalvitro.cms.entity.ImageMapEntity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.tmall.wireless.vaf.virtualview.view.image.NativeImageImp

import kotlin.math.abs

class GImageHotZoneNativeView(context: Context) : NativeImageImp(context) {

    /**
     * The same entity objects passed to setSource; where zones overlap, their order decides which
     * one wins.
     */
    private val entities = ArrayList<ImageMapEntity>()
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tag = "GImageHotZoneNativeView"
    private var downX: Float = 0f
    private var downY: Float = 0f
    init {
        paint.color = Color.RED
    }

    /**
     * Scans from the last entity to the first, so the zone added last wins an overlap; an empty
     * list or a miss gives null.
     */
    private fun findEntityAt(x: Float, y: Float): ImageMapEntity? {
        if (entities.isNotEmpty()) {
            for (i in entities.indices.reversed()) {
                val entity = entities[i]
                if (entity.rectF.contains(x, y)) {
                    return entity
                }
            }
        }
        return null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Claiming DOWN is what makes this view receive the matching UP.
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Both axes must move less than the slop; with a slop of 16 px, down at (100,100)
                // and up at (110,112) counts as a click, while up at (120,100) does not.
                if (dx < touchSlop && dy < touchSlop) {
                    //点击了
                    val imageMapEntity = findEntityAt(event.x, event.y)
                    // A hit consumes the event; a miss or a drag falls through to the superclass.
                    imageMapEntity?.let {
                        ConfigMessenger.push(context, imageMapEntity.linkUrl)
                        return true
                    }
                }
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Each entity's rectF is replaced on the caller's own objects. For example, x=10, width=50 and
     * imageRatio 2 give left = dp2pxDouble(20) and right = left + dp2pxDouble(100); top and bottom
     * follow the same pattern from y and height.
     */
    fun setSource(maps: List<ImageMapEntity>, imageRatio: Float) {
        entities.clear()
        entities.addAll(maps)
        for (imageMapEntity in entities) {
            imageMapEntity.rectF = RectF()
            val w = ScreenUtils.dp2pxDouble(context, imageMapEntity.width * imageRatio).toFloat()
            imageMapEntity.rectF.left =
                ScreenUtils.dp2pxDouble(context, imageMapEntity.x * imageRatio).toFloat()
            imageMapEntity.rectF.right = imageMapEntity.rectF.left + w
            imageMapEntity.rectF.top =
                ScreenUtils.dp2pxDouble(context, imageMapEntity.y * imageRatio).toFloat()
            val h = ScreenUtils.dp2pxDouble(context, imageMapEntity.height * imageRatio).toFloat()
            imageMapEntity.rectF.bottom = imageMapEntity.rectF.top + h

        }
    }
}
