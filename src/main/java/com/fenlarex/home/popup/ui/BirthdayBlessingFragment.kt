package com.fenlarex.home.popup.ui

import android.os.Bundle
import com.fenlarex.home.popup.entities.PopupInfo
import unnamed.PopupImageHelper

class BirthdayBlessingFragment : ImgWindowFragment() {
    /**
     * The birthday blessing (blessType 1 under display mode 2): an image window like
     * ImageBlessingFragment, tracked under the blessing's name.
     */
    override val pageName: String
        get() = PopupImageHelper.buildBlessTrackName(popupInfo)

    companion object Factory {
        fun newInstance(popupInfo: PopupInfo): BirthdayBlessingFragment {
            val args = Bundle()
            val fragment = BirthdayBlessingFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
