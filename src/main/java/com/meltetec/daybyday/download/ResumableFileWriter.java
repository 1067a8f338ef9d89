/*
 * Writes a download into a file starting at a given byte offset, so a resumed download continues
 * after the bytes already saved. The file is opened read-write and positioned on the first write,
 * the offset grows with each chunk, and close releases the file; both methods return false on I/O
 * errors instead of throwing.
 */
package com.meltetec.daybyday.download;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class ResumableFileWriter {
	private RandomAccessFile file;
	private String path;
	private long offset;

	public ResumableFileWriter(String path, long offset) {
		this.path = path;
		this.offset = offset;
	}

	public final boolean close() {
		boolean result = true;
		if (file != null) {
			try {
				file.close();
				file = null;
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	/**
	 * A write after close reopens the file at the advanced offset, so appending continues where it
	 * stopped.
	 */
	public final boolean write(byte[] bytes, int length) {
		boolean result = false;
		if (file == null)
			try {
				file = new RandomAccessFile(path, "rw");
				file.seek(offset);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return result;
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}
		try {
			file.write(bytes, 0, length);
			offset += length;
			result = true;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
