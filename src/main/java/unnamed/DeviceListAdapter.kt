/*
 * Shows a list of devices in a RecyclerView with one header row in front of them, so adapter
 * position p maps to devices[p - 1]. getItemViewType gives position 0 the type headerViewType.
 * onCreateViewHolder inflates the header layout for that type and a DeviceItemBinding row for any
 * other type. onBindViewHolder leaves the header alone and fills each device row with its name,
 * model, last active time, current-device highlight and icon.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.mine.entities.DeviceInfo

class DeviceListAdapter(private val context: Context, private val devices: List<DeviceInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The value 10 only has to differ from the default type 0 that super.getItemViewType returns
     * for device rows.
     */
    private val headerViewType = 10
    override fun getItemCount(): Int {
        // The +1 is for the header, so an empty device list still shows the header row.
        return devices.size+1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headerViewType
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            return
        }
        // This cast holds because every position other than 0 gets a DeviceViewHolder from
        // onCreateViewHolder.
        val viewHolder = holder as DeviceViewHolder
        val deviceInfo = devices[position - 1]
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // last row left behind.
        if (deviceInfo.name.isNotEmpty()) {
            viewHolder.binding.deviceName.visibility = View.VISIBLE
            viewHolder.binding.deviceName.text = deviceInfo.name
        } else {
            viewHolder.binding.deviceName.visibility = View.GONE
        }
        if (deviceInfo.type.isNotEmpty()) {
            viewHolder.binding.model.visibility = View.VISIBLE
            viewHolder.binding.model.text = deviceInfo.type
        } else {
            viewHolder.binding.model.visibility = View.GONE
        }


        val lastOnlineTime = deviceInfo.lastOnlineTime
        // A null, zero or negative time shows the no-recent-login text; for example, a time of 0
        // never reaches the formatter.
        if (lastOnlineTime != null && lastOnlineTime > 0) {
            viewHolder.binding.loginTime.text = context.getString(R.string.string_last_active_time)+": "+DateTimeUtil.formatDate(lastOnlineTime,"yyyy.MM.dd HH:mm:ss")
        }else{
            viewHolder.binding.loginTime.text = context.getString(R.string.string_no_recent_login_time)
        }
        // Only the value 1 marks the current device; any other value, 0 included, gets the plain
        // background.
        if (deviceInfo.isCurrentDevice==1){
            viewHolder.binding.currentDevice.visibility = View.VISIBLE
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_radius8_ff6600)
        }else{
            viewHolder.binding.currentDevice.visibility = View.GONE
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_radius8_color_fff)
        }
        // Any category other than exactly "mobile", including an empty string, gets the desktop
        // icon.
        if (deviceInfo.category!="mobile"){
            viewHolder.binding.deviceIcon.setImageResource(R.drawable.icon_device_desktop)
        }else{
            viewHolder.binding.deviceIcon.setImageResource(R.drawable.icon_device_mobile)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_device_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            val binding =
                DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeviceViewHolder(binding)
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
    inner class DeviceViewHolder(val binding: DeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
