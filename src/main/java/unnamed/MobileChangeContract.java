package unnamed;

/**
 * The new-mobile page's contract under the name InputNewMobileActivity implements.
 */
public interface MobileChangeContract {

    interface View extends InputNewMobileContract.View {
    }
}
