/*
 * Adds one route, /image_picker/index, leading to ImagePickerActivity as an activity, with no
 * parameters and no gatgive alias.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.imagepicker.activity.ImagePickerActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_imagepicker$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // The null third argument leaves this entry with no declared parameters.
    routeItem.put("/image_picker/index", RouterParamsField.build("/image_picker/index", ImagePickerActivity.class, null, null, RouteType.ACTIVITY));
  }
}
