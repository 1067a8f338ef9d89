/*
 * Performs one multipart POST on its own thread and reports back through the Handler. The body
 * holds a text part named "req" with the parameter map as JSON encoded by StringUtil. It then
 * holds the file part under fileKey, with a content type guessed from the extension, and ends with
 * the closing boundary. Events are posted in order (file size, one progress per chunk, then the
 * result), and because they share one Handler queue the listener sees them in that order. Only an
 * HTTP 200 reply is read and decoded; every other status becomes result code 3.
 */
package com.meltetec.daybyday.api;

import android.os.Handler;

import com.meltetec.daybyday.lib.network.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

final class UploadThread extends Thread {

    final Handler handler;
    final String url;
    final String fileKey;
    final File file;
    final Map params;
    final TransferListener listener;

    UploadThread(Handler handler, String url, String fileKey, File file, Map params, TransferListener listener) {
        this.handler = handler;
        this.url = url;
        this.fileKey = fileKey;
        this.file = file;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 50 seconds. A stalled connect or read raises an IOException, which
            // is reported as code 3.
            conn.setReadTimeout(50000);
            conn.setConnectTimeout(50000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "keep-alive");
            // This same static boundary must appear in the body delimiters below, or the server
            // cannot split the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + MultipartHttp.boundary);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuffer par = new StringBuffer();
            String paramJson = MultipartHttp.toJson(this.params);
            MultipartHttp.log("paramJson:" + paramJson);
            // The JSON is logged before encoding, so the log shows plain parameters while the
            // request carries StringUtil's encoded form.
            paramJson = StringUtil.encode(paramJson);
            par.append("--");
            par.append(MultipartHttp.boundary);
            par.append("\r\n");
            par.append("Content-Disposition: form-data; name=\"req\"");
            par.append("\r\n");
            par.append("Content-Type: text/plain; charset=utf-8\r\n");
            par.append("\r\n");
            par.append(paramJson);
            par.append("\r\n");
            MultipartHttp.log(par.toString());
            // getBytes() without a charset uses the platform default, which decides how any
            // non-ASCII text in this part is written.
            dos.write(par.toString().getBytes());
            StringBuffer sb = new StringBuffer();
            sb.append("--");
            sb.append(MultipartHttp.boundary);
            sb.append("\r\n");
            sb.append("Content-Disposition:form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"\r\n");
            sb.append("Content-Type:");
            String fileType = "application/octet-stream";
            if (file != null && file.exists()) {
                String fname = file.getName();
                // Takes the text after the last dot, case-sensitive. "a.jpeg" gives "jpeg" and
                // image/jpeg, while "a.JPG" gives "JPG" and stays application/octet-stream. A name
                // with no dot yields the whole name, since lastIndexOf returns -1 and adding 1
                // makes 0.
                String end = fname.substring(fname.lastIndexOf(".") + 1);
                if ("bmp".equals(end))
                    fileType = "application/x-bmp";
                else if ("gif".equals(end))
                    fileType = "image/gif";
                else if ("img".equals(end))
                    fileType = "application/x-img";
                else if ("jpg".equals(end))
                    fileType = "application/x-jpg";
                else if ("png".equals(end))
                    fileType = "application/x-png";
                else if ("jpe".equals(end) || "jpeg".equals(end))
                    fileType = "image/jpeg";
            }
            sb.append(fileType).append("\r\n");
            sb.append("\r\n");
            MultipartHttp.log(file.getName() + "=" + sb.toString() + "##");
            dos.write(sb.toString().getBytes());
            InputStream is = new FileInputStream(this.file);
            if (this.listener != null) {
                // Posted before any file bytes are sent, so onFileSize, and with it the adapter's
                // onStart, comes before every progress update.
                this.handler.post(new FileSizeTask(this.listener, this.file));
            }
            byte[] bytes = new byte[2048];
            int len = 0;
            int uploadSize = 0;
            // Each read of up to 2048 bytes is flushed and reported. For a 5000-byte file the
            // listener receives 2048, 4096 and then 5000.
            while ((len = is.read(bytes)) != -1) {
                uploadSize += len;
                dos.write(bytes, 0, len);
                dos.flush();
                if (this.listener != null) {
                    this.handler.post(new ProgressTask(this.listener, uploadSize));
                }
            }
            is.close();
            // The CRLF ends the file data and "--boundary--" marks the last part; the server needs
            // both to know the body is complete.
            dos.write("\r\n".getBytes());
            dos.write(("--" + MultipartHttp.boundary + "--\r\n")
                    .getBytes());
            dos.flush();
            dos.close();
            // Blocks until the server's status line arrives, after the body has been sent.
            int code = conn.getResponseCode();
            MultipartHttp.log("response code:" + code);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream input = conn.getInputStream();
                byte[] buffer = new byte[4096];
                int n = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((n = input.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                bos.flush();
                // The whole reply is buffered in memory and read as UTF-8 before decoding.
                String message = bos.toString("UTF-8");
                MultipartHttp.log("response data:" + message);
                // 解密
                try {
                    // If decoding throws, the raw UTF-8 text is posted unchanged, and
                    // UploadCallbackAdapter then tries to parse it as JSON.
                    message = StringUtil.decode(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MultipartHttp.postResult(this.handler, this.listener,
                        1, message);
                input.close();
            } else {
                // The status number goes into the message, and the body of a non-200 reply is
                // never read.
                MultipartHttp.postResult(this.handler, this.listener,
                        3, "上传失败：code=" + code);
            }
            conn.disconnect();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            MultipartHttp.postResult(this.handler, this.listener,
                    3, "上传失败：error="
                            + ex.getMessage());
        } catch (IOException ex) {
            ex.printStackTrace();
            MultipartHttp.postResult(this.handler, this.listener,
                    3, "上传失败：error="
                            + ex.getMessage());
        }
    }
}
