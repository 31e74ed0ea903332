package com.fenlarex.jalvitro.cashdesk.entity;

/**
 * 支付订单
 */
public class PayOrder {
    /**
     * 金额
     */
    public double amount;
    /**
     * 描述
     */
    public String desc;
}
