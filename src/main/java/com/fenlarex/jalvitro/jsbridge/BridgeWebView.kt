package com.fenlarex.jalvitro.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView: the pages that talk to native code (GATBridge) are loaded in it.
 */
open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
