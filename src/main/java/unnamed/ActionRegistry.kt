package unnamed

import android.net.Uri
import com.fenlarex.jalvitro.route.annotation.model.ActionField
import com.fenlarex.jalvitro.unirouter.pathconfig.queryToMap

/**
 * Looks an action up in the action table: gatgive://action.gat/x?k=v names the action "/x", with
 * k=v as its parameters; a plain "/x?k=v" works alike.
 */
class ActionRegistry(private val actions: Map<String, ActionField>) {

    fun getAction(actionName: String): ActionRequest {
        val uri = Uri.parse(actionName)
        val path = uri.path ?: actionName
        return ActionRequest(actionName, path, actions[path], uri.queryToMap())
    }
}
