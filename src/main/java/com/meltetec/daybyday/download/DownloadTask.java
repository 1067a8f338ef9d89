/*
 * Starts an update download and routes its callbacks. start reports onPreDownload and gets the
 * resume offset for savePath from FileUtils.trimLastByte. It then queues a DownloadRunnable, which
 * reads this task's fields and the shared HTTP client. Callbacks always reach the main thread:
 * directly when already on it, otherwise posted through a main-looper handler created on first
 * use. The listener is read at delivery time, so while it is null the callbacks are dropped.
 */
package com.meltetec.daybyday.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.util.FileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DownloadTask {
	/**
	 * One client for all downloads: 15 s connect timeout, 10 s read timeout, no Expect-Continue
	 * and an 8 KB socket buffer. It is rebuilt over a thread-safe connection manager that reuses
	 * the first client's scheme registry and these params.
	 */
	static HttpClient httpClient;
	private static ExecutorService executor;
	DownloadListener listener;
	Handler handler;
	Context context;
	String url;
	String savePath;
	boolean isForce;

	static {
		httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		ClientConnectionManager mgr = httpClient.getConnectionManager();
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(
				params, mgr.getSchemeRegistry()), params);
		// One thread, so queued downloads run one after another.
		executor = Executors.newFixedThreadPool(1);
	}

	public DownloadTask(Context context, String url, String savePath,
			boolean isForce) {
		// Keeping the application context avoids holding an Activity for the length of a
		// background download.
		this.context = context.getApplicationContext();
		this.url = url;
		this.savePath = savePath;
		this.isForce = isForce;
	}

	static void log(String text) {
		Logger.e(DownloadTask.class.getSimpleName(), text);
	}

	final void ensureHandler() {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * False on any thread without the main looper, including threads with no looper at all.
	 */
	static boolean isMainThread() {
		Looper looper = Looper.myLooper();
		return looper != null && looper == Looper.getMainLooper();
	}

	final void notifyFail() {
		log("onFail");
		if (!isMainThread()) {
			ensureHandler();
			handler.post(new FailNotifier(this));
		} else if (listener != null) {
			listener.onFail();
			listener.onFinish();
		}
	}

	public final void start() {
		// With an empty url nothing happens and no callback, not even onFinish, is delivered.
		if (!TextUtils.isEmpty(url)) {
			log((new StringBuilder("--->start--->")).append(url).toString());
			log("onPreDownload");
			if (!isMainThread()) {
				ensureHandler();
				handler.post(new StartNotifier(this));
			} else if (listener != null)
				listener.onPreDownload();
			long byteCount = FileUtils.trimLastByte(savePath);
			// A negative result fails the download at once without any request; otherwise it is
			// the byte offset the request resumes from.
			if (byteCount < 0L)
				notifyFail();
			else
				executor.execute(new DownloadRunnable(this, byteCount));
		}
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

}
