package unnamed

import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper

/**
 * True for a gatgive://action.gat/… uri, which runs an action instead of opening a page.
 */
fun isActionUri(uri: String?): Boolean = UriHelper.isGatActionUri(uri)
