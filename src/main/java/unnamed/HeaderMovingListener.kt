/*
 * Callback that receives the drag state, percent, offset, header height and maximum drag height.
 */
package unnamed

interface HeaderMovingListener {

    fun onHeaderMoving2(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int)
}
