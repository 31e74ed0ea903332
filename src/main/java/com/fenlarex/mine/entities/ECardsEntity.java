/*
 * Gson model for one page of electronic cards: a title, a tip for the empty state, a link to all
 * cards, the card list, and the paging fields next_id and has_more. @Keep stops code shrinking
 * from stripping the class that Gson reads by reflection.
 */
package com.fenlarex.mine.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ECardsEntity  {

    private String title;
    @SerializedName("empty_tip")
    private String emptyTip;
    @SerializedName("all_card_url")
    private String allCardUrl;
    @SerializedName("next_id")
    private String nextId;
    /**
     * Integer flag kept raw; this class does not decide which value means more pages exist.
     */
    @SerializedName("has_more")
    private int hasMore;
    /**
     * No SerializedName, so the JSON key must be exactly list; Gson leaves the field null if the
     * key is missing.
     */
    private List<ElectronicCardEntity> list;

   public String getAllCardUrl() {
        return allCardUrl;
    }

    public String getEmptyTip() {
        return emptyTip;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<ElectronicCardEntity> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public String getTitle() {
        return title;
    }

    public void setAllCardUrl(String allCardUrl) {
        this.allCardUrl = allCardUrl;
    }

    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<ElectronicCardEntity> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
