package unnamed;

/**
 * What the privilege container page asks of its presenter.
 */
public interface PrivilegeContainerContractPresenter {

    /** Loads the page from its first page of pictures. */
    void loadData();

    /** Loads the next page of the pictures wall. */
    void loadMore();

    /** The list position of the first item of the floor with that id. */
    int toAdapterPosition(int position);
}
