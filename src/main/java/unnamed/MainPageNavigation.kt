package unnamed

import android.content.Context
import com.fenlarex.jalvitro.route.api.AiRouteHub

/**
 * Opens the app's main page (the home tabs) through its route.
 */
fun openMainPage(context: Context) {
    AiRouteHub.getInstance().getRoute("/home/main_page").navigate(context)
}
