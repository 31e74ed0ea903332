/*
 * Reuses ImgWindowFragment's image and video popup, changing only the tracking page name, which
 * buildBlessTrackName derives from popupInfo. Its own factory is needed so that the created
 * instance is this subclass.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import com.fenlarex.home.popup.entities.PopupInfo
import unnamed.PopupImageHelper

class ImageBlessingFragment : ImgWindowFragment() {
    override val pageName: String
        get() = PopupImageHelper.buildBlessTrackName(popupInfo)

    companion object Factory {
        fun newInstance(popupInfo: PopupInfo): ImageBlessingFragment {
            val args = Bundle()
            val fragment = ImageBlessingFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
