package unnamed

import com.fenlarex.workplace.entities.WorkPlaceEntity

/**
 * The workplace recommendations presenter: renders a workplace entity as sections and loads the
 * news of a selected tab.
 */
interface RecommendPresenter {

    fun renderEntity(entity: WorkPlaceEntity?)

    fun selectTab(type: Int)
}
