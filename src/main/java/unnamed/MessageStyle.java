/*
 * Fills a message component's JSON: the non-empty desc of the first two message_list entries
 * becomes firstMsg and secondMsg, a text width is derived, and the unread count is turned into
 * badge text. fillStyle does nothing, so only ComponentStyle's default sizes apply.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStyle extends ComponentStyle {

    public MessageStyle(float width, float height) {
        super(width, height);
    }

    @Override
    public void fillStyle(JSONObject styleObj) {

    }

    @Override
    public void fillContent(JSONObject dataObj) {
        JSONArray msgArray = dataObj.optJSONArray("message_list");
        try {
            if (msgArray != null) {
                JSONObject firstMsg = msgArray.optJSONObject(0);
                if (firstMsg != null) {
                    String firstMsgContent = firstMsg.optString("desc");
                    if (!TextUtils.isEmpty(firstMsgContent)) {
                        dataObj.putOpt("firstMsg", firstMsgContent);
                    }
                }
                JSONObject secondMsg = msgArray.optJSONObject(1);
                if (secondMsg != null) {
                    String secondMsgContent = secondMsg.optString("desc");
                    if (!TextUtils.isEmpty(secondMsgContent)) {
                        dataObj.putOpt("secondMsg", secondMsgContent);
                    }
                }
            }
            // Text width is the component width less 100, e.g. 375 gives 275.
            dataObj.putOpt("msgWidth", width - 40.0 - 20.0 - 20.0 - 20.0);
            // An unread_num already in the data wins; the counter's value is used only when the
            // key is absent or cannot be read as a number.
            int unReadNum = dataObj.optInt("unread_num", RedDotCounter.getInstance().getUnreadCount());
            setUnreadNum(dataObj, unReadNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setUnreadNum(JSONObject dataObj, int unReadNum) {
        if (dataObj == null) {
            return;
        }
        // Counts over 99 become "99+" and others their digits, e.g. 150 gives "99+" and 7 gives
        // "7"; zero or less removes the key.
        if (unReadNum > 0) {
            String unReadNumStr = unReadNum > 99 ? "99+" : String.valueOf(unReadNum);
            try {
                dataObj.putOpt("unread_num", unReadNumStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dataObj.remove("unread_num");
        }
    }
}
