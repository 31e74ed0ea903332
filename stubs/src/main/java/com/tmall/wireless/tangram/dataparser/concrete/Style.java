// Stand-in for Tangram's Style: the "style" object of a card or cell (its JSON, and the aspect ratio read from it).
package com.tmall.wireless.tangram.dataparser.concrete;

import org.json.JSONObject;

public class Style {

    /** Width / height from the "aspectRatio" key, NaN when absent. */
    public float aspectRatio = Float.NaN;

    public JSONObject extras;

    public void parseWith(JSONObject data) {
        extras = data;
        if (data != null && data.has("aspectRatio")) {
            aspectRatio = (float) data.optDouble("aspectRatio", Double.NaN);
        }
    }
}
