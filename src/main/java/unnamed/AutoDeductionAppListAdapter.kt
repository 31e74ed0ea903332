/*
 * Binds each auto-deduction app entry to the same row layout, filling icon, name and status text,
 * and turns a row tap into a ConfigMessenger push using the entry's config key.
 */
package unnamed

import android.content.Context
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.AutoDeductionAppListDetailEntity

class AutoDeductionAppListAdapter(context: Context, autoDeductionAppList: ArrayList<AutoDeductionAppListDetailEntity>) : CommonAdapter<AutoDeductionAppListDetailEntity>(context, autoDeductionAppList) {

    override fun convert(holder: HomeViewHolder?, t: AutoDeductionAppListDetailEntity, viewType: Int, position: Int) {
        holder?.setImageUrl(R.id.ivIcon, t.iconUrl)
        holder?.setText(R.id.tvAppName, t.appName)
        holder?.setText(R.id.tvAppStatus, t.content)
        holder?.setOnClickListener(R.id.rlAutoDeductionApp, View.OnClickListener {
            // Each listener captures its own entry t, so a tap sends that entry's appId as id and
            // its protocolNumber as protocol_num.
            val params = HashMap<String, String>()
            params["id"] = t.appId
            params["protocol_num"] = t.protocolNumber
            ConfigMessenger.push(context, t.configKey, params)
        })
    }



    override fun getLayoutAsItemViewType(t: AutoDeductionAppListDetailEntity?, position: Int): Int {
        return R.layout.layout_auto_deduction_app_list
    }
}
