package unnamed

/**
 * The questions list: its page and QuestionsListPresenter, which only holds the mine repository.
 */
interface QuestionsListContract {

    interface View : BaseView

    interface Presenter
}
