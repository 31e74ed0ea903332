/*
 * Page of MessageInfo records with a next_id cursor and a remain_count.
 */
package com.fenlarex.message.entities;

import java.util.List;

public class MessageList {

    public int remain_count;

    public int next_id;

    public List<MessageInfo> list;
}
