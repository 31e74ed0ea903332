// Stand-in for Flutter's FlutterActivity (no Flutter engine here): the page opens and says that its Flutter route can't be shown.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class FlutterActivity extends Activity {

    /** The extra that names the Flutter route the page shows. */
    public static final String EXTRA_ROUTE = "route";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra(EXTRA_ROUTE);
        Log.d("FlutterActivity", "no Flutter engine: route " + route + " (" + getRenderMode() + ") not drawn");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有 Flutter 引擎，无法显示页面 " + route);
        setContentView(text);
    }

    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }
}
