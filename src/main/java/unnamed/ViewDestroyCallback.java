/*
 * Subclass of BaseFragment2 that forwards onDestroyView to the given presenter's onViewDestroyed.
 */
package unnamed;

class ViewDestroyCallback extends BaseFragment2 {

    public final Presenter listener;

    public ViewDestroyCallback(Presenter listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        listener.onViewDestroyed();
    }

}
