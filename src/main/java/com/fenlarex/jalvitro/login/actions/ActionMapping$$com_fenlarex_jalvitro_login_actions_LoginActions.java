/*
 * Fills the caller's map with four LoginActions methods, keyed by route path. Each entry is an
 * ActionField that holds named parameters, the reflected Method and a void return type. Because
 * put is used, an entry already under one of these paths is replaced.
 */
package com.fenlarex.jalvitro.login.actions;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

public class ActionMapping$$com_fenlarex_jalvitro_login_actions_LoginActions implements ActionMapping {

    @Override
    public void loadAction(Map<String, ActionField> actionMap) {
        // One variable is reused, but each block builds a new ActionField before its put, so the
        // entries share no state.
        ActionField actionField;
        actionField = new ActionField(LoginActions.class, "accountTryoutManualVerifySucceed");
        // The addParam calls follow the parameter order of the getDeclaredMethod lookup below,
        // Context first and then the Strings, and the names are the keys under which values are
        // supplied.
        actionField.addParam("context", 11, Context.class);
        actionField.addParam("mobile", 8, String.class);
        actionField.addParam("verify_code", 8, String.class);
        try {
            // A failed lookup is only printed, and the entry is still added without a declared
            // method.
            actionField.setDeclaredMethod(LoginActions.class
                .getDeclaredMethod("accountTryoutManualVerifySucceed", new Class[]{Context.class, String.class, String.class}));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField.setReturnType(void.class);
        // The route key differs from the method name: "/account_tryout_manual_succeed" maps to
        // accountTryoutManualVerifySucceed.
        actionMap.put("/account_tryout_manual_succeed", actionField);
        actionField = new ActionField(LoginActions.class, "accountLoginVerifyUnusualAddressSucceed");
        actionField.addParam("context", 11, Context.class);
        // "session_code" matches the data key that VerifyUnusualAddressActivity pushes after a
        // successful verification.
        actionField.addParam("session_code", 8, String.class);
        try {
            actionField.setDeclaredMethod(
                LoginActions.class.getDeclaredMethod("accountLoginVerifyUnusualAddressSucceed", new Class[]{Context.class, String.class}));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField.setReturnType(void.class);
        actionMap.put("/account_login_verify_unusual_address_succeed", actionField);
        actionField = new ActionField(LoginActions.class, "accountLoginVerifyRiskAccountSucceed");
        actionField.addParam("context", 11, Context.class);
        actionField.addParam("session_code", 8, String.class);
        try {
            actionField.setDeclaredMethod(
                LoginActions.class.getDeclaredMethod("accountLoginVerifyRiskAccountSucceed", new Class[]{Context.class, String.class}));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField.setReturnType(void.class);
        actionMap.put("/account_login_verify_risk_account_succeed", actionField);
        // This action takes only the Context, so its lookup passes a one-element parameter array.
        actionField = new ActionField(LoginActions.class, "accountLoginByPrivacyPolicy");
        actionField.addParam("context", 11, Context.class);
        try {
            actionField.setDeclaredMethod(
                LoginActions.class.getDeclaredMethod("accountLoginByPrivacyPolicy", new Class[]{Context.class}));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField.setReturnType(void.class);
        actionMap.put("/account_login_privacy_policy", actionField);
    }

}
