package com.meltetec.daybyday.api.util;

import java.io.Serializable;

/**
 * Implements Serializable directly, unlike the other data classes. from copies every field of a
 * Message.
 */
public final class MessageData implements Serializable {
    public int msgId;
    public String msgTitle;
    public long msgTime;
    public String content;

    public static MessageData from(Message o) {
        MessageData data = new MessageData();

        data.msgId = o.msgId;
        data.msgTitle = o.msgTitle;
        data.msgTime = o.msgTime;
        data.content = o.content;

        return data;
    }
}
