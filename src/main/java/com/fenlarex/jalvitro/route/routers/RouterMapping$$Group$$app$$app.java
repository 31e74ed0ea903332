package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.cms.ui.CmsPageActivity;
import com.fenlarex.jalvitro.cms.ui.CmsPreviewActivity;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.live.ui.LiveRoomActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;
import com.fenlarex.assistant.AssistantManagerAuthActivity;
import com.fenlarex.blessing.ui.BlessingVideoPlayerActivity;
import com.fenlarex.common.activity.TinetWebActivity;
import com.fenlarex.common.activity.WebActivity;
import com.fenlarex.fingerprint.activity.FpOpenVerifyActivity;
import com.fenlarex.fingerprint.activity.TouchPayTipActivity;
import com.fenlarex.home.activity.AllAppActivity;
import com.fenlarex.home.activity.HomeCardsAreaActivity;
import com.fenlarex.home.activity.HomeDisplayZoneActivity;
import com.fenlarex.home.activity.HomeMultiAssetAreaActivity;
import com.fenlarex.home.activity.HomeShoppingAreaActivity;
import com.fenlarex.home.activity.MainActivity;
import com.fenlarex.home.activity.SearchActivity;
import com.fenlarex.home.fragment.HomeFragment;
import com.fenlarex.launch.activity.AgreementActivity;
import com.fenlarex.launch.activity.AppLockActivity;
import com.fenlarex.launch.activity.WelcomeActivity;
import com.fenlarex.message.TangramMessageActivity;
import com.fenlarex.message.activity.AssetsChangeNoticeListActivity;
import com.fenlarex.message.activity.CompanyNoticeMsgListActivity;
import com.fenlarex.message.activity.MessageMainActivity;
import com.fenlarex.mine.activity.AboutGiveActivity;
import com.fenlarex.mine.activity.AccountSafeListActivity;
import com.fenlarex.mine.activity.AllAssetsDetailsActivity;
import com.fenlarex.mine.activity.AssetsDetailsActivity;
import com.fenlarex.mine.activity.AutoDeductionListActivity;
import com.fenlarex.mine.activity.CustomerServiceActivity;
import com.fenlarex.mine.activity.DealDetailsActivity;
import com.fenlarex.mine.activity.DeductionDetailActivity;
import com.fenlarex.mine.activity.ECardsOfUnUseActivity;
import com.fenlarex.mine.activity.ECardsOfUsedActivity;
import com.fenlarex.mine.activity.EditAddressActivity;
import com.fenlarex.mine.activity.EditEmailActivity;
import com.fenlarex.mine.activity.EditLandLineActivity;
import com.fenlarex.mine.activity.FootprintsActivity;
import com.fenlarex.mine.activity.FrequentlyUsedDevicesActivity;
import com.fenlarex.mine.activity.GatLimitActivity;
import com.fenlarex.mine.activity.GatPointActivity;
import com.fenlarex.mine.activity.GiveLimitActivity;
import com.fenlarex.mine.activity.GivePolicyListActivity;
import com.fenlarex.mine.activity.IMCsActivity;
import com.fenlarex.mine.activity.IdeaContactUsActivity;
import com.fenlarex.mine.activity.InputNewMobileActivity;
import com.fenlarex.mine.activity.LimitExchangePointActivity;
import com.fenlarex.mine.activity.LimitPlusExchangeAreaActivity;
import com.fenlarex.mine.activity.ManagerAddressActivity;
import com.fenlarex.mine.activity.MoreSafeSettingActivity;
import com.fenlarex.mine.activity.MyInfoActivity;
import com.fenlarex.mine.activity.MyInfoCredentialsActivity;
import com.fenlarex.mine.activity.MyInfoMoreActivity;
import com.fenlarex.mine.activity.NewAddressActivity;
import com.fenlarex.mine.activity.OrdListDetailsActivity;
import com.fenlarex.mine.activity.OrderSearchActivity;
import com.fenlarex.mine.activity.PasswordSettingActivity;
import com.fenlarex.mine.activity.PaymentSettingActivity;
import com.fenlarex.mine.activity.PaymentVerifyActivity;
import com.fenlarex.mine.activity.ReceiveCodeActivity;
import com.fenlarex.mine.activity.RedPacketHistoryActivity;
import com.fenlarex.mine.activity.RedPacketListActivity;
import com.fenlarex.mine.activity.SettingActivity;
import com.fenlarex.mine.activity.SimilarActivity;
import com.fenlarex.mine.activity.SpecialLimitActivity;
import com.fenlarex.mine.activity.SwitchAccountActivity;
import com.fenlarex.mine.activity.ThirdAssetActivity;
import com.fenlarex.mine.activity.ThirdAssetDetailActivity;
import com.fenlarex.mine.activity.TicketActivity;
import com.fenlarex.mine.activity.TicketHistoryActivity;
import com.fenlarex.mine.activity.TransferAccountActivity;
import com.fenlarex.mine.activity.TransferDetailActivity;
import com.fenlarex.mine.activity.TransferRecentActivity;
import com.fenlarex.mine.activity.TransferRecordActivity;
import com.fenlarex.mine.activity.VerifyMobileActivity;
import com.fenlarex.mine.fragment.MinesFragment;
import com.fenlarex.privilege.ui.PrivilegeFragment;
import com.fenlarex.verify.ui.ModifyLoginPwdActivity;
import com.fenlarex.verify.ui.ModifyPayPwdActivity;
import com.fenlarex.verify.ui.OpenFreePaymentActivity;
import com.fenlarex.verify.ui.PaymentCodeActivity;
import com.fenlarex.workplace.EduInfoActivity;
import com.fenlarex.workplace.WorkPlaceFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

