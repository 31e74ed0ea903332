package unnamed;

import io.reactivex.Observable;

/**
 * My-info page: the avatar is uploaded as an image first, then its URL is saved to the profile.
 */
public interface MyInfoContract {

    interface View extends BaseView {

        void refreshAvatar(String avatar);

        void showUploadError(String error);
    }

    /** The page's view, as MyInfoActivity implements it. */
    interface IView extends View {
    }

    interface Presenter {

        void updateAvatarUrl(String path);
    }

    interface Model {

        Observable<Object> updateAvatar(String avatarUrl);
    }
}
