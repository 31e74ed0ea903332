package unnamed

import com.fenlarex.home.entities.AllAppEntity

/**
 * What the all-apps lists report back to their page: taps, adding and removing "my apps", dragging them.
 */
interface AppActionListener {

    /** An app was tapped while browsing; titleName is its caption. */
    fun onAppClick(pos: Int, appItem: AllAppEntity.AppsBean, titleName: String)

    /** The delete mark of a chosen app in the "my apps" grid was tapped; pos is its place there. */
    fun onAppDelete(i: Int, appItem: AllAppEntity.AppsBean)

    /** The remove mark of a chosen app in the full list was tapped; pos is its row there. */
    fun onRemoveClick(pos: Int, appItem: AllAppEntity.AppsBean)

    /** The add mark of an app in the full list was tapped; position is its row there. */
    fun onAppAdd(position: Int, appItem: AllAppEntity.AppsBean)

    /** A chosen app was dragged from one place of the "my apps" grid to another. */
    fun onMove(from: Int, to: Int)

    /** An app was long-pressed: the page turns to edit mode. */
    fun onEnterEditMode(pos: Int, appItem: AllAppEntity.AppsBean)
}
