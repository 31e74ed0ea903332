/*
 * Gson type token that records the generic type List<ValueEntity>, so a JSON array can be
 * deserialized into a typed list despite type erasure.
 */
package com.fenlarex.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.fenlarex.mine.entities.ValueEntity;

import java.util.List;

class AssetListTypeToken extends TypeToken<List<ValueEntity>> {

  private final TransferRecordPresenter presenter;

  public AssetListTypeToken(TransferRecordPresenter presenter) {
    this.presenter = presenter;
  }
}
