// Stand-in for Tangram's Card: one block of the page (its id, type, JSON and style) and the cells in it.
package com.tmall.wireless.tangram.dataparser.concrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Card {

    public String id;

    public String stringType;

    /** The card's JSON as given. */
    public JSONObject extras = new JSONObject();

    public Style style;

    final List<BaseCell> mCells = new ArrayList<>();

    /** The engine showing this card. */
    public TangramEngine serviceManager;

    public Card() {
    }

    public Card(String stringType) {
        this.stringType = stringType;
    }

    @NonNull
    public List<BaseCell> getCells() {
        return Collections.unmodifiableList(mCells);
    }

    public void addCell(@Nullable BaseCell cell) {
        if (cell != null) {
            cell.parent = this;
            mCells.add(cell);
        }
    }

    public void addCells(@Nullable List<BaseCell> cells) {
        if (cells != null) {
            for (BaseCell cell : cells) {
                addCell(cell);
            }
        }
    }

    public void removeCell(@Nullable BaseCell cell) {
        mCells.remove(cell);
    }

    /** Shows the current cells: the engine's list is rebuilt from its cards. */
    public void notifyDataChange() {
        if (serviceManager != null) {
            serviceManager.refresh();
        }
    }

    public JSONObject optJsonObjectParam(String key) {
        return extras == null ? null : extras.optJSONObject(key);
    }

    public String optStringParam(String key) {
        return extras == null ? "" : extras.optString(key);
    }

    public int optIntParam(String key) {
        return extras == null ? 0 : extras.optInt(key);
    }
}
