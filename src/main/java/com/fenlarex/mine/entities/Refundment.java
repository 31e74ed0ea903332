/*
 * Declares no members and serves as the element type of RefundmentListEntity's list.
 */
package com.fenlarex.mine.entities;

public class Refundment {
}
