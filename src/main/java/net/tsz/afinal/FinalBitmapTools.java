/*
 * Builds FinalBitmap image loaders sized from the process heap, each using a 50 MB disk cache
 * under a fixed external-storage folder.
 */
package net.tsz.afinal;

import android.content.Context;
import android.os.Environment;

public class FinalBitmapTools {

	public static synchronized FinalBitmap getInstance(Context context) {
		return initFinalBitmap(FinalBitmap.create(context));
	}

	private static FinalBitmap initFinalBitmap(FinalBitmap finalBitmap) {
		// 设置图片缓存大小为程序最大可用内存的75%
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// For example, a 64 MB heap gives a 48 MB memory cache.
		int memoryCacheSize = (int) (maxMemory * 0.75);
		finalBitmap.configMemoryCacheSize(memoryCacheSize);
		finalBitmap.configDiskCacheSize(50 * 1024 * 1024);// 硬盘缓存50M大小
		finalBitmap.configDiskCachePath(imagePath);
		return finalBitmap;
	}

	/**
	 * Resolved once, when the class loads.
	 */
	final static String imagePath = Environment.getExternalStorageDirectory().getPath() + "/" +"pritalor/imgcache";

	public static String getPath() {
		return imagePath;
	}
}
