/*
 * Supplies Lottie text layers from a PopupInfo. The user_name, article and signature layers take
 * the title, content and subTitle, and any other layer, or a null field, falls back to the text
 * from TextDelegate itself.
 */
package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.popup.entities.PopupInfo

class PopupTextDelegate(animationView: LottieAnimationView?, private val info: PopupInfo) :
    TextDelegate(animationView) {
    override fun getText(layerName: String?, input: String?): String {
        // Every lookup is logged with its layer name and input text.
        LogUtil.d("GuanaiTextDelegate", "getText: $layerName, $input")
        if (layerName == "user_name") {
            return info.title ?: super.getText(
                layerName,
                input
            )
        }
        if (layerName == "article") {
            return info.content ?: super.getText(
                layerName,
                input
            )
        }
        return if (layerName == "signature") {
            info.subTitle ?: super.getText(layerName, input)
        } else super.getText(layerName, input)
    }
}
