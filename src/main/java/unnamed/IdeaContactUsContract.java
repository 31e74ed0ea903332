package unnamed;

import java.util.List;

/**
 * Feedback page: the text and the uploaded screenshot URLs are sent in one request.
 */
public interface IdeaContactUsContract {

    interface View extends BaseView {

        void submitError();

        void submitSuccess();
    }

    /** The page's view, as IdeaContactUsActivity implements it. */
    interface IdeaContactUsView extends View {
    }

    interface Presenter {

        void submitIdea(String desc, List<String> snapshots);
    }
}
