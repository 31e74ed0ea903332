/*
 * Singleton that asks the system media scanner to index one file by broadcasting
 * ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 多媒体扫描辅助类
 */
public class MediaScanner {

	/**
	 * INSTANCE is created only when the holder class is first initialized, which the JVM does once
	 * and under a lock, so getInstance needs no synchronization.
	 */
	public static class SingletonHolder {
		public static final MediaScanner INSTANCE = new MediaScanner();

		private SingletonHolder() {
		}

		public static MediaScanner getInstance() {
			return SingletonHolder.INSTANCE;
		}
	}

	/**
	 * 获取单例实例
	 */
	public static MediaScanner getInstance() {
		return SingletonHolder.getInstance();
	}

	private MediaScanner() {
	}

	/**
	 * 更新图库
	 */
	public void scanFile(Context context, String filePath) {
		// 通知相册更新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The path is wrapped as a file-scheme Uri, and the broadcast goes out through whichever
		// context the caller passes.
		Uri uri = Uri.fromFile(new File(filePath));
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

}
