/*
 * Groups the four floors of one response: ads, an info block, recommendations and shopping, each
 * in its own model. Nothing here fills in a floor that is missing, so a missing floor stays null
 * and each getter's result needs a null check.
 */
package com.fenlarex.mine.entities;

public class GiveIntegralFloorsEntity {

    private GiveIntegralAdsEntity ads;
    /**
     * No annotation renames this field, so name-based mapping such as Gson's default looks for the
     * key integraliInfo exactly as spelled.
     */
    private GiveIntegralInfoEntity integraliInfo;
    private GiveIntegralRecommendEntity recommends;
    private GiveIntegralShopEntity shopping;


    public GiveIntegralAdsEntity getAds() {
        return ads;
    }

    public GiveIntegralInfoEntity getIntegraliInfo() {
        return integraliInfo;
    }

    public GiveIntegralRecommendEntity getRecommends() {
        return recommends;
    }

    public GiveIntegralShopEntity getShopping() {
        return shopping;
    }

    public void setAds(GiveIntegralAdsEntity ads) {
        this.ads = ads;
    }

    public void setIntegraliInfo(GiveIntegralInfoEntity integraliInfo) {
        this.integraliInfo = integraliInfo;
    }

    public void setRecommends(GiveIntegralRecommendEntity recommends) {
        this.recommends = recommends;
    }

    public void setShopping(GiveIntegralShopEntity shopping) {
        this.shopping = shopping;
    }

}
