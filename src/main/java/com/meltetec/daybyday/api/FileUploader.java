/*
 * Entry point for uploading one file with extra parameters. A single lazily created instance
 * passes the request to MultipartHttp and wraps the caller's UploadCallback in an
 * UploadCallbackAdapter, which turns transfer events into start, success and error calls.
 */
package com.meltetec.daybyday.api;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * 
 * 文件上传
 */
public class FileUploader {

    final static String TAG = FileUploader.class.getSimpleName();

    private static FileUploader instance;


    private FileUploader() {
    }

    public static FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    public final void upload(Context context, String url, File file, Map param, UploadCallback cb) {
        // The file part is always sent under the form field name "uploadFile".
        MultipartHttp.upload(url, "uploadFile", file, param, new UploadCallbackAdapter(this, cb, context));
    }

}
