/*
 * Stores and reads key-value settings either in a private shared-preferences file or in a private
 * properties file, with the static StorageType constant choosing the mode. The constructor fills
 * the static prefs, editor and context, so it must run before any static call can touch
 * preferences; until then getConfig returns defaults and putConfig in preference mode returns
 * false. On reads, values of types that preferences cannot hold fall through to the properties
 * file.
 */
package com.meltetec.daybyday;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 应用程序配置类
 * 
 */
public final class AppConfig {
	private final static StorageType storageType = StorageType.preference;
	private static SharedPreferences prefs = null;
	private static SharedPreferences.Editor prefsEditor = null;
	private static Context appContext;

	public AppConfig(Context context) {
		appContext = context;

		prefs = context.getSharedPreferences("appconfig", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	public static Object getConfig(String key, Object defaultValue) {
		switch (storageType) {
		case preference:
			if (defaultValue instanceof String) {
				defaultValue = prefs == null ? String.valueOf(defaultValue) : prefs.getString(key, String.valueOf(defaultValue));
				break;
			} else if (defaultValue instanceof Integer) {
				defaultValue = prefs == null ? defaultValue : prefs.getInt(key, (Integer) defaultValue);
				break;
			} else if (defaultValue instanceof Long) {
				defaultValue = prefs == null ? defaultValue : prefs.getLong(key, (Long) defaultValue);
				break;
			} else if (defaultValue instanceof Boolean) {
				defaultValue = prefs == null ? defaultValue : prefs.getBoolean(key, (Boolean) defaultValue);
				break;
			} else if (defaultValue instanceof Float) {
				defaultValue = prefs == null ? defaultValue : prefs.getFloat(key, (Float) defaultValue);
				break;
			}
			// 其他类型的值从配置文件读取
		case file:
			// Reached for types such as Double; for example getConfig("k", 1.5) returns the file's
			// string for k, or "1.5" when k is absent, so the caller receives a String rather than
			// the default's type.
			Properties properties = loadProperties();
			if (properties != null) {
				defaultValue = properties.getProperty(key, String.valueOf(defaultValue));
			}
			break;
		}
		return defaultValue;
	}

	/**
	 * On any failure, such as a missing file or no context yet, the empty or partly loaded
	 * Properties is returned instead of null; the close in finally also sits in a catch, so a
	 * stream that never opened does not throw.
	 */
	private static Properties loadProperties() {
		Properties properties = new Properties();
		FileInputStream input = null;
		try {
			File dir = appContext.getDir("appconfig", Context.MODE_PRIVATE);
			input = new FileInputStream(dir.getPath() + File.separator + "appconfig");
			properties.load(input);
			return properties;
		} catch (Exception e) {
		} finally {
			try {
				input.close();
			} catch (Exception ignored) {
			}
		}
		return properties;
	}

	public static boolean putConfig(String key, Object value) {
		boolean succ = false;
		FileOutputStream output = null;
		switch (storageType) {
		// Only the five supported types are written; any other value, including null, leaves succ
		// false and nothing is committed.
		case preference:
			if (prefsEditor == null) {
				break;
			}
			if (value instanceof String) {
				prefsEditor.putString(key, String.valueOf(value));
				succ = prefsEditor.commit();
			} else if (value instanceof Integer) {
				prefsEditor.putInt(key, Integer.valueOf(String.valueOf(value)));
				succ = prefsEditor.commit();
			} else if (value instanceof Long) {
				prefsEditor.putLong(key, Long.valueOf(String.valueOf(value)));
				succ = prefsEditor.commit();
			} else if (value instanceof Boolean) {
				prefsEditor.putBoolean(key, Boolean.valueOf(String.valueOf(value)));
				succ = prefsEditor.commit();
			} else if (value instanceof Float) {
				prefsEditor.putFloat(key, Float.valueOf(String.valueOf(value)));
				succ = prefsEditor.commit();
			}

			break;
		case file:
			// Reads the whole file, changes one key and writes every entry back, replacing the
			// file's contents.
			Properties properties = loadProperties();
			if (properties == null) {
				succ = true;
				break;
			}

			properties.setProperty(key, String.valueOf(value));
			try {
				File dir = appContext.getDir("appconfig", Context.MODE_PRIVATE);
				File file = new File(dir, "appconfig");
				output = new FileOutputStream(file);
				properties.store(output, null);
				output.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					output.close();
				} catch (Exception ignored) {
				}
			}
			succ = true;
			break;
		default:
			break;
		}

		return succ;
	}

}