/**
 * The app loader names this class as the value under "app". It has no fields, so every loadInto
 * call repeats all the puts and creates new parameter HashMaps.
 */
public class RouterMapping$$Group$$app$$app implements RouteInitializer {

  /**
   * Uses only Map.put, so a key already in routeItem is overwritten and other keys are left alone;
   * a null routeItem makes the first put throw NullPointerException. Keys compare as exact
   * strings, case and query part included, so an alias matches only a string equal to it in every
   * character.
   */
  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // Most pages get two puts, the slash path and then a gatgive alias. The alias entry repeats
    // the build call with "/account/about_us" as its path, not the alias URL, so a field found by
    // either key reports the same path.
    routeItem.put("/account/about_us", RouterParamsField.build("/account/about_us", AboutGiveActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=about_app", RouterParamsField.build("/account/about_us", AboutGiveActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/account/certificate_info", RouterParamsField.build("/account/certificate_info", MyInfoCredentialsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=credentials_info", RouterParamsField.build("/account/certificate_info", MyInfoCredentialsActivity.class, null, null, RouteType.ACTIVITY));
    // The email, mobile and landline pages take no parameters, and each has one alias whose name
    // differs from the path, such as telephone_info for /account/modify_telphone.
    routeItem.put("/account/modify_email", RouterParamsField.build("/account/modify_email", EditEmailActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=email_setting", RouterParamsField.build("/account/modify_email", EditEmailActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/account/modify_mobile", RouterParamsField.build("/account/modify_mobile", InputNewMobileActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=new_mobile_setting", RouterParamsField.build("/account/modify_mobile", InputNewMobileActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/account/modify_telphone", RouterParamsField.build("/account/modify_telphone", EditLandLineActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=telephone_info", RouterParamsField.build("/account/modify_telphone", EditLandLineActivity.class, null, null, RouteType.ACTIVITY));
    // /account/more, /account/payment_settings and /account/policy have no alias, so no gatgive
    // name reaches these three pages. Adding one means a second put with the same build arguments.
    routeItem.put("/account/more", RouterParamsField.build("/account/more", MyInfoMoreActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/account/payment_settings", RouterParamsField.build("/account/payment_settings", PaymentSettingActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/account/policy", RouterParamsField.build("/account/policy", GivePolicyListActivity.class, null, null, RouteType.ACTIVITY));
    // session_code is written twice, as the put key and as the ParamsField's name. The two are
    // independent strings, so a rename must change both here and on the alias line as well.
    routeItem.put("/account/switch_account", RouterParamsField.build("/account/switch_account", SwitchAccountActivity.class, new HashMap<String, ParamsField>() {{put("session_code", new ParamsField("session_code", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The double-brace HashMap is an anonymous subclass created anew on each line, so this alias
    // holds its own parameter map. Editing the path line's parameters leaves this one as it was.
    routeItem.put("gatgive://page.gat/native?name=switch_account", RouterParamsField.build("/account/switch_account", SwitchAccountActivity.class, new HashMap<String, ParamsField>() {{put("session_code", new ParamsField("session_code", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The user info page and the three address pages below each have exactly one alias.
    routeItem.put("/account/user_info", RouterParamsField.build("/account/user_info", MyInfoActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=user_info", RouterParamsField.build("/account/user_info", MyInfoActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/address/add", RouterParamsField.build("/address/add", NewAddressActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=address_add", RouterParamsField.build("/address/add", NewAddressActivity.class, null, null, RouteType.ACTIVITY));
    // id, with code 3 and flag false, is the edit page's only parameter; the alias on the next
    // line repeats it in its own map.
    routeItem.put("/address/edit", RouterParamsField.build("/address/edit", EditAddressActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=address_edit", RouterParamsField.build("/address/edit", EditAddressActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/address/list", RouterParamsField.build("/address/list", ManagerAddressActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=address_list", RouterParamsField.build("/address/list", ManagerAddressActivity.class, null, null, RouteType.ACTIVITY));
    // from is the unlock page's only parameter, with the same code 3 as the address edit id; both
    // path and alias declare it.
    routeItem.put("/app/unlock", RouterParamsField.build("/app/unlock", AppLockActivity.class, new HashMap<String, ParamsField>() {{put("from", new ParamsField("from", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=app_unlock", RouterParamsField.build("/app/unlock", AppLockActivity.class, new HashMap<String, ParamsField>() {{put("from", new ParamsField("from", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // Declares two parameters, protocol_num and id, both with code 8. HashMap keeps no insertion
    // order, so readers must fetch them by name. This page and /auto_deduction/apps have no alias.
    routeItem.put("/auto_deduction/app_detail", RouterParamsField.build("/auto_deduction/app_detail", DeductionDetailActivity.class, new HashMap<String, ParamsField>() {{put("protocol_num", new ParamsField("protocol_num", 8, false, null, null));put("id", new ParamsField("id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/auto_deduction/apps", RouterParamsField.build("/auto_deduction/apps", AutoDeductionListActivity.class, null, null, RouteType.ACTIVITY));
    // id here uses code 8, not the 3 that /address/edit uses for its own id, so the same parameter
    // name does not imply the same code across routes.
    routeItem.put("/blessing/detail", RouterParamsField.build("/blessing/detail", BlessingVideoPlayerActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // name and title both use code 8. Neither /cms/page nor /cms/preview has an alias, so only
    // their paths reach them.
    routeItem.put("/cms/page", RouterParamsField.build("/cms/page", CmsPageActivity.class, new HashMap<String, ParamsField>() {{put("name", new ParamsField("name", 8, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // Declares id, type and enterprise_id, all with code 8 and flag false.
    routeItem.put("/cms/preview", RouterParamsField.build("/cms/preview", CmsPreviewActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));put("type", new ParamsField("type", 8, false, null, null));put("enterprise_id", new ParamsField("enterprise_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The coupon history and list pages use the aliases history_red_packages and red_packages,
    // whose words do not follow the path. Searching for the path string finds every key of a page.
    routeItem.put("/coupon/history", RouterParamsField.build("/coupon/history", RedPacketHistoryActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=history_red_packages", RouterParamsField.build("/coupon/history", RedPacketHistoryActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/coupon/list", RouterParamsField.build("/coupon/list", RedPacketListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=red_packages", RouterParamsField.build("/coupon/list", RedPacketListActivity.class, null, null, RouteType.ACTIVITY));
    // imageItem is one of two parameters in these route tables that pass a class name and a class;
    // it uses code 10, while login_way uses 9. The string repeats ImageItem's fully qualified
    // name, so moving ImageItem means editing this string on both lines.
    routeItem.put("/customer_center/feedback", RouterParamsField.build("/customer_center/feedback", IdeaContactUsActivity.class, new HashMap<String, ParamsField>() {{put("imageItem", new ParamsField("imageItem", 10, false, "com.fenlarex.jalvitro.imagepicker.beans.ImageItem", ImageItem.class));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=feedback", RouterParamsField.build("/customer_center/feedback", IdeaContactUsActivity.class, new HashMap<String, ParamsField>() {{put("imageItem", new ParamsField("imageItem", 10, false, "com.fenlarex.jalvitro.imagepicker.beans.ImageItem", ImageItem.class));}}, null, RouteType.ACTIVITY));
    // The service center index takes no parameters and is reached by its path or by the
    // service_center alias.
    routeItem.put("/customer_center/index", RouterParamsField.build("/customer_center/index", CustomerServiceActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=service_center", RouterParamsField.build("/customer_center/index", CustomerServiceActivity.class, null, null, RouteType.ACTIVITY));
    // /customer_center/online has no alias. The cs_im alias below leads to
    // /customer_center/online_tinet and TinetWebActivity instead, so the two online pages are
    // reached by different keys.
    routeItem.put("/customer_center/online", RouterParamsField.build("/customer_center/online", IMCsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/customer_center/online_tinet", RouterParamsField.build("/customer_center/online_tinet", TinetWebActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=cs_im", RouterParamsField.build("/customer_center/online_tinet", TinetWebActivity.class, null, null, RouteType.ACTIVITY));
    // used_cards leads to the used e-card history and ecards to the unused list; each page keeps
    // its own alias and takes no parameters.
    routeItem.put("/ecard/history", RouterParamsField.build("/ecard/history", ECardsOfUsedActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=used_cards", RouterParamsField.build("/ecard/history", ECardsOfUsedActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/ecard/list", RouterParamsField.build("/ecard/list", ECardsOfUnUseActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=ecards", RouterParamsField.build("/ecard/list", ECardsOfUnUseActivity.class, null, null, RouteType.ACTIVITY));
    // Neither /footprint/index nor /footprint/similar_list has an alias; similar_list declares
    // product_id with code 8.
    routeItem.put("/footprint/index", RouterParamsField.build("/footprint/index", FootprintsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/footprint/similar_list", RouterParamsField.build("/footprint/similar_list", SimilarActivity.class, new HashMap<String, ParamsField>() {{put("product_id", new ParamsField("product_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // /free_payment/setting is reachable by path only and declares no parameters.
    routeItem.put("/free_payment/setting", RouterParamsField.build("/free_payment/setting", OpenFreePaymentActivity.class, null, null, RouteType.ACTIVITY));
    // Each of the four home area pages below declares one parameter, type, with code 3. Each has
    // exactly one alias whose name need not match the path, such as home_gat_shopping for
    // /home/recommend_asset_area.
    routeItem.put("/home/display_zone", RouterParamsField.build("/home/display_zone", HomeDisplayZoneActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=home_display_zone", RouterParamsField.build("/home/display_zone", HomeDisplayZoneActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // /home/index is one of four FRAGMENT_V4 routes in this group, along with /mine/index,
    // /privilege/index and /workspace/index. None of them has an alias or parameters.
    routeItem.put("/home/index", RouterParamsField.build("/home/index", HomeFragment.class, null, null, RouteType.FRAGMENT_V4));
    // MainActivity is the target of this path and of the five aliases below: home, gat_office,
    // gat_vip, member_center and workbench. All six entries are identical apart from the key, so
    // nothing in the entry tells them apart.
    routeItem.put("/home/main_page", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=home", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=gat_office", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=gat_vip", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=member_center", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=workbench", RouterParamsField.build("/home/main_page", MainActivity.class, new HashMap<String, ParamsField>() {{put("key.next.page", new ParamsField("key.next.page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/home/multi_asset_area", RouterParamsField.build("/home/multi_asset_area", HomeMultiAssetAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=home_multi_asset_area", RouterParamsField.build("/home/multi_asset_area", HomeMultiAssetAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/home/recommend_asset_area", RouterParamsField.build("/home/recommend_asset_area", HomeShoppingAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=home_gat_shopping", RouterParamsField.build("/home/recommend_asset_area", HomeShoppingAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/home/voucher_asset_area", RouterParamsField.build("/home/voucher_asset_area", HomeCardsAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=home_gat_cards", RouterParamsField.build("/home/voucher_asset_area", HomeCardsAreaActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // The search page of the home, all-apps and market search boxes has only its page name
    // (RouterConstants.SEARCH_HOME); their "scene" and "hint" reach it as query values.
    routeItem.put("gatgive://page.gat/native?name=search_home", RouterParamsField.build("gatgive://page.gat/native?name=search_home", SearchActivity.class, null, null, RouteType.ACTIVITY));
    // All apps has only its page name (RouterConstants.ALL_APPS), which main.home.to_all_apps names.
    routeItem.put("gatgive://page.gat/native?name=all_apps", RouterParamsField.build("gatgive://page.gat/native?name=all_apps", AllAppActivity.class, null, null, RouteType.ACTIVITY));
    // hide uses code 0, which in this file only has_balance on the third asset routes shares;
    // live_url uses 8. The live room has no alias.
    routeItem.put("/live/room", RouterParamsField.build("/live/room", LiveRoomActivity.class, new HashMap<String, ParamsField>() {{put("hide", new ParamsField("hide", 0, false, null, null));put("live_url", new ParamsField("live_url", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // This /login/ path is put by this group, while the other /login/ paths are put by the login
    // module's initializers. Which initializer puts a key decides its group, not the key's path
    // prefix.
    routeItem.put("/login/user_protocol", RouterParamsField.build("/login/user_protocol", AgreementActivity.class, null, null, RouteType.ACTIVITY));
    // assistant_id is this page's only parameter, and the route has no alias.
    routeItem.put("/manager/verification", RouterParamsField.build("/manager/verification", AssistantManagerAuthActivity.class, new HashMap<String, ParamsField>() {{put("assistant_id", new ParamsField("assistant_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The three message lists from here each have one alias, while /message/v_list has none.
    routeItem.put("/message/asset_change_list", RouterParamsField.build("/message/asset_change_list", AssetsChangeNoticeListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=asset_transform_msgs", RouterParamsField.build("/message/asset_change_list", AssetsChangeNoticeListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/message/list", RouterParamsField.build("/message/list", MessageMainActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=all_messages", RouterParamsField.build("/message/list", MessageMainActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/message/staff_notification_list", RouterParamsField.build("/message/staff_notification_list", CompanyNoticeMsgListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=company_notice_msgs", RouterParamsField.build("/message/staff_notification_list", CompanyNoticeMsgListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/message/v_list", RouterParamsField.build("/message/v_list", TangramMessageActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/mine/index", RouterParamsField.build("/mine/index", MinesFragment.class, null, null, RouteType.FRAGMENT_V4));
    // The order list has one alias, orders, and the order search page has two, order_search and
    // order_search_res, all built identically.
    routeItem.put("/order/list", RouterParamsField.build("/order/list", OrdListDetailsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=orders", RouterParamsField.build("/order/list", OrdListDetailsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/order/search", RouterParamsField.build("/order/search", OrderSearchActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=order_search", RouterParamsField.build("/order/search", OrderSearchActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=order_search_res", RouterParamsField.build("/order/search", OrderSearchActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/privilege/index", RouterParamsField.build("/privilege/index", PrivilegeFragment.class, null, null, RouteType.FRAGMENT_V4));
    // /qrcode/payment leads to PaymentCodeActivity, while /qrcode/payment_code in the scan-pay
    // group leads to PayCodeActivity; the two keys differ only by the _code suffix.
    routeItem.put("/qrcode/payment", RouterParamsField.build("/qrcode/payment", PaymentCodeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/qrcode/receive", RouterParamsField.build("/qrcode/receive", ReceiveCodeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=receive_code", RouterParamsField.build("/qrcode/receive", ReceiveCodeActivity.class, null, null, RouteType.ACTIVITY));
    // The biological settings page opens TouchPayTipActivity with the alias fingerprint_pay_open.
    // /security/open_biological_auth further down opens FpOpenVerifyActivity and has no alias.
    routeItem.put("/security/biological_settings", RouterParamsField.build("/security/biological_settings", TouchPayTipActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=fingerprint_pay_open", RouterParamsField.build("/security/biological_settings", TouchPayTipActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/frequently_used_devices", RouterParamsField.build("/security/frequently_used_devices", FrequentlyUsedDevicesActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=frequently_used_devices", RouterParamsField.build("/security/frequently_used_devices", FrequentlyUsedDevicesActivity.class, null, null, RouteType.ACTIVITY));
    // /security/index and /security/manage_password each have one alias, account_security and
    // pwd_setting, and neither takes parameters.
    routeItem.put("/security/index", RouterParamsField.build("/security/index", AccountSafeListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=account_security", RouterParamsField.build("/security/index", AccountSafeListActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/manage_password", RouterParamsField.build("/security/manage_password", PasswordSettingActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=pwd_setting", RouterParamsField.build("/security/manage_password", PasswordSettingActivity.class, null, null, RouteType.ACTIVITY));
    // This page and the next four security routes, down to /security/open_biological_auth, have no
    // alias and no parameters, so they are reached only by path.
    routeItem.put("/security/modify_binding_phone", RouterParamsField.build("/security/modify_binding_phone", VerifyMobileActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/modify_login_password", RouterParamsField.build("/security/modify_login_password", ModifyLoginPwdActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/modify_pay_password", RouterParamsField.build("/security/modify_pay_password", ModifyPayPwdActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/more_security_setting", RouterParamsField.build("/security/more_security_setting", MoreSafeSettingActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/security/open_biological_auth", RouterParamsField.build("/security/open_biological_auth", FpOpenVerifyActivity.class, null, null, RouteType.ACTIVITY));
    // The payment verification page takes no parameters and has one alias on the next line, built
    // to the same path.
    routeItem.put("/security/payment_verification", RouterParamsField.build("/security/payment_verification", PaymentVerifyActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=pay_verfiy_setting", RouterParamsField.build("/security/payment_verification", PaymentVerifyActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/setting/index", RouterParamsField.build("/setting/index", SettingActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=settings", RouterParamsField.build("/setting/index", SettingActivity.class, null, null, RouteType.ACTIVITY));
    // uid and type both use code 8 here, while type uses code 3 on the home area and welfare
    // routes. The alias go_transfer repeats both fields.
    routeItem.put("/transfer/action", RouterParamsField.build("/transfer/action", TransferAccountActivity.class, new HashMap<String, ParamsField>() {{put("uid", new ParamsField("uid", 8, false, null, null));put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=go_transfer", RouterParamsField.build("/transfer/action", TransferAccountActivity.class, new HashMap<String, ParamsField>() {{put("uid", new ParamsField("uid", 8, false, null, null));put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The transfer detail declares id and type with code 8 and has the alias transfer_details;
    // /transfer/index below declares only type.
    routeItem.put("/transfer/detail", RouterParamsField.build("/transfer/detail", TransferDetailActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=transfer_details", RouterParamsField.build("/transfer/detail", TransferDetailActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/transfer/index", RouterParamsField.build("/transfer/index", TransferRecentActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=near_transfer", RouterParamsField.build("/transfer/index", TransferRecentActivity.class, new HashMap<String, ParamsField>() {{put("type", new ParamsField("type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // Transfer records take no parameters, and the alias transfer_history maps to this path.
    routeItem.put("/transfer/records", RouterParamsField.build("/transfer/records", TransferRecordActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=transfer_history", RouterParamsField.build("/transfer/records", TransferRecordActivity.class, null, null, RouteType.ACTIVITY));
    // The voucher history and list pages take no parameters; their aliases are
    // used_overdue_coupons and coupons.
    routeItem.put("/voucher/history", RouterParamsField.build("/voucher/history", TicketHistoryActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=used_overdue_coupons", RouterParamsField.build("/voucher/history", TicketHistoryActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/voucher/list", RouterParamsField.build("/voucher/list", TicketActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=coupons", RouterParamsField.build("/voucher/list", TicketActivity.class, null, null, RouteType.ACTIVITY));
    // url, with code 8, is the web page's only parameter, and the webview alias declares it too.
    routeItem.put("/web/index", RouterParamsField.build("/web/index", WebActivity.class, new HashMap<String, ParamsField>() {{put("url", new ParamsField("url", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=webview", RouterParamsField.build("/web/index", WebActivity.class, new HashMap<String, ParamsField>() {{put("url", new ParamsField("url", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // next_page is written with underscores, unlike the dotted key.next.page of /home/main_page.
    // The welcome page has no alias.
    routeItem.put("/welcome/index", RouterParamsField.build("/welcome/index", WelcomeActivity.class, new HashMap<String, ParamsField>() {{put("next_page", new ParamsField("next_page", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/welfare/all_income_list", RouterParamsField.build("/welfare/all_income_list", AllAssetsDetailsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=all_asset_sheet", RouterParamsField.build("/welfare/all_income_list", AllAssetsDetailsActivity.class, null, null, RouteType.ACTIVITY));
    // The income detail has no alias. Its id and type fields pass true as the third argument, and
    // name passes false.
    routeItem.put("/welfare/income_detail", RouterParamsField.build("/welfare/income_detail", DealDetailsActivity.class, new HashMap<String, ParamsField>() {{put("name", new ParamsField("name", 8, false, null, null));put("id", new ParamsField("id", 3, true, null, null));put("type", new ParamsField("type", 3, true, null, null));}}, null, RouteType.ACTIVITY));
    // id and type both use code 3. The alias one_asset_sheet leads here, while all_asset_sheet
    // above leads to /welfare/all_income_list.
    routeItem.put("/welfare/income_list", RouterParamsField.build("/welfare/income_list", AssetsDetailsActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=one_asset_sheet", RouterParamsField.build("/welfare/income_list", AssetsDetailsActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // The point page has two aliases, mine_gat_credit_only and mine_gat_credit, with identical
    // entries and no parameters.
    routeItem.put("/welfare/point", RouterParamsField.build("/welfare/point", GatPointActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=mine_gat_credit_only", RouterParamsField.build("/welfare/point", GatPointActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=mine_gat_credit", RouterParamsField.build("/welfare/point", GatPointActivity.class, null, null, RouteType.ACTIVITY));
    // /welfare/quota is reached by the alias mine_gat_quota. The alias named plain quota further
    // down leads to /welfare/special_quota and GiveLimitActivity instead.
    routeItem.put("/welfare/quota", RouterParamsField.build("/welfare/quota", GatLimitActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=mine_gat_quota", RouterParamsField.build("/welfare/quota", GatLimitActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // quota_plus_info takes id with code 3 and has no alias.
    routeItem.put("/welfare/quota_plus_info", RouterParamsField.build("/welfare/quota_plus_info", LimitPlusExchangeAreaActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // quota_to_point declares id with code 8, while the quota pages above and below use 3 for id.
    routeItem.put("/welfare/quota_to_point", RouterParamsField.build("/welfare/quota_to_point", LimitExchangePointActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=quota_transform_credit", RouterParamsField.build("/welfare/quota_to_point", LimitExchangePointActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/welfare/special_quota", RouterParamsField.build("/welfare/special_quota", GiveLimitActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=quota", RouterParamsField.build("/welfare/special_quota", GiveLimitActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // special_quota_plus declares the same id and title fields as special_quota but has no alias.
    routeItem.put("/welfare/special_quota_plus", RouterParamsField.build("/welfare/special_quota_plus", SpecialLimitActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, false, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // Three keys, the path and two aliases, lead to ThirdAssetActivity with the same four fields.
    // The third_party_asset_no_balance alias does not set has_balance in its entry; it only
    // declares it like the others.
    routeItem.put("/welfare/third_asset", RouterParamsField.build("/welfare/third_asset", ThirdAssetActivity.class, new HashMap<String, ParamsField>() {{put("has_balance", new ParamsField("has_balance", 0, false, null, null));put("id", new ParamsField("id", 3, true, null, null));put("page", new ParamsField("page", 8, false, null, null));put("title", new ParamsField("title", 8, true, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=third_party_asset", RouterParamsField.build("/welfare/third_asset", ThirdAssetActivity.class, new HashMap<String, ParamsField>() {{put("has_balance", new ParamsField("has_balance", 0, false, null, null));put("id", new ParamsField("id", 3, true, null, null));put("page", new ParamsField("page", 8, false, null, null));put("title", new ParamsField("title", 8, true, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=third_party_asset_no_balance", RouterParamsField.build("/welfare/third_asset", ThirdAssetActivity.class, new HashMap<String, ParamsField>() {{put("has_balance", new ParamsField("has_balance", 0, false, null, null));put("id", new ParamsField("id", 3, true, null, null));put("page", new ParamsField("page", 8, false, null, null));put("title", new ParamsField("title", 8, true, null, null));}}, null, RouteType.ACTIVITY));
    // deal_time, with code 4, is the only field in these route tables that uses that code. All six
    // fields are repeated on the alias line in a separate map.
    routeItem.put("/welfare/third_income_detail", RouterParamsField.build("/welfare/third_income_detail", ThirdAssetDetailActivity.class, new HashMap<String, ParamsField>() {{put("amount", new ParamsField("amount", 8, false, null, null));put("detail_type", new ParamsField("detail_type", 8, false, null, null));put("details", new ParamsField("details", 8, false, null, null));put("deal_time", new ParamsField("deal_time", 4, false, null, null));put("tag", new ParamsField("tag", 8, false, null, null));put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=third_party_asset_detail", RouterParamsField.build("/welfare/third_income_detail", ThirdAssetDetailActivity.class, new HashMap<String, ParamsField>() {{put("amount", new ParamsField("amount", 8, false, null, null));put("detail_type", new ParamsField("detail_type", 8, false, null, null));put("details", new ParamsField("details", 8, false, null, null));put("deal_time", new ParamsField("deal_time", 4, false, null, null));put("tag", new ParamsField("tag", 8, false, null, null));put("type", new ParamsField("type", 3, false, null, null));}}, null, RouteType.ACTIVITY));
    // The education page has no alias or parameters. /workspace/index below is a FRAGMENT_V4
    // route, unlike this activity.
    routeItem.put("/workspace/education", RouterParamsField.build("/workspace/education", EduInfoActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/workspace/index", RouterParamsField.build("/workspace/index", WorkPlaceFragment.class, null, null, RouteType.FRAGMENT_V4));
  }
}
