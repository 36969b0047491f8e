package unnamed;

import java.io.File;

/**
 * 文件下载进度监听接口
 */
public interface ProgressCallback {
	/**
	 * 下载进度通知方法
	 * @param downloadedSize 已下载的文件大小
	 * @param totalSize 文件总大小
	 * @param file 文件实体
	 */
	void onProgress(int downloadedSize, int totalSize, File file);
}
