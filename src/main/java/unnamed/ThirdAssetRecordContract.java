package unnamed;

/**
 * 第三方资产记录: what ThirdAssetRecordPresenter offers its page (ThirdAssetRecordView); it
 * declares nothing beyond BasePresenter.
 */
public interface ThirdAssetRecordContract {
}
