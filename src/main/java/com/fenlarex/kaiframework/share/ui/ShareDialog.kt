/*
 * Shows a bottom-sheet grid of share targets and launches the chosen share through ShareLauncher,
 * or launches a single target directly without the sheet. Items are filtered with
 * ShareUtils.isShareable before they are shown. Each tile passes the launched share's callbacks on
 * to the listener set with setShareListener. A tile click only acts while bottomSheetDialog is
 * non-null, and it then dismisses and clears the dialog.
 */
package com.fenlarex.kaiframework.share.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenlarex.jalvitro.common.view.GridViewGroup
import com.fenlarex.kaiframework.share.R
import com.fenlarex.kaiframework.share.ShareLauncher
import com.fenlarex.kaiframework.share.entity.ShareJsParams
import com.fenlarex.kaiframework.share.entity.ShareViewItem
import unnamed.BridgeCallback
import unnamed.ShareUtils

class ShareDialog(private val mCtx: Context) {

    private var shareListener: BridgeCallback? = null

    private var bottomSheetDialog: BottomSheetDialog? = null

    fun setShareListener(shareListener: BridgeCallback) {
        this.shareListener = shareListener
    }

    /**
     * Each tile is the BridgeCallback for its own launch. It forwards onClose, onMessage and
     * onReady to whatever shareListener is current when the callback fires, so a listener set
     * later still receives them.
     */
    inner class ShareItemView(val context: Context, private val shareItem: ShareViewItem) :
        View.OnClickListener, BridgeCallback {

        /**
         * Inflated with no parent; the grid attaches it later through gv.addView.
         */
        private val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_dialog_share, null)
        private val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)!!

        init {
            itemView.setOnClickListener(this)
            titleView.text = shareItem.title
            iconView.setImageResource(shareItem.iconRes)
        }

        val view: View
            get() = itemView

        override fun onClick(v: View) {
            // Once a tile click has cleared bottomSheetDialog, further clicks do nothing.
            bottomSheetDialog?.let {
                ShareLauncher.launch(context, shareItem.shareObject, this)
                bottomSheetDialog?.dismiss()
                bottomSheetDialog = null
            }
        }

        override fun onClose() {
            shareListener?.onClose()
        }

        override fun onMessage(platform: Int, jsonParam: String) {
            shareListener?.onMessage(platform, jsonParam)
        }

        override fun onReady() {
            shareListener?.onReady()
        }

    }

    fun showDialog(list: List<ShareViewItem>) {
        // A sheet that is already showing is kept; otherwise a new dialog replaces any earlier
        // reference.
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) return
        bottomSheetDialog = BottomSheetDialog(mCtx)
        val contentView = LayoutInflater.from(mCtx).inflate(R.layout.layout_dialog_share, null)
        contentView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { bottomSheetDialog?.dismiss() }
        val gv = contentView.findViewById<GridViewGroup>(R.id.gv)!!
        // Share type 104 is a file export
        if (list.isNotEmpty() && list[0].shareObject.shareType == 104) {
            contentView.findViewById<TextView>(R.id.tv_title)!!.text =
                mCtx.getString(R.string.string_file_export)
        }

        // If no item passes isShareable, the sheet still opens, with only its title and cancel
        // button.
        val supportedList = ArrayList<ShareViewItem>()
        list.forEach {
            if (ShareUtils.isShareable(it.shareObject)) {
                supportedList.add(it)
            }
        }
        supportedList.forEach {
            gv.addView(ShareItemView(mCtx, it).view)
        }
        bottomSheetDialog?.setContentView(contentView)
        bottomSheetDialog?.show()
    }

    fun shareMultiChannel(jsParams: ShareJsParams?) {
        val shareCustomViewList = ArrayList<ShareViewItem>()
        // A null jsParams or null list gives an empty list, which still opens an empty sheet.
        jsParams?.getShareObjectList()?.forEach {
            shareCustomViewList.add(ShareViewItem(mCtx, it))
        }
        showDialog(shareCustomViewList)
    }

    fun shareSingleChannel(jsParams: ShareJsParams?) {
        // A null jsParams does nothing, not even onClose. An object that is not shareable reports
        // onClose instead of launching.
        jsParams?.let {
            val shareObject = it.getShareObject4SingleChannel()
            if (ShareUtils.isShareable(shareObject)) {
                ShareLauncher.launch(mCtx, shareObject, shareListener)
            } else {
                shareListener?.onClose()
            }
        }

    }

}
