/*
 * Fixes the base transform's type parameters to fastjson JSONObject and JSONArray and adds nothing
 * else.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JsonArrayTransform extends JsonTransformBase<JSONObject, JSONArray> {
}
