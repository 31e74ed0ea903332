package unnamed;

/**
 * The page of a third-party asset's records, as ThirdAssetRecordPresenter sees it.
 */
public interface ThirdAssetRecordView extends BaseView {
}
