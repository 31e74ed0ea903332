/*
 * Empty request type; it declares no fields or methods.
 */
package com.fenlarex.mine.entities.req;

public class RefundmentReqDto {
}
