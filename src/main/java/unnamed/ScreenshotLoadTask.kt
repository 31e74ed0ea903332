/*
 * LoadTask whose execute step passes its image item to the observer's showScreenshotView.
 */
package unnamed

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem

class ScreenshotLoadTask(
    private val observer: ScreenshotObserver,
    private val item: ImageItem,
    path: String
) : LoadTask(path) {

    override fun execute() {
        observer.showScreenshotView(item)
    }
}
