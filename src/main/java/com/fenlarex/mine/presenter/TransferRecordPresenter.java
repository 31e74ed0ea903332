/*
 * Fetches transferable assets as raw JSON and turns the "assets" member into a List<ValueEntity>
 * with Gson and AssetListTypeToken. It then reports one of three states to the view: error, empty,
 * or a list used for the property titles. Request failures also go to the error state.
 */
package com.fenlarex.mine.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.ValueEntity;

import java.util.List;

import unnamed.MineRepository;
import unnamed.TransferRecordContract;

public class TransferRecordPresenter extends BasePresenter<TransferRecordContract.View>
    implements TransferRecordContract.Presenter {

  public MineRepository repository = new MineRepository();

  public TransferRecordPresenter(TransferRecordContract.View view) {
    super(view);
  }

  public final void onAssetsLoaded(JsonObject json) {
    JsonElement jsonElement = json.get("assets");
    // A missing "assets" member makes get return null and is treated as an error, not as an empty
    // list.
    if (jsonElement == null) {
      getView().dealWithError();
      return;
    }

    Gson gson = new Gson();
    // The token subclass keeps the generic list type, so Gson builds ValueEntity objects instead
    // of untyped maps.
    List<ValueEntity> valueEntityList = gson.fromJson(jsonElement, new AssetListTypeToken(this).getType());
    // A JSON null value deserializes to null and an empty array to an empty list; both lead to the
    // empty state.
    if (valueEntityList == null || valueEntityList.size() == 0) {
      getView().dealWithEmpty();
    } else {
      getView().dealWithPropertyTitle(valueEntityList);
    }
  }

  public final void onRecordError(Throwable e) {
    getView().dealWithError();
  }

  @Override
  public void loadTransferRecords() {
    subscribe(repository
        .getTransferAssets()
        .doOnNext(this::onAssetsLoaded)
        .doOnError(this::onRecordError));
  }
}
