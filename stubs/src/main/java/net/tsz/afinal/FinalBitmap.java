/*
 * Stand-in for the afinal library's FinalBitmap (not served by a registry): loads an http(s) or
 * file image on a worker thread, decodes it and sets it on the ImageView on the main looper. One
 * shared instance keeps a memory cache of the configured size in bytes, and downloads are kept in
 * a disk cache under the configured path, trimmed to the configured size (oldest first).
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class FinalBitmap {

	private static FinalBitmap instance;

	private final Handler main = new Handler(Looper.getMainLooper());
	private LruCache<String, Bitmap> memoryCache;
	private long diskCacheSize;
	private File diskCacheDir;

	/**
	 * The context argument is ignored, so no disk cache directory exists until configDiskCachePath
	 * is called and downloads are not written to disk. afinal's create uses the context to pick a
	 * default cache directory.
	 */
	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap();
		}
		return instance;
	}

	public synchronized void configMemoryCacheSize(int size) {
		if (memoryCache == null) {
			memoryCache = new LruCache<String, Bitmap>(size) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
		} else {
			memoryCache.resize(size);
		}
	}

	public void configDiskCacheSize(int size) {
		diskCacheSize = size;
	}

	public void configDiskCachePath(String path) {
		diskCacheDir = new File(path);
	}

	public void display(final ImageView imageView, final String uri) {
		Bitmap cached = memoryCache == null ? null : memoryCache.get(uri);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		new Thread() {
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap == null) {
					return;
				}
				if (memoryCache != null) {
					memoryCache.put(uri, bitmap);
				}
				main.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}

	private Bitmap load(String uri) {
		try {
			if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
				return BitmapFactory.decodeFile(uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri);
			}
			File file = diskCacheDir == null ? null : new File(diskCacheDir, String.format("%032x",
					new BigInteger(1, MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8")))));
			if (file != null && file.isFile()) {
				return BitmapFactory.decodeFile(file.getPath());
			}
			byte[] data = FinalHttp.readBytes(new URL(FinalHttp.route(uri)).openStream());
			if (file != null && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
				trimDiskCache();
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			Log.w("FinalBitmap", "cannot load " + uri, e);
			return null;
		}
	}

	private synchronized void trimDiskCache() {
		File[] files = diskCacheDir.listFiles();
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length && total > diskCacheSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
