/*
 * Turns low-level transfer events into UploadCallback calls and user toasts. When the file size
 * arrives, onStart is called. The final result code then decides between a toast plus onError, or
 * parsing the reply into an UploadResultParser for onSuccess. Progress is only logged.
 */
package com.meltetec.daybyday.api;

import android.content.Context;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.response.UploadResultParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.lib.network.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallbackAdapter implements TransferListener {
    final FileUploader uploader;
    final UploadCallback callback;
    final Context context;

    UploadCallbackAdapter(FileUploader uploader, UploadCallback callback, Context context) {
        this.uploader = uploader;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResult(int code, String message) {
        Logger.log(FileUploader.TAG, "responseCode:" + code + ",message:"
                + message);
        ProtocolResult result = null;
        // Codes 2 and 3 are local or transport failures with fixed messages. Any code other than
        // 1, 2 or 3 is ignored and no callback fires.
        switch (code) {
            case 2:
                ToastUtils.show(this.context,
                        R.string.upload_file_missing);
                callback.onError();
                break;
            case 3:
                ToastUtils.show(this.context,
                        R.string.upload_failed);
                callback.onError();
                break;
            case 1:
                // 解析json
                try {
                    // Any reply body that is not a JSON object ends in the JSONException branch
                    // below, including raw text left over when decoding failed in UploadThread.
                    JSONObject json = new JSONObject(message);
                    result = new ProtocolResult();
                    // optInt gives 0 when "success" is missing or not a number, and that 0 is then
                    // compared against SUCCESS_CODE like any other value.
                    result.code = json.optInt("success");
                    result.message = json.optString("message");
                    UploadResultParser urp = new UploadResultParser();
                    urp.parse(json.opt("data"));
                    result.data = urp;
                    if (result.code == ProtocolResult.SUCCESS_CODE) {
                        callback.onSuccess((UploadResultParser) result.data);
                    } else {
                        // 请求接口协议返回失败信息
                        ToastUtils.show(this.context, result.message);
                        callback.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this.context,
                            R.string.upload_bad_reply);
                    callback.onError();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onProgress(long uploadSize) {
        Logger.log(FileUploader.TAG, "uploadSize:" + uploadSize);
    }

    @Override
    public final void onFileSize(long fileSize) {
        Logger.log(FileUploader.TAG, "fileSize:" + fileSize);
        // So onStart fires once the request headers are written and the file is open, before any
        // file bytes go out.
        if (callback != null) {
            callback.onStart();
        }
    }
}
