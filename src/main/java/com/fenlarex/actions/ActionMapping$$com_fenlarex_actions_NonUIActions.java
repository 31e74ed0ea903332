/*
 * Fills the caller's action map with eighteen route paths, each bound to a void method of
 * NonUIActions. Every entry follows one pattern. An ActionField is created for the class and
 * method name, and addParam is called once per parameter, in declaration order. The Method is then
 * resolved with getDeclaredMethod using matching parameter types, the return type is set to
 * Void.TYPE, and the field is stored under its path. Route keys do not always echo method names,
 * so callers must use the path strings shown here.
 */
package com.fenlarex.actions;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

public class ActionMapping$$com_fenlarex_actions_NonUIActions implements ActionMapping {
  @Override
  public void loadAction(Map<String, ActionField> actions) {
    ActionField field = new ActionField(NonUIActions.class,"logout");
    // Across this method, the second argument of addParam is 11 for every Context parameter, 8 for
    // every String and 3 for the one int.
    field.addParam("context", 11,Context.class);
    try {
      field.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("logout",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field.setReturnType(Void.TYPE);
    actions.put("/logout",field);

    ActionField field1 = new ActionField(NonUIActions.class,"loginOffline");
    field1.addParam("context", 11,Context.class);
    // The addParam calls must follow the same order as the Class array below: here context comes
    // first and msg second, matching loginOffline(Context, String).
    field1.addParam("msg", 8,String.class);
    try {
      field1.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("loginOffline",new Class[]{Context.class,String.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field1.setReturnType(Void.TYPE);
    actions.put("/login_offline",field1);

    ActionField field2 = new ActionField(NonUIActions.class,"closeWebview");
    field2.addParam("context", 11,Context.class);
    try {
      field2.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeWebview",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field2.setReturnType(Void.TYPE);
    // The path "/pop" maps to closeWebview, so this key cannot be derived from the method name.
    actions.put("/pop",field2);

    ActionField field3 = new ActionField(NonUIActions.class,"closeCurPage");
    field3.addParam("context", 11,Context.class);
    try {
      field3.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeCurPage",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field3.setReturnType(Void.TYPE);
    actions.put("/close_cur_page",field3);

    ActionField field4 = new ActionField(NonUIActions.class,"closeCashDesk");
    field4.addParam("context", 11,Context.class);
    try {
      field4.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeCashDesk",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field4.setReturnType(Void.TYPE);
    actions.put("/close_cash_desk",field4);

    ActionField field5 = new ActionField(NonUIActions.class,"pushNewPage");
    field5.addParam("context", 11,Context.class);
    field5.addParam("pageUrl", 8,String.class);
    try {
      field5.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("pushNewPage",new Class[]{Context.class,String.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field5.setReturnType(Void.TYPE);
    actions.put("/push_new_page",field5);

    ActionField field6 = new ActionField(NonUIActions.class,"closeSubWebview");
    field6.addParam("context", 11,Context.class);
    try {
      field6.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeSubWebview",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field6.setReturnType(Void.TYPE);
    actions.put("/close_sub_webview",field6);

    ActionField field7 = new ActionField(NonUIActions.class,"closeWindowAndFinishPage");
    field7.addParam("context", 11,Context.class);
    try {
      field7.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("closeWindowAndFinishPage",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field7.setReturnType(Void.TYPE);
    actions.put("/close_window_and_finish_page",field7);

    ActionField field8 = new ActionField(NonUIActions.class,"refreshUserInfo");
    field8.addParam("context", 11,Context.class);
    try {
      field8.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("refreshUserInfo",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field8.setReturnType(Void.TYPE);
    actions.put("/refresh_user_info",field8);

    // This entry has no addParam call, and the empty Class array makes getDeclaredMethod look up a
    // no-argument trackPasswordModifyDone.
    ActionField field9 = new ActionField(NonUIActions.class,"trackPasswordModifyDone");
    try {
      field9.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("trackPasswordModifyDone",new Class[]{}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field9.setReturnType(Void.TYPE);
    // The key says "force_password_modify_done" while the method is trackPasswordModifyDone; the
    // key string is what lookups in the map use.
    actions.put("/force_password_modify_done",field9);

    ActionField field10 = new ActionField(NonUIActions.class,"trackPasswordSetDone");
    try {
      field10.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("trackPasswordSetDone",new Class[]{}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field10.setReturnType(Void.TYPE);
    actions.put("/force_password_set_done",field10);

    ActionField field11 = new ActionField(NonUIActions.class,"openFingerprintDialog");
    field11.addParam("context", 11,Context.class);
    try {
      field11.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("openFingerprintDialog",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field11.setReturnType(Void.TYPE);
    actions.put("/self_action_open_fingerprint_dialog",field11);

    ActionField field12 = new ActionField(NonUIActions.class,"notifyOpenFingerprintDialog");
    field12.addParam("context", 11,Context.class);
    try {
      field12.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("notifyOpenFingerprintDialog",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field12.setReturnType(Void.TYPE);
    actions.put("/notify_open_fingerprint_dialog",field12);

    ActionField field13 = new ActionField(NonUIActions.class,"launchWXMiniProgram");
    field13.addParam("context", 11,Context.class);
    field13.addParam("userName", 8,String.class);
    field13.addParam("path", 8,String.class);
    // int.class is the primitive type, so getDeclaredMethod matches only a method whose fourth
    // parameter is declared int, not Integer.
    field13.addParam("miniProgramType", 3,int.class);
    field13.addParam("callback", 8,String.class);
    try {
      // The five types here, in order Context, String, String, int, String, line up one-to-one
      // with the five addParam calls above.
      field13.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("launchWXMiniProgram",new Class[]{Context.class,String.class,String.class,int.class,String.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field13.setReturnType(Void.TYPE);
    actions.put("/launch_wx_mini_program",field13);

    ActionField field14 = new ActionField(NonUIActions.class,"gatShare");
    field14.addParam("context", 11,Context.class);
    field14.addParam("params", 8,String.class);
    field14.addParam("callback", 8,String.class);
    try {
      // The Class array has three entries, matching context, params and callback in that order.
      field14.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("gatShare",new Class[]{Context.class,String.class,String.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field14.setReturnType(Void.TYPE);
    actions.put("/gat_share",field14);

    ActionField field15 = new ActionField(NonUIActions.class,"gatReload");
    field15.addParam("context", 11,Context.class);
    try {
      field15.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("gatReload",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field15.setReturnType(Void.TYPE);
    // The generic "/reload" path maps to gatReload; any other mapping putting "/reload" into the
    // same map would replace or be replaced by this entry.
    actions.put("/reload",field15);

    ActionField field16 = new ActionField(NonUIActions.class,"postRegistrationID");
    // The parameter is recorded as "ctx" rather than "context", and addParam stores that name for
    // this entry.
    field16.addParam("ctx", 11,Context.class);
    try {
      field16.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("postRegistrationID",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field16.setReturnType(Void.TYPE);
    actions.put("/self_post_registration_id",field16);

    ActionField field17 = new ActionField(NonUIActions.class,"openBrowser");
    field17.addParam("context", 11,Context.class);
    field17.addParam("url", 8,String.class);
    try {
      field17.setDeclaredMethod(NonUIActions.class.getDeclaredMethod("openBrowser",new Class[]{Context.class,String.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field17.setReturnType(Void.TYPE);
    // This is the last of the eighteen puts; all the keys in this method are distinct, so none of
    // them overwrites another.
    actions.put("/open_browser",field17);

  }
}
