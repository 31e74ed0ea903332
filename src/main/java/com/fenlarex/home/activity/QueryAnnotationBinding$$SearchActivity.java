package com.fenlarex.home.activity;

import android.os.Bundle;

import unnamed.QueryAnnotationInjector;

/**
 * Fills SearchActivity's query fields from its intent: "scene" (sent as text, e.g. "1") into
 * searchSource and "hint" into hintText. A missing or unreadable value keeps the field's default.
 */
public class QueryAnnotationBinding$$SearchActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        SearchActivity realActivity = (SearchActivity) activity;
        Bundle extras = realActivity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Object scene = extras.get("scene");
        if (scene != null) {
            try {
                realActivity.searchSource = Integer.parseInt(scene.toString().trim());
            } catch (NumberFormatException ignored) {
                // keeps the default scene
            }
        }
        String hint = extras.getString("hint");
        if (hint != null) {
            realActivity.hintText = hint;
        }
    }
}
