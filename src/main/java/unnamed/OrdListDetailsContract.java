package unnamed;

import com.fenlarex.mine.entities.resp.OrdListSectionNameBean;

import java.util.List;

/**
 * Order list page: the order sections (categories) are loaded first; the title picks one of them.
 */
public interface OrdListDetailsContract {

    interface View extends BaseView {

        void initOrderResult4SectionType(List<OrdListSectionNameBean> orderSectionResultBean);

        void saveSectionNameList(List<OrdListSectionNameBean> sectionNames);

        void setTvTitle(String categoryName);

        void showAllOrderData();
    }

    /** The page's view, as OrdListDetailsActivity implements it. */
    interface IView extends View {
    }

    interface Presenter {

        void loadOrderSections();
    }
}
