/*
 * Reports whether external storage is mounted, and how much of it is free in whole megabytes,
 * computed from the block size and the count of available blocks.
 */
package com.example.zhm.dapp.Util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdUtil {
	/**
	 * 判断SD卡是否存在
	 */
	public static boolean ExitSdCard() {
		return Environment
				.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取sd卡可用容量
	 */
	public static long getSdFreeSize() {
		File sdDir = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(sdDir.getPath());
		long blockSize = sf.getBlockSize();
		// 获取空闲的数据块的数量
		long availCount = sf.getAvailableBlocks();
		// Integer division truncates; for example, 3000 blocks of 4096 bytes gives 12288000 bytes,
		// which yields 11.
		return availCount * blockSize / 1024 / 1024; // 单位M
	}
}
