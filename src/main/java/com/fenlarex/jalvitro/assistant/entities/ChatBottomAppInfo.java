package com.fenlarex.jalvitro.assistant.entities;

/**
 * @description app信息
 */
public class ChatBottomAppInfo extends ChatButtonInfo {

}
