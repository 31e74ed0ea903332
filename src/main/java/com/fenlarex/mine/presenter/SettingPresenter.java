/*
 * Builds the settings screen as an ordered list of row adapters and hands it to the view.
 * loadSettingPage resets the shared items list and adds the header. Experience accounts then go
 * straight to refreshItems. Other accounts first fetch the server-side page section, which
 * onPageLoaded appends, and onPageError skips. In both cases refreshItems then appends the fixed
 * rows in a set order: private setting, user card, policy, clear cache, about. Logout is a
 * separate request whose loading overlay is hidden on both success and failure.
 */
package com.fenlarex.mine.presenter;

import com.google.gson.JsonObject;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.ApkUtil;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.activity.PrivateSettingActivity;
import com.fenlarex.mine.adapter.SettingHeaderAdapter;
import com.fenlarex.mine.entities.SettingPageEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrowTextAdapter;
import unnamed.ClearCacheAdapter;
import unnamed.GeneralSettingAdapter;
import unnamed.MineContract;
import unnamed.MineRepository;
import unnamed.SettingAdapter;
import unnamed.SettingPageAdapter;
import unnamed.UpgradeManager;
import unnamed.UserSession;
import kotlin.Unit;

public class SettingPresenter extends BasePresenter<MineContract.View>
    implements MineContract.Placeholder {

  /**
   * Shared row list, reused across loads; loadSettingPage must clear it before refilling, or rows
   * repeat.
   */
  public List items = new ArrayList<>();
  public MineRepository repository = new MineRepository();

  public SettingPresenter(MineContract.View view) {
    super(view);
  }

  /**
   * Appends the fixed rows after whatever is already in the list, then pushes the whole list to
   * the view; family accounts get no private-setting row.
   */
  public final void refreshItems(List items) {

    if (!UserSession.getInstance().getProfile().isFamilyAccount()) {
      // The label is captured by the lambda so the click handler can open the page and also report
      // the same text to tracking.
      String text = getView().getContext().getString(R.string.string_private_setting);
      items
          .add(new ArrowTextAdapter(getView().getContext(), text, "", Boolean.TRUE, () -> openPrivateSetting(text)));
    }

    addUserCard(items);

    addGivePolicyItem(items);

    addClearCacheItem(items);

    addAboutItem(items);

    getView().updateUi(items);
  }

  @Override
  public void doLoginOut() {
    // The overlay shown here is hidden by both onLogoutSuccess and onLogoutError, so it never
    // stays up after the request ends.
    getView().getLoadingHelper().showLoading();
    subscribe(repository.logout()
        .doOnNext(this::onLogoutSuccess)
        .doOnError(this::onLogoutError));
  }

  /**
   * Shows a new-version hint when an upgrade is available, otherwise the current version.
   */
  public final void addAboutItem(List items) {

    // The upgrade check decides both the row text and the mode value passed to SettingAdapter,
    // which is 1 here and 2 in the other branch.
    boolean upgrade = UpgradeManager.INSTANCE.isNeedUpgrade(getView().getContext());
    String title = getView().getContext().getString(R.string.string_about_give);

    if (upgrade) {
      String content = getView().getContext().getString(R.string.string_find_new_version);
      items.add(new SettingAdapter(getView().getContext(),
          title,
          content,
          1, getView().getTrackHelper()));
    } else {
      // Without an upgrade, the row shows the installed version name prefixed with "V".
      String content = "V" + ApkUtil.getVersionName(getView().getContext());
      items.add(new SettingAdapter(getView().getContext(),
          title,
          content,
          2, getView().getTrackHelper()));
    }

  }

  public final void addClearCacheItem(List items) {
    String name = getView().getContext().getString(R.string.string_clear_cache);
    items.add(new ClearCacheAdapter(getView().getContext(), name, getView().getTrackHelper()));
  }

  public final void addUserCard(List items) {

    items.add(new GeneralSettingAdapter(getView().getContext(), getView().getTrackHelper()));
  }

  public final void addGivePolicyItem(List items) {
    String name = getView().getContext().getString(R.string.string_give_policy);
    items
        .add(new ArrowTextAdapter(getView().getContext(), name, "", Boolean.TRUE, this::openPolicy));

  }

  /**
   * Starts the private settings activity and records a click under the row's visible label; it
   * returns null as its Unit result.
   */
  public final Unit openPrivateSetting(String text) {
    PrivateSettingActivity.Companion.start(getView().getContext());
    getView().getTrackHelper().onButtonClick(text);
    return null;
  }

  public final Unit openPolicy() {
    // The fixed tracking label comes before navigation, which goes through the config router key
    // for the policy page with no extra arguments.
    getView().getTrackHelper().onButtonClick("政策协议");
    ConfigMessenger.INSTANCE.push(getView().getContext(), "account.about_us.to_policy", null);
    return null;
  }

  public final void onLogoutSuccess(JsonObject jsonObject) {
    getView().getLoadingHelper().hideLoading();
    // Only a successful logout tells the view to finish logging out; an error just removes the
    // overlay and leaves the user signed in.
    getView().doLoginOut();
  }

  public final void onLogoutError(Throwable e) {
    getView().getLoadingHelper().hideLoading();
  }

  /**
   * 完成页面信息加载
   */
  public final void onPageLoaded(SettingPageEntity settingPageEntity) {

    // The server section is added only when the entity exists and its list is non-empty; otherwise
    // switch-account handling is not updated either. The fixed rows are still added below.
    if (null != settingPageEntity && !CollectionUtils.isEmpty(settingPageEntity.getList())) {
      getView().handleSwitchAccount(settingPageEntity.isShowSwitchAccount(), settingPageEntity.isVerifySwitchAccount());
      items.add(new SettingPageAdapter(getView().getContext(),
          settingPageEntity.getList(),
          getView().getTrackHelper()));
    }
    refreshItems(items);
  }

  public final void onPageError(Throwable e) {
    // On failure the page still renders, with the header and fixed rows but without the server
    // section.
    refreshItems(items);
  }

  /**
   * 加载页面信息
   */
  @Override
  public void loadSettingPage() {
    // Clearing first keeps repeated loads from stacking rows; the header always comes first.
    items.clear();
    items.add(new SettingHeaderAdapter(getView().getContext()));

    // Experience accounts never request the server section and get only the header plus the fixed
    // rows.
    if (UserSession.getInstance().getProfile().isExperienceAccount()) {
      refreshItems(items);
      return;
    }

    subscribe(repository
        .getSettingPage()
        .doOnNext(this::onPageLoaded)
        .doOnError(this::onPageError));
  }
}
