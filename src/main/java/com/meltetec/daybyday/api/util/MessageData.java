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
        MessageData profile = new MessageData();

        profile.msgId = o.msgId;
        profile.msgTitle = o.msgTitle;
        profile.msgTime = o.msgTime;
        profile.content = o.content;

        return profile;
    }
}
