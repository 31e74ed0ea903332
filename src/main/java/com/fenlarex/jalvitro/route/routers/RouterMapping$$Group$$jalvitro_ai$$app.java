/*
 * Adds two activity routes under /main/ to the caller's map; each declares one parameter and
 * neither has a gatgive alias.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.assistant.activity.AIGuideActivity;
import com.fenlarex.jalvitro.assistant.activity.AssistantMainActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_ai$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // The put key and the ParamsField name are written separately as msg_id, so renaming the
    // parameter means changing both strings.
    routeItem.put("/main/ai_assistant", RouterParamsField.build("/main/ai_assistant", AssistantMainActivity.class, new HashMap<String, ParamsField>() {{put("msg_id", new ParamsField("msg_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // next_url is declared with code 8 and flag false, the same settings as msg_id above.
    routeItem.put("/main/ai_style_pick", RouterParamsField.build("/main/ai_style_pick", AIGuideActivity.class, new HashMap<String, ParamsField>() {{put("next_url", new ParamsField("next_url", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
