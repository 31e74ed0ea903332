package unnamed;

/**
 * 积分使用明细: the page and its presenter (IntegralUseDetailPresenter), which holds the mine
 * repository; neither side declares more.
 */
public interface IntegralUseDetailContract {

    interface View extends BaseView {
    }

    interface Presenter {
    }
}
