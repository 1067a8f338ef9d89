/*
 * Plain data entry for one message, with id, title, time and content fields and no behavior of its
 * own.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

/**
 * One message entry, read by MessagePageParser from lowercase keys such as "msgtitle".
 */
public final class Message extends SerializableEntity {
    public int msgId;
    public String msgTitle;
    public long msgTime;
    public String content;
}
