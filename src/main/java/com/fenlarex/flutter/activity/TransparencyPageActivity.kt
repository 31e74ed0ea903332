/*
 * Renders the Flutter router page through a texture so the page can show transparency.
 */
package com.fenlarex.flutter.activity

import io.flutter.embedding.android.RenderMode

class TransparencyPageActivity : FlutterRouterActivity() {
    /***
     * Flutter 页面透明效果
     */
    override fun getRenderMode(): RenderMode {
        return RenderMode.texture
    }
}
