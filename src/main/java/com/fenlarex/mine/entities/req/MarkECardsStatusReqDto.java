/*
 * Request that sets a status on one e-card, identified by a numeric card number sent as card_no.
 */
package com.fenlarex.mine.entities.req;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MarkECardsStatusReqDto {

    public MarkECardsStatusReqDto(int status,int cardNo) {
        this.status = status;
        this.cardNo = cardNo;
    }

    public int status;
    @SerializedName("card_no")
    public int cardNo;

}
