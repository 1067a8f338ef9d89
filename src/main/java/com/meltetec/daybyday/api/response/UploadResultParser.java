/*
 * Reads the file id and file name returned for an upload from one JSON object.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class UploadResultParser extends SerializableModel {
    public int fileId;
    public String fileName;

    public final void parse(Object data) {
        JSONObject o = (JSONObject) data;
        fileId = o.optInt("fileId");
        fileName = o.optString("fileName");
    }
}
