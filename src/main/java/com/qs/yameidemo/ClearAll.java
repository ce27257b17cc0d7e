/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory, walking both trees recursively.
 */
package com.qs.yameidemo;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小和清除缓存
 */
public class ClearAll {

	// 缓存大小,如 "0 K"、"12 K"、"1.5 M"
	public static String getTotalCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		// Sizes below 1024 KB print in K, then M, then G, with at most one decimal; for example,
		// 1,572,864 bytes is 1536 KB, so the result is "1.5 M".
		DecimalFormat format = new DecimalFormat("0.#");
		double kb = size / 1024.0;
		if (kb < 1024) {
			return format.format(kb) + " K";
		}
		if (kb / 1024 < 1024) {
			return format.format(kb / 1024) + " M";
		}
		return format.format(kb / 1024 / 1024) + " G";
	}

	// 清除缓存目录下的内容
	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		// Children are emptied before delete() is called because a directory delete fails while it
		// still holds files; the top directory itself is kept.
		for (File file : files) {
			deleteContents(file);
			file.delete();
		}
	}

	private static long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		// listFiles() returns null for a plain file, whose length is then counted; a directory
		// sums its children.
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getFolderSize(f);
		}
		return size;
	}
}
