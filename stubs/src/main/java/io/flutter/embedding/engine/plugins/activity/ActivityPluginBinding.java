// Stand-in for Flutter's ActivityPluginBinding: gives a plugin the Activity it is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
