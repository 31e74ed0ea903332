/*
 * Copies a template's default props into a component's content JSON and leaves the style
 * untouched.
 */
package unnamed

import com.fenlarex.jalvitro.cms.download.TemplateInfo

import org.json.JSONObject

class TemplatePropsApplier(
    private val valueObject: TemplateInfo,
) : ComponentStyle() {
    override fun fillContent(child: JSONObject) {
        // Existing keys are overwritten, and on an exception the entries already copied stay.
        try {
            valueObject.defaultProps?.entrySet()?.forEach {
                child.put(it.key, it.value)
            }
        } catch (ignore:Exception){
            ignore.printStackTrace()
        }
    }

    override fun fillStyle(style: JSONObject) {

    }
}
