/*
 * Performs one download on the background executor. The constructor sets or clears a proxy on the
 * shared HTTP client. run then requests the URL, with a Range header when resuming, and checks the
 * reply's Content-Range against the resume offset. It streams the body into the save file through
 * ResumableFileWriter, reporting progress. On a clean finish, it moves the APK to its install path
 * and starts installation only if the archive belongs to this app. Every outcome is reported
 * through the task, which moves callbacks to the main thread.
 */
package com.meltetec.daybyday.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpParams;

final class DownloadRunnable implements Runnable {

	/**
	 * Byte position the download resumes from; the reply's Content-Range must start at this value.
	 */
	private long startOffset;

	/**
	 * Full file size parsed from Content-Range; stays -1 when no range reply was parsed.
	 */
	private long totalLength;

	final DownloadTask task;

	/**
	 * On a mobile, non-Wi-Fi network with a system default proxy host and port, requests go
	 * through that proxy; otherwise any proxy left by an earlier download is removed, since the
	 * client and its params are shared statics.
	 */
	public DownloadRunnable(DownloadTask task, long startOffset) {
		this.task = task;
		this.startOffset = 0L;
		this.totalLength = -1L;
		this.startOffset = startOffset;
		Context ctx = task.context;
		HttpClient client = DownloadTask.httpClient;
		HttpParams params = client.getParams();
		boolean proxyUsed = false;
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() != ConnectivityManager.TYPE_WIFI)
					if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
						proxyUsed = Proxy.getDefaultHost() != null
								&& Proxy.getDefaultPort() != -1;
					} else {
						proxyUsed = false;
					}
			} else {
				proxyUsed = false;
			}
		} else {
			proxyUsed = false;
		}
		if (proxyUsed) {
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			params.setParameter("http.route.default-proxy", new HttpHost(
					proxyHost, proxyPort));
		} else {
			params.removeParameter("http.route.default-proxy");
		}
	}

	/**
	 * Accepts a fresh download that got no Content-Range, or a reply whose first "bytes" header
	 * starts at startOffset; e.g. "bytes 100-999/1000" with startOffset 100 yields 100, 999, 1000,
	 * sets totalLength to 1000 and returns true. A resumed request with no Content-Range, or
	 * headers that never mention "bytes", is rejected.
	 */
	private boolean matchesRange(Header header[]) {
		boolean valid;
		valid = false;
		DownloadTask.log("matchReplyRange");
		if ((header != null && header.length > 0) || startOffset != 0L) {
			if ((header != null && header.length > 0) || startOffset <= 0L) {
				for (int i = 0; i < header.length; i++) {
					String val = header[i].getValue();
					if (val.indexOf("bytes") >= 0) {
						Pattern pat = Pattern.compile("\\d+");
						Matcher matcher = pat.matcher(val);
						List numList = new ArrayList(3);
						do {
							if (!matcher.find())
								break;
							long num = Long.parseLong(matcher.group());
							numList.add(Long.valueOf(num));
						} while (true);
						// At most three numbers are accepted, and the last is taken as the full
						// size even if the start then fails to match.
						if (numList.size() <= 3) {
							totalLength = ((Long) numList.get(numList.size() - 1))
									.longValue();
							if (((Long) numList.get(0)).longValue() == startOffset) {
								return true;
							}
						}
						return valid;
					}
				}
			}
		} else {
			// No Content-Range is expected when downloading from the beginning
			valid = true;
		}
		return valid;
	}

	@Override
	public final void run() {
		ResumableFileWriter file;
		DownloadTask.log("--->download");
		if (!TextUtils.isEmpty(task.url) && !task.url.equalsIgnoreCase("null")) {
			// The pattern also matches empty runs of whitespace, so replaceAll strips every space,
			// tab and line break from the URL.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(task.url);
			task.url = m.replaceAll("");
			file = null;
			try {
				HttpGet get = new HttpGet(task.url);
				// Only a resumed download asks for the rest; e.g. startOffset 4096 sends "Range:
				// bytes=4096-".
				if (startOffset > 0L) {
					DownloadTask.log("--->onUpdateRequestRang");
					get.addHeader("Range", (new StringBuilder(
							"bytes=")).append(startOffset).append("-").toString());
				}
				HttpClient client = DownloadTask.httpClient;
				HttpResponse response = client.execute(get);
				int code = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();

				// Any 2xx is accepted, both 200 and 206; matchesRange then decides whether the
				// body really starts at startOffset.
				if(code >= 200 && code < 300){
					DownloadTask.log("--->onResponseRangHeader");
					if (!matchesRange(response.getHeaders("Content-Range"))) {
						Logger.log(
								DownloadTask.class.getSimpleName(),
								"Rang dismatch");
						// Consuming the body releases the connection back to the shared pool
						// before failing.
						entity.consumeContent();
						task.notifyFail();
					} else {
							// Prefers the size from Content-Range; otherwise uses Content-Length
							// plus the offset, since Content-Length counts only the remaining
							// bytes (offset 4096 and length 6000 give 10096). An unknown length
							// becomes Long.MAX_VALUE.
							long total = totalLength;
							if (total < 0L)
							{
								total = entity.getContentLength();
								if (total < 0L)
									total = Long.MAX_VALUE;
								else
									total += startOffset;
							}
							long current = startOffset;
							byte buf[] = new byte[1024];

							DownloadTask.log("onDownload");
							// Progress reaches the listener on the main thread: it is posted
							// through the task's main-looper handler from this executor thread, or
							// called directly when already on it.
							if (!DownloadTask.isMainThread()) {
								task.ensureHandler();
								task.handler.post(new ProgressNotifier(task, current, total));
							} else if (task.listener != null)
								task.listener.onProgress(current, total);
							// The writer opens the file on the first write and seeks to
							// startOffset, so new bytes follow the part already on disk.
							file = new ResumableFileWriter(task.savePath, startOffset);
							int percent = (int) (100L * current / total);
							InputStream instream = entity.getContent();
							do {
								int len = instream.read(buf);
								if (len == -1)
									break;
								if (file.write(buf, len)) {
									current += len;
									// With an unknown size, every chunk is reported. Otherwise a
									// report goes out only when the whole percentage rises: for
									// 1,024,000 bytes, about every 10,240 bytes, or ten full
									// 1024-byte reads.
									if (total == Long.MAX_VALUE) {
										DownloadTask.log("onDownload");
										if (!DownloadTask.isMainThread()) {
											task.ensureHandler();
											task.handler.post(new ProgressNotifier(task, current, total));
										} else if (task.listener != null)
											task.listener.onProgress(current, total);
									} else {
										int newPercent = (int) (100L * current / total);
										if (newPercent - percent > 0) {
											DownloadTask.log("onDownload");
											if (!DownloadTask.isMainThread()) {
												task.ensureHandler();
												task.handler.post(new ProgressNotifier(task, current, total));
											} else if (task.listener != null)
												task.listener.onProgress(current, total);
											percent = newPercent;
										}
									}
								} else {
									DownloadTask.log("--->onWriteError");
									entity.consumeContent();
									file.close();
									task.notifyFail();
									return;
								}

							} while (true);
							// Success requires a clean close; a final report then shows the
							// download as complete.
							if (file.close()) {
								DownloadTask.log("onDownload");
								if (!DownloadTask.isMainThread()) {
									task.ensureHandler();
									task.handler.post(new ProgressNotifier(task, total,
											total));
								} else if (task.listener != null) {
									task.listener.onProgress(total, total);
								}
								DownloadTask.log("onSuccess");
								// The file at the internal cache path is moved to the install path
								// for this task's force flag before the archive is parsed.
								FileUtils.moveFile(UpdateManager.getInternalApkPath(task.context),
										UpdateManager.getApkPath(task.context, task.isForce));
								PackageManager pm = task.context.getPackageManager();
								PackageInfo packageInfo = pm.getPackageArchiveInfo(UpdateManager.getApkPath(task.context,
												task.isForce), PackageManager.GET_ACTIVITIES);
								// The APK is installed only if it parses and carries this app's
								// package name; otherwise it is deleted and the download counts as
								// failed.
								if (packageInfo != null) {
									String pkgName = packageInfo.packageName;
									if (pkgName.equalsIgnoreCase(task.context
											.getPackageName())) {
										AppContext.installApk(
												task.context, UpdateManager.getApkPath(task.context, task.isForce));
										if (!DownloadTask.isMainThread()) {
											task.ensureHandler();
											task.handler
													.post(new SuccessNotifier(task));
										} else if (task.listener != null) {
											task.listener.onSuccess();
											task.listener.onFinish();
										}

									} else {
										File tempFile = new File(UpdateManager.getApkPath(task.context, task.isForce));
										if (tempFile.isFile()
												&& tempFile.exists())
											try {
												tempFile.delete();
											} catch (Exception e) {
												e.printStackTrace();
											}
										task.notifyFail();
									}
								} else {
									File tempFile = new File(UpdateManager.getApkPath(task.context, task.isForce));
									if (tempFile.isFile() && tempFile.exists())
										try {
											tempFile.delete();
										} catch (Exception e) {
											e.printStackTrace();
										}
									task.notifyFail();
								}
							} else {
								task.notifyFail();
							}
						}
				} else
				{
					DownloadTask.log("--->onStatusCodeError");
					Logger.log(DownloadTask.class.getSimpleName(), (new StringBuilder("Http Code:")).append(code)
							.toString());
					entity.consumeContent();
					task.notifyFail();
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				if (file != null)
					file.close();
				task.notifyFail();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				if (file != null) {
					file.close();
				}
				task.notifyFail();
				return;
			}
		}
	}
}
