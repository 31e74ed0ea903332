// Stand-in for Tangram's BaseCell: one item of a card, its JSON (extras) and style, bound to a view of its type.
package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseCell<V extends View> implements View.OnClickListener {

    /** The cell type, the key its view class is registered under. */
    public String stringType;

    public String id;

    /** The cell's JSON as given. */
    public JSONObject extras = new JSONObject();

    public Style style;

    /** The card holding this cell, and its position in the whole list. */
    public Card parent;

    public int pos = -1;

    public BaseCell() {
    }

    public BaseCell(String stringType) {
        this.stringType = stringType;
    }

    public boolean hasParam(String key) {
        return extras != null && extras.has(key);
    }

    public String optStringParam(String key) {
        return extras == null ? "" : extras.optString(key);
    }

    public int optIntParam(String key) {
        return extras == null ? 0 : extras.optInt(key);
    }

    public long optLongParam(String key) {
        return extras == null ? 0L : extras.optLong(key);
    }

    public double optDoubleParam(String key) {
        return extras == null ? Double.NaN : extras.optDouble(key);
    }

    public boolean optBoolParam(String key) {
        return extras != null && extras.optBoolean(key);
    }

    public JSONObject optJsonObjectParam(String key) {
        return extras == null ? null : extras.optJSONObject(key);
    }

    public JSONArray optJsonArrayParam(String key) {
        return extras == null ? null : extras.optJSONArray(key);
    }

    /** Gives the view the cell's data: first creation hooks, then the bind hook. */
    public void bindView(V view) {
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).cellInited(this);
            ((ITangramViewLifeCycle) view).postBindView(this);
        }
    }

    public void unbindView(V view) {
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).postUnBindView(this);
        }
    }

    /** A click on a view the cell was set on goes to the engine's SimpleClickSupport service, if any. */
    @Override
    public void onClick(View v) {
        if (parent == null || parent.serviceManager == null) {
            return;
        }
        SimpleClickSupport clickSupport = parent.serviceManager.getService(SimpleClickSupport.class);
        if (clickSupport != null) {
            clickSupport.onClick(v, this, 0);
        }
    }
}
