package com.fenlarex.jalvitro.route.api;

import android.app.Activity;

// Test fixture: the target of the test routes.
public class RouteTestTargetActivity extends Activity {
}
