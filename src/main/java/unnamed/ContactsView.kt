package unnamed

/**
 * The contacts home list: HomePresenter hands it the rows and each index letter's section.
 */
interface ContactsView {
    fun notifyUpdateUI(data: List<Any>, sectionIndexMap: Map<Char, SectionIndex>)
}
