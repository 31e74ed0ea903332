/*
 * A debug screen that edits mock-location settings stored through SpUtilsForDebug: an enable
 * switch, longitude and latitude strings, and an error code. initData loads the stored values into
 * the views before attaching listeners, so restoring them writes nothing back. The switch and the
 * error code are saved as soon as they change. The coordinate fields are saved only in onPause.
 * The error code is stored as an int: -1 or one of 0 and 2 to 8, each matched one-to-one with a
 * radio button in both initData and onErrorCodeChanged.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch

import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.SpUtilsForDebug
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes

/**
 * 定位mock
 */

class MockLocationActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MockLocationActivity::class.java))
        }
    }


    override fun getLayoutResourceId(): Int {
        return LayoutRes.activity_mock_location
    }

    override fun initData() {
        super.initData()
        // startSava holds the longitude and endSava the latitude. Each falls back to "0" only when
        // its key has never been written.
        val startSava = SpUtilsForDebug.getString(context, "key_longitude", "0")
        val endSava = SpUtilsForDebug.getString(context, "key_latitude", "0")
        // A missing key gives -1, which selects rbDefault below.
        val errorCode = SpUtilsForDebug.getInt(context, "key_error_code", -1)
        val switch = SpUtilsForDebug.getBoolean(context, "key_switch", false)
        findViewById<Switch>(IdRes.switchAble)!!.isChecked = switch
        findViewById<EditText>(IdRes.etLongitude)!!.setText(startSava)
        findViewById<EditText>(IdRes.etLatitude)!!.setText(endSava)
        // The listener is attached after isChecked is set, so restoring the switch does not save
        // it again.
        findViewById<Switch>(IdRes.switchAble)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onLocationSwitchChanged(buttonView, isChecked)
        }
        // A stored value with no branch here, such as 1, leaves the radio selection as the layout
        // defines it.
        when (errorCode) {
            -1 -> {
                findViewById<RadioButton>(IdRes.rbDefault)!!.isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode2)!!.isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode3)!!.isChecked = true
            }
            4 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode4)!!.isChecked = true
            }
            0 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode0)!!.isChecked = true
            }
            5 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode5)!!.isChecked = true
            }
            6 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode6)!!.isChecked = true
            }
            7 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode7)!!.isChecked = true
            }
            8 -> {
                findViewById<RadioButton>(IdRes.rbErrorCode8)!!.isChecked = true
            }
        }
        // The group listener is attached only after the stored code is reselected, so the restore
        // does not rewrite key_error_code.
        findViewById<RadioGroup>(IdRes.rgErrorCode)!!.setOnCheckedChangeListener { group, checkedId ->
            onErrorCodeChanged(group, checkedId)
        }
    }

    private fun onLocationSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SpUtilsForDebug.putBoolean(context, "key_switch", isChecked)
    }

    /**
     * Each button id saves its own code. For example, checking rbErrorCode5 stores 5, and initData
     * maps 5 back to rbErrorCode5 next time. An id with no branch saves nothing.
     */
    private fun onErrorCodeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            IdRes.rbDefault -> {
                // 默认，不模拟错误码
                SpUtilsForDebug.putInt(context, "key_error_code", -1)
            }
            IdRes.rbErrorCode2 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 2)
            }
            IdRes.rbErrorCode3 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 3)
            }
            IdRes.rbErrorCode4 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 4)
            }
            IdRes.rbErrorCode0 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 0)
            }
            IdRes.rbErrorCode5 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 5)
            }
            IdRes.rbErrorCode6 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 6)
            }
            IdRes.rbErrorCode7 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 7)
            }
            IdRes.rbErrorCode8 -> {
                SpUtilsForDebug.putInt(context, "key_error_code", 8)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Text is saved as typed with no check. An emptied field stores "" rather than "0",
        // because the "0" fallback applies only to a missing key.
        SpUtilsForDebug.putString(context, "key_longitude", findViewById<EditText>(IdRes.etLongitude)!!.text.toString())
        SpUtilsForDebug.putString(context, "key_latitude", findViewById<EditText>(IdRes.etLatitude)!!.text.toString())
    }
}
