/*
 * Adds the login group's routes to the caller's map: the login approach, forgotten password and
 * login pages, plus two /security/ verification pages that both declare session_id. Only the
 * forgotten password and login pages have gatgive aliases.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.login.activity.ForgetLoginPasswordActivity;
import com.fenlarex.jalvitro.login.activity.LoginActivity;
import com.fenlarex.jalvitro.login.activity.LoginMethodActivity;
import com.fenlarex.jalvitro.login.activity.VerifyRiskAccountActivity;
import com.fenlarex.jalvitro.login.activity.VerifyUnusualAddressActivity;
import com.fenlarex.jalvitro.login.constants.LoginApproachType;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$loginmodule$$login implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // login_way is the only field here with code 9 and a non-null class name and class. The string
    // must keep matching LoginApproachType's fully qualified name if that type moves.
    routeItem.put("/login/approach", RouterParamsField.build("/login/approach", LoginMethodActivity.class, new HashMap<String, ParamsField>() {{put("login_way", new ParamsField("login_way", 9, false, "com.fenlarex.jalvitro.login.constants.LoginApproachType", LoginApproachType.class));}}, null, RouteType.ACTIVITY));
    routeItem.put("/login/forget_password", RouterParamsField.build("/login/forget_password", ForgetLoginPasswordActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=forget_pwd", RouterParamsField.build("/login/forget_password", ForgetLoginPasswordActivity.class, null, null, RouteType.ACTIVITY));
    // /login/index and its alias login build the same entry. /login/user_protocol in the app group
    // is another /login/ path that this group does not put.
    routeItem.put("/login/index", RouterParamsField.build("/login/index", LoginActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=login", RouterParamsField.build("/login/index", LoginActivity.class, null, null, RouteType.ACTIVITY));
    // Declares four parameters: login_type and validate_phone use code 3, and session_id and
    // person_id use code 8. HashMap iteration does not follow this written order.
    routeItem.put("/security/verify_risk_account", RouterParamsField.build("/security/verify_risk_account", VerifyRiskAccountActivity.class, new HashMap<String, ParamsField>() {{put("login_type", new ParamsField("login_type", 3, false, null, null));put("validate_phone", new ParamsField("validate_phone", 3, false, null, null));put("session_id", new ParamsField("session_id", 8, false, null, null));put("person_id", new ParamsField("person_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("/security/verify_unusual_address", RouterParamsField.build("/security/verify_unusual_address", VerifyUnusualAddressActivity.class, new HashMap<String, ParamsField>() {{put("session_id", new ParamsField("session_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
