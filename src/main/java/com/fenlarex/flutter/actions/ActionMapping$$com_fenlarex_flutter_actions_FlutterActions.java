/*
 * Fills a route table that maps path strings such as "/click_app" to ActionField descriptors of
 * FlutterActions methods. loadAction builds one descriptor per block. Each descriptor holds the
 * owning class and method name, each parameter as a name, a numeric code and a class, the
 * reflected Method and the return type, and is stored under its path. Eight paths are registered,
 * all with a void return. Each block is its own brace scope, so the local name actionField can be
 * reused.
 */
package com.fenlarex.flutter.actions;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionMapping;
import unnamed.FlutterActions;

public class ActionMapping$$com_fenlarex_flutter_actions_FlutterActions implements ActionMapping {
    @Override
    public void loadAction(Map<String, ActionField> map) {

        {
            // The method name is written twice, here and in getDeclaredMethod, separately from the
            // path key; renaming the method in FlutterActions requires updating both strings in
            // its block.
            ActionField actionField = new ActionField(FlutterActions.class, "checkUpgrade");
            // In every entry here the numeric code follows the parameter type: 11 with Context, 8
            // with String, 9 with HashMap.
            actionField.addParam("context", 11, Context.class);
            // getDeclaredMethod matches exact parameter classes, so the classes passed must equal
            // the method's declared signature. It finds non-public methods declared on
            // FlutterActions itself, but not inherited ones.
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("checkUpgrade", Context.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            // Map.put replaces any earlier entry with the same key; every path in this method is
            // distinct.
            map.put("/check_upgrade", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "sendToken");
            actionField.addParam("context", 11, Context.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("sendToken", Context.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/send_token", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "settingFlutterLanguage");
            actionField.addParam("languageCode", 8, String.class);
            actionField.addParam("countryCode", 8, String.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("settingFlutterLanguage", String.class, String.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/setting_flutter_language", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "toTravelHome");
            actionField.addParam("context", 11, Context.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("toTravelHome", Context.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/to_travel_home", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "pushFlutterPage");
            actionField.addParam("pagePath", 8, String.class);
            // The parameter is registered as HashMap, and the lookup below also uses
            // HashMap.class; getDeclaredMethod would not match a method declared with Map.
            actionField.addParam("map", 9, HashMap.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("pushFlutterPage", String.class, HashMap.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/push_flutter_page", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "requestToken");
            actionField.addParam("context", 11, Context.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("requestToken", Context.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/request_token", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "refreshHomeApps");
            actionField.addParam("context", 11, Context.class);
            // Context comes before the JSON string, both in the params and in the method signature.
            actionField.addParam("appsJson", 8, String.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("refreshHomeApps", Context.class, String.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/refresh_home_apps", actionField);
        }

        {
            ActionField actionField = new ActionField(FlutterActions.class, "clickApp");
            actionField.addParam("context", 11, Context.class);
            actionField.addParam("appJson", 8, String.class);
            try {
                actionField.setDeclaredMethod(FlutterActions.class.getDeclaredMethod("clickApp", Context.class, String.class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            actionField.setReturnType(void.class);
            map.put("/click_app", actionField);
        }

    }
}
