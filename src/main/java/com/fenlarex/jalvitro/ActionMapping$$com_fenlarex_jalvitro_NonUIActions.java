/*
 * Fills a caller's route map with entries that link path strings to static methods of
 * NonUIActions, so that a path can later be looked up and the matching method called by
 * reflection. Each entry is an ActionField built from the target class and a method name. It gets
 * one addParam call per parameter, the Method found by getDeclaredMethod, and a void return type,
 * and is then stored under its path. All fifteen entries are written in a single loadAction call.
 * Paths do not always echo the method name: closeWebview is stored under "/pop" and gatReload
 * under "/reload".
 */
package com.fenlarex.jalvitro;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

public class ActionMapping$$com_fenlarex_jalvitro_NonUIActions implements ActionMapping {
  @Override
  public void loadAction(Map<String, ActionField> map) {
    ActionField actionField = new ActionField(NonUIActions.class,"logout");
    // In this file addParam gets the code 11 for every Context parameter and 8 for every String
    // parameter. The order of addParam calls must match the parameter order in the
    // getDeclaredMethod signature below.
    actionField.addParam("context",11,Context.class);
    try {
    // getDeclaredMethod needs the exact name and parameter types. If none matches, the exception
    // is only printed and the entry is still put in the map without a declared method set on it.
    actionField.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("logout",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField.setReturnType(void.class);
    map.put("/logout",actionField);
    ActionField actionField1 = new ActionField(NonUIActions.class,"closeWebview");
    actionField1.addParam("context",11,Context.class);
    try {
    actionField1.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeWebview",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField1.setReturnType(void.class);
    // The path differs from the method name here, so callers must use "/pop" to reach
    // closeWebview.
    map.put("/pop",actionField1);
    ActionField actionField2 = new ActionField(NonUIActions.class,"closeCurPage");
    actionField2.addParam("context",11,Context.class);
    try {
    actionField2.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeCurPage",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField2.setReturnType(void.class);
    map.put("/close_cur_page",actionField2);
    ActionField actionField3 = new ActionField(NonUIActions.class,"closeCashDesk");
    actionField3.addParam("context",11,Context.class);
    try {
    actionField3.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeCashDesk",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField3.setReturnType(void.class);
    map.put("/close_cash_desk",actionField3);
    ActionField actionField4 = new ActionField(NonUIActions.class,"pushNewPage");
    actionField4.addParam("context",11,Context.class);
    // pushNewPage is looked up as (Context, String), so "context" comes first and "pageUrl"
    // second, in that order.
    actionField4.addParam("pageUrl",8,String.class);
    try {
    actionField4.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("pushNewPage",Context.class,String.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField4.setReturnType(void.class);
    map.put("/push_new_page",actionField4);
    ActionField actionField5 = new ActionField(NonUIActions.class,"closeSubWebview");
    actionField5.addParam("context",11,Context.class);
    try {
    actionField5.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeSubWebview",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField5.setReturnType(void.class);
    map.put("/close_sub_webview",actionField5);
    ActionField actionField6 = new ActionField(NonUIActions.class,"closeWindowAndFinishPage");
    actionField6.addParam("context",11,Context.class);
    try {
    actionField6.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeWindowAndFinishPage",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField6.setReturnType(void.class);
    map.put("/close_window_and_finish_page",actionField6);
    ActionField actionField7 = new ActionField(NonUIActions.class,"refreshUserInfo");
    actionField7.addParam("context",11,Context.class);
    try {
    actionField7.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("refreshUserInfo",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField7.setReturnType(void.class);
    map.put("/refresh_user_info",actionField7);
    // trackPasswordModifyDone takes no arguments, so there is no addParam call and
    // getDeclaredMethod gets only the name. The same holds for trackPasswordSetDone below.
    ActionField actionField8 = new ActionField(NonUIActions.class,"trackPasswordModifyDone");
    try {
    actionField8.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("trackPasswordModifyDone"));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField8.setReturnType(void.class);
    map.put("/force_password_modify_done",actionField8);
    ActionField actionField9 = new ActionField(NonUIActions.class,"trackPasswordSetDone");
    try {
    actionField9.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("trackPasswordSetDone"));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField9.setReturnType(void.class);
    map.put("/force_password_set_done",actionField9);
    ActionField actionField10 = new ActionField(NonUIActions.class,"openFingerprintDialog");
    actionField10.addParam("context",11,Context.class);
    try {
    actionField10.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("openFingerprintDialog",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField10.setReturnType(void.class);
    map.put("/self_action_open_fingerprint_dialog",actionField10);
    ActionField actionField11 = new ActionField(NonUIActions.class,"notifyOpenFingerprintDialog");
    actionField11.addParam("context",11,Context.class);
    try {
    actionField11.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("notifyOpenFingerprintDialog",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField11.setReturnType(void.class);
    map.put("/notify_open_fingerprint_dialog",actionField11);
    ActionField actionField12 = new ActionField(NonUIActions.class,"gatShare");
    actionField12.addParam("context",11,Context.class);
    // gatShare has three parameters in the order (Context, String, String), matching the three
    // addParam calls and the lookup signature.
    actionField12.addParam("params",8,String.class);
    actionField12.addParam("callback",8,String.class);
    try {
    actionField12.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("gatShare",Context.class,String.class,String.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField12.setReturnType(void.class);
    map.put("/gat_share",actionField12);
    ActionField actionField13 = new ActionField(NonUIActions.class,"gatReload");
    actionField13.addParam("context",11,Context.class);
    try {
    actionField13.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("gatReload",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField13.setReturnType(void.class);
    // The path is "/reload" rather than a name derived from gatReload.
    map.put("/reload",actionField13);
    ActionField actionField14 = new ActionField(NonUIActions.class,"postRegistrationID");
    // Here the Context parameter is named "ctx" rather than "context", but it still uses code 11
    // and type Context.cd
    actionField14.addParam("ctx",11,Context.class);
    try {
    actionField14.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("postRegistrationID",Context.class));
    }catch(NoSuchMethodException e){
      e.printStackTrace();
    }
    actionField14.setReturnType(void.class);
    map.put("/self_post_registration_id",actionField14);
  }
}
