/*
 * Groups an empty view callback, which extends BaseView, and an empty presenter contract.
 */
package unnamed;

public interface Callbacks {
    interface ViewCallback extends BaseView{

    }

    interface Presenter {

    }
}
