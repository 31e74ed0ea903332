package com.fenlarex.jalvitro.cashdesk.event

import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert

/**
 * 收银台首页选中了另一种支付方式，页面据此刷新按钮、明细和列表
 */
class RefreshPaymentAssertsEvent(val paymentAssert: PaymentAssert?)
