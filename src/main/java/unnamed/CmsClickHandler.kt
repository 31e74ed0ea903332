/*
 * Handles clicks on CMS cells rendered by a Tangram engine. registerClickListener hooks event 0 of
 * the VafContext event manager. Each click's node data is parsed into a JSONObject, reported with
 * the node action to CmsClickTracker, and then routed by handleCmsClick. Items with an app_id open
 * a link and may clear their showRedIcon flag, which writes the changed JSON back into the adapter
 * cell and rebinds it. Other items push the node action, falling back to link_url on error.
 */
package unnamed

import android.content.Context
import android.view.View

import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.vaf.framework.VafContext

import org.json.JSONException
import org.json.JSONObject

class CmsClickHandler(
    private val context: Context,
    private val engine: TangramEngine,
    private val itemTrackHelper: CmsClickTracker,
) {

    fun handleCmsClick(item: JSONObject, action: String, itemView: View) {
        val linkUrl = item.optString("link_url")
        if (item.has("app_id")) {
            val appId = item.optInt("app_id")
            // action_type defaults to 2, so only an explicit 1 opens through LinkRouter with both
            // link_url and app_url; any other value pushes app_url alone.
            val isMarket = item.optInt("action_type", 2) == 1
            val appUrl = item.optString("app_url")
            if (isMarket) {
                LinkRouter.openLink(context, linkUrl, appUrl)
            } else {
                ConfigMessenger.push(context, appUrl)
            }
            handleRedIcon(itemView, appId, item)
        } else {
            // Success needs no further step; only when pushing the action fails is the plain
            // link_url pushed as a fallback.
            ConfigMessenger.push(context,action,null,0,object :OpenUriCallback{
                override fun onSuccess( value: String) {
                }
                override fun onError(throwable: Throwable?) {
                    ConfigMessenger.push(context,linkUrl)
                }
            })

        }
    }

    fun updateItemExtras(position: Int, item: JSONObject) {
        val cell = engine.groupBasicAdapter.getItemByPosition(position) as BaseCell<*>
        cell.extras = item
        engine.groupBasicAdapter.notifyItemChanged(position)
    }

    fun registerClickListener() {
        (engine.getService(VafContext::class.java)
                as VafContext)
            .getEventManager()
            .register(0) { view ->
                try {
                    val viewCache = view.node.getViewCache()
                    val data = viewCache.d()
                    LogUtil.d("CMS Click: $data")
                    val item = JSONObject(data.toString())
                    val action = view.node.getAction()
                    itemTrackHelper.handleItemClick(item, action)
                    handleCmsClick(item, action, view.view)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The handler returns true even when the data failed to parse as JSON; only
                // JSONException is caught here.
                true
            }
    }

    private fun handleRedIcon(view: View, appId: Int, item: JSONObject) {
        if (!item.optBoolean("showRedIcon", false)) {
            return
        }
        // An app_id of -1 marks the item read by its ts value (0 if absent) and clears the flag at
        // once with no refresh event. Any other id clears the flag in the callback and posts
        // HomeRefreshEvent.
        if (appId == -1) {
            ItemStateManager.markReadByTimestamp(context, item.optLong("ts", 0L))
            clearRedIcon(view, item, false)
            return
        }
        ItemStateManager.markReadByAppId(context, appId) {
            clearRedIcon(view, item, true)
        }
    }

    private fun clearRedIcon(view: View, item: JSONObject, needSendRedIconEvent: Boolean) {
        // The position comes from the view's holder; the item is then changed in place, stored as
        // the cell's extras and the cell is rebound.
        val position = engine.layoutManager.getChildViewHolder(view).adapterPosition
        try {
            item.putOpt("showRedIcon", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        updateItemExtras(position, item)
        if (needSendRedIconEvent) {
            BusManager.post(HomeRefreshEvent())
        }
    }
}
