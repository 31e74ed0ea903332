/*
 * Adds title layout fields to a component JSON object. fillContent reads position and link_url,
 * then writes centerLayout plus left and right title padding. fillStyle leaves the style
 * unchanged.
 */
package unnamed

import org.json.JSONObject

class TitlePaddingHandler : ComponentStyle() {
    override fun fillStyle(style: JSONObject) {

    }

    override fun fillContent(child: JSONObject) {
        try {
            // A missing or non-numeric position reads as 1, which is not centred.
            val position = child.optInt("position", 1)
            // a position of 2 means a centred title
            val isCenterLayout = position==2
            child.putOpt("centerLayout",isCenterLayout)

            // A missing link_url reads as an empty string and takes the no-link branch.
            val linkUrl = child.optString("link_url")

            // For example, position 2 with a link gives padding 90 on both sides, any other
            // position with a link gives 0 left and 90 right, and no link gives 0 on both sides.
            if(isCenterLayout){
                if(linkUrl.isNullOrEmpty()){
                    child.putOpt("titlePaddingLeft",0)
                    child.putOpt("titlePaddingRight",0)
                }else{
                    child.putOpt("titlePaddingLeft",90)
                    child.putOpt("titlePaddingRight",90)
                }
            }else{
                if(linkUrl.isNullOrEmpty()){
                    child.putOpt("titlePaddingLeft",0)
                    child.putOpt("titlePaddingRight",0)
                }else{
                    child.putOpt("titlePaddingLeft",0)
                    child.putOpt("titlePaddingRight",90)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
