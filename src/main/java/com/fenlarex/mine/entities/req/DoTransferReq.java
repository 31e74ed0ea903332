/*
 * Mutable transfer request. The five-argument constructor fills the recipient name and uid,
 * amount, reason and type, and the code, session, password and trade-number fields are assigned
 * directly afterwards.
 */
package com.fenlarex.mine.entities.req;

public class DoTransferReq {

    public String name;
    public String uid;
    public String amount;
    public String reason;
    public String type;
    public String auth_code;
    public String outer_trade_no;
    public String sms_code;
    public String session_id;
    public String pay_password;
    /**
     * Both constructors leave this at 0 until it is set.
     */
    public int verify_mode;

    public DoTransferReq() {
    }


    public DoTransferReq(String uid, String amount, String reason, String name, String type) {
        this.uid = uid;
        this.amount = amount;
        this.reason = reason;
        this.name = name;
        this.type = type;
    }
}
