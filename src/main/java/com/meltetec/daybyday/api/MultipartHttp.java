/*
 * Starts multipart uploads and holds the helpers UploadThread shares: one boundary, a map-to-JSON
 * builder and result posting. upload creates a Handler on the calling thread, so every later
 * listener call runs on that thread, which therefore needs a Looper. The transfer itself runs on a
 * new UploadThread.
 */
package com.meltetec.daybyday.api;

import android.os.Handler;
import android.util.Log;

import com.meltetec.daybyday.lib.codec.ByteCodec;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultipartHttp {

    /**
     * Generated once per process and reused by every upload, both in the Content-Type header and
     * in the body delimiters.
     */
    final static String boundary = UUID.randomUUID().toString();

    /**
     * Builds JSON-like object text by hand. Values that are maps, JSON values, Integer, Float,
     * Double or Boolean are appended in their toString form. Keys and all other values, Long
     * included, are passed through ByteCodec.encode and read back as UTF-8.
     */
    static String toJson(Map map) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        Set set = map.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            sb.append(new String(ByteCodec.encode((String) entry.getKey()), "utf-8"));
            sb.append(":");
            Object value = entry.getValue();
            if (value instanceof Map)
                sb.append(value.toString());
            else if (value instanceof JSONObject)
                sb.append(value.toString());
            else if (value instanceof JSONArray)
                sb.append(value.toString());
            else if (value instanceof Integer)
                sb.append(value);
            else if (value instanceof Float)
                sb.append(value);
            else if (value instanceof Double)
                sb.append(value);
            else if (value instanceof Boolean)
                sb.append(value);
            else
                sb.append(new String(ByteCodec.encode(String.valueOf(value)), "utf-8"));
            sb.append(",");
        }

        // Drops the trailing comma only when at least one entry was written. An empty map gives
        // "{" and then "}" = "{}", while one entry gives "{k:v," trimmed to "{k:v}".
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null listener means nothing is posted.
     */
    static void postResult(Handler handler, TransferListener listener, int code, String msg) {
        if (listener != null) {
            handler.post(new ResultTask(listener, code, msg));
        }
    }


    static void log(String msg) {
        Log.i(MultipartHttp.class.getSimpleName(), msg);
    }


    public static void upload(String urlString, String fileKey, File file, Map param, TransferListener listener) {
        Handler handler = new Handler();
        // A missing file never starts a thread. Code 2 is still delivered through the handler, so
        // the listener is called later, not from inside upload.
        if (file != null && file.exists()) {
            log("请求的URL=" + urlString);
            log("请求的fileKey=" + fileKey);
            log("请求的param=" + param);
            log("请求的fileName=" + file.getName());
            UploadThread ut = new UploadThread(handler, urlString, fileKey, file, param, listener);
            ut.start();
        } else {
            postResult(handler, listener, 2, "文件不存在");
        }
    }
}
