/*
 * Single public field carrying a session id string, null until assigned.
 */
package com.fenlarex.mine.entities;

public class VerifySessionEntity {
    public String session_id;
}
