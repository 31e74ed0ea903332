/*
 * Loads third-party asset info for one organization and shows it as a list. loadThirdAsset
 * requests the entity, and toItemList converts it through the repository while remembering its
 * details URL. onItemsLoaded or onLoadError then updates the view. The showLoading flag travels
 * through the chain so the overlay is hidden only if it was shown. openDetails later reuses the
 * stored URL.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.ThirdAssetInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MineRepository;
import unnamed.ThirdAssetContract;

public class ThirdAssetPresenter extends BasePresenter<ThirdAssetContract.View> implements
        ThirdAssetContract.Presenter {

    /**
     * Starts empty, so openDetails called before any successful load passes "" to the view.
     */
    public String detailsUrl = "";
    public MineRepository repository = new MineRepository();

    public ThirdAssetPresenter(ThirdAssetContract.View view) {
        super(view);
    }

    @Override
    public void openDetails() {
        getView().jumpGiveLimitDetail(detailsUrl);

    }

    public final List toItemList(boolean showDetailButton, ThirdAssetInfoEntity thirdAssetInfoEntity) {
        // Saved as a side effect of mapping, so openDetails always uses the URL from the latest
        // loaded entity.
        detailsUrl = thirdAssetInfoEntity.details_url;
        return repository.toThirdAssetItems(thirdAssetInfoEntity, showDetailButton);
    }

    public final void onItemsLoaded(boolean showLoading, List list) {
        // An empty result leaves the current list on screen, but the refresh indicator is still
        // ended below.
        if (list.size() != 0) {
            getView().notifyViewDataSetChanged(list);
        }

        if (showLoading) {
            getView().getLoadingHelper().hideLoading();
        }

        getView().onRefreshComplete();
    }

    public final void onLoadError(boolean showLoading, Throwable e) {
        if (showLoading) {
            getView().getLoadingHelper().hideLoading();
        }
        getView().onRefreshComplete();
    }

    @Override
    public void loadThirdAsset(int businessOrgId,boolean showDetailButton, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string, for example 42 becomes "42".
        map.put("third_asset_id", businessOrgId+ "");

        if (showLoading) {
            getView().getLoadingHelper().showLoading();
        }

        addSubscription(
                repository.getThirdAssetInfo(map)
                        .map(entity -> toItemList(showDetailButton, entity))
                        .doOnNext(list -> onItemsLoaded(showLoading,list))
                        .doOnError(e -> onLoadError(showLoading,e))

        );
    }
}
