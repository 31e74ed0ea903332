/*
 * Binds the general settings page's font-size and language rows from an already-inflated view,
 * since bind is the only factory here. The root is reused as llGeneralSetting rather than searched
 * for, so only two ids are checked and the two LinearLayout references end up being the same
 * object.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.activity_general_setting: the language and font-size rows of the general settings page.
 */
public final class ActivityGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatItemView itemFontSetting;

  @NonNull
  public final GatItemView itemSwitchLanguage;

  @NonNull
  public final LinearLayout llGeneralSetting;

  /**
   * Private; bind passes the same root view both as rootView and as llGeneralSetting.
   */
  private ActivityGeneralSettingBinding(@NonNull LinearLayout rootView, @NonNull GatItemView itemFontSetting,
      @NonNull GatItemView itemSwitchLanguage, @NonNull LinearLayout llGeneralSetting) {
    this.rootView = rootView;
    this.itemFontSetting = itemFontSetting;
    this.itemSwitchLanguage = itemSwitchLanguage;
    this.llGeneralSetting = llGeneralSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemFontSetting;
      GatItemView itemFontSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemFontSetting == null) {
        break missingId;
      }

      id = R.id.itemSwitchLanguage;
      GatItemView itemSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchLanguage == null) {
        break missingId;
      }

      // Taken from the root directly rather than through findChildViewById, so it cannot be
      // missing and never triggers the exception below.
      LinearLayout llGeneralSetting = (LinearLayout) rootView;

      return new ActivityGeneralSettingBinding((LinearLayout) rootView, itemFontSetting, itemSwitchLanguage,
          llGeneralSetting);
    }
    // Reached only when itemFontSetting or itemSwitchLanguage was not found; id holds whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
