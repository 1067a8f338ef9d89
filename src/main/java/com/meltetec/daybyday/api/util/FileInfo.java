/*
 * Holds one picture's id and address for GoodsDetailParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class FileInfo extends SerializableEntity {
    public int fileId;
    public String fileAddr;
}
