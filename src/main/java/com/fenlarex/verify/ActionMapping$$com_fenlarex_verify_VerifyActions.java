/*
 * Fills the map passed to loadAction with four route actions of VerifyActions, keyed by path. Each
 * ActionField names the target method and lists its parameters with a name, a number and a class.
 * It then looks up the matching declared method by reflection and sets the return type to void.
 * The paths /login_finished and /survey_finished are the endings of the action URIs that
 * DelegateFragment and SurveyActivity execute.
 */
package com.fenlarex.verify;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;
import unnamed.VerifyActions;

public class ActionMapping$$com_fenlarex_verify_VerifyActions implements ActionMapping {
    @Override
    public void loadAction(Map<String, ActionField> data) {
        ActionField actionField = new ActionField(VerifyActions.class,"accountSecurityManageBiologicalAuthSucceed");
        actionField.addParam("context",11,Context.class);
        actionField.addParam("session_code",8, String.class);
        // A missing method only prints the stack trace; the field still goes into the map, just
        // without a declared method.
        try {
            actionField.setDeclaredMethod(VerifyActions.class.getDeclaredMethod("accountSecurityManageBiologicalAuthSucceed",Context.class, String.class));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField.setReturnType(void.class);
        // Map.put replaces any earlier entry under the same path, so a repeated key would
        // overwrite this one.
        data.put("/account_security_open_biological_auth_succeed",actionField);


        // The /login_finished path maps to tryoutSurveySucceed, whose name does not match the
        // path; it takes only the context.
        ActionField actionField1 = new ActionField(VerifyActions.class,"tryoutSurveySucceed");
        actionField1.addParam("context",11,Context.class);
        try {
            actionField1.setDeclaredMethod(VerifyActions.class.getDeclaredMethod("tryoutSurveySucceed",Context.class));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField1.setReturnType(void.class);
        data.put("/login_finished",actionField1);


        ActionField actionField2 = new ActionField(VerifyActions.class,"surveyFinished");
        actionField2.addParam("context",11,Context.class);
        actionField2.addParam("url",8, String.class);
        try {
            actionField2.setDeclaredMethod(VerifyActions.class.getDeclaredMethod("surveyFinished",Context.class, String.class));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField2.setReturnType(void.class);
        data.put("/survey_finished",actionField2);


        ActionField actionField3 = new ActionField(VerifyActions.class,"tryoutSurveyStart");
        actionField3.addParam("context",11,Context.class);
        actionField3.addParam("mobile",8, String.class);
        try {
            actionField3.setDeclaredMethod(VerifyActions.class.getDeclaredMethod("tryoutSurveyStart",Context.class, String.class));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        actionField3.setReturnType(void.class);
        data.put("/tryout_survey",actionField3);
    }
}
