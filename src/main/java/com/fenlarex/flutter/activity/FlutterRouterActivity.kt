package com.fenlarex.flutter.activity

import io.flutter.embedding.android.FlutterActivity

/**
 * The app's container of a Flutter page, opened on the page's route (extra "route") when the Flutter
 * side pushes it (GiveApplication's FlutterBoost delegate).
 */
abstract class FlutterRouterActivity : FlutterActivity()
