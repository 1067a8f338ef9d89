/*
 * Uploads one image file through the shared FileUploader instead of ErrorDisplay. create stores
 * the context, the file and the optional extra fields, and upload sends them to the add-file URL,
 * reporting the outcome through the given callback.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.FileUploader;
import com.meltetec.daybyday.api.UploadCallback;
import com.meltetec.daybyday.lib.network.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片
 */
public final class ImageUploader {
	private File file = null;
	/**
	 * Extra form fields sent along with the file; this raw Map is filled only in the constructor.
	 */
	private Map params = new HashMap();
	private Context context;

	private ImageUploader(Context context, String mname, File file) {
		super();

		this.context = context;
		this.file = file;

		if (0L > 0L) {
			params.put("fileId", 0L);
		}

		// mname is sent only when non-empty; a null or blank mname leaves it out.
		if (!StringUtils.isEmpty(mname)) {
			params.put("mname", mname);
		}
	}

	public static ImageUploader create(Context context, String mname, File file) {
		return new ImageUploader(context, mname, file);
	}

	public final void upload(UploadCallback callback) {
		FileUploader.getInstance().upload(context, UrlConfig.buildUrl(UrlConfig.addFile), file, params, callback);
	}
}
