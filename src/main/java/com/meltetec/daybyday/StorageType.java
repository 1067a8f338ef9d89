/*
 * Storage modes AppConfig can use: shared preferences or a properties file.
 */
package com.meltetec.daybyday;

enum StorageType {
	preference, file;

	private StorageType() {
	}
}
