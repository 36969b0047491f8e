/*
 * Static helpers for toasts, finishing a fragment's host activity, choosing and creating an app
 * folder, deleting or sizing a file tree, saving a bitmap as JPEG, taking the last segment of a
 * URL, and logging the heap limit. Each method works on its own arguments. The exceptions are
 * getAppDirectory, which uses isExternalStorageMounted to pick external storage or the app cache
 * as its root, and TAG, which only getAppDirectory's log line uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppUtil {
    /**
     * Holds the fully qualified name, e.g. "unnamed.AppUtil", because getClassName returns
     * Class.getName() unchanged.
     */
    private static final String TAG = AppUtil.getClassName(AppUtil.class);

    /**
     * 获取类名
     *
     * @param clazz
     * @return
     */
    public static String getClassName(Class<?> clazz) {
        String fullName = clazz.getName();// 注意：该方法获得的是类的全限定名

        return fullName;
    }

    public static void showToast(Context context, String prompt) {
        ActivityStackManager.getInstance().peek();

        // A null context skips the toast without throwing.
        if (context != null) {
            Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
        }
    }

    public static void finishHostActivity(Fragment fragment) {
        // Does nothing when the fragment is null or detached, since getActivity() is then null.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so storage mounted read-only (MEDIA_MOUNTED_READ_ONLY)
        // returns false and callers fall back to the cache dir.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取应用所需要的缓存文件夹,默认在sd卡上优先
     *
     * @param context
     * @param cacheDir 相对文件夹名称，如cache/yimi
     * @return
     */
    public static File getAppDirectory(Context context, String cacheDir) {
        String path;

        // For example, cacheDir "a/b" gives <external root>/a/b when mounted and <app cache
        // dir>/a/b otherwise.
        if (isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory() + File.separator + cacheDir;
        } else {
            path = context.getCacheDir().getPath() + File.separator + cacheDir;
        }

        File file = new File(path);

        // mkdirs also creates missing parents. Its result is only logged, so the caller gets the
        // File whether or not creation succeeded.
        if (!file.exists()) {
            boolean result = file.mkdirs();

            Log.i(TAG, path + " has created. " + result);
        }

        return file;
    }

    /**
     * 递归删除整个文件目录,或删除单个文件
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursively(File fileOrDirectory, boolean deleteRoot) {
        // A path that does not exist returns at once, so it is not an error.
        if (!fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            // listFiles returns null on an I/O or permission error, and the children are then
            // skipped.
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children and nested folders are removed whatever deleteRoot is. deleteRoot
                    // only decides the top entry, so false empties a folder and keeps it.
                    deleteRecursively(f, true);
                }
            }

        }

        // The result of delete is ignored, and a directory that still holds entries is not
        // removed.
        if (deleteRoot) {
            fileOrDirectory.delete();
        }
    }

    /**
     * 递归查询文件夹大小，或单个文件大小
     *
     * @param fileOrDirectory
     * @return
     */
    public static long getFolderSize(File fileOrDirectory) {
        // Adds file lengths in bytes, and folders add nothing of their own. For example, a folder
        // holding 100-byte and 250-byte files plus an empty subfolder gives 350.
        long size = 0;
        if (!fileOrDirectory.exists()) {
            return size;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    size = size + getFolderSize(file);
                }
            }
        } else {
            size += fileOrDirectory.length();
        }

        return size;
    }

    /**
     * 保存bitmap到指定文件夹
     *
     * @param fileName
     */
    public static void saveBitmap(String prefix, File dirFile, String fileName, Bitmap bitmap) {
        // A null bitmap writes nothing and leaves any existing file as it was.
        if (bitmap != null) {
            File f = new File(dirFile, fileName);

            if (f.exists()) {
                f.delete();
            }

            try {
                f.createNewFile();
                FileOutputStream fOut00 = new FileOutputStream(f);

                // The image is written as JPEG at quality 100 whatever extension fileName has, so
                // any alpha channel is dropped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut00);
                fOut00.flush();
                fOut00.close();
            } catch (IOException e) {
                // On an I/O failure the partial file is removed, so no file is left behind.
                e.printStackTrace();
                f.delete();
            }

        }
    }

    /**
     * 获取url中的文件名
     *
     * @param url
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        int lastSlashIndex = url.lastIndexOf("/");
        String result = null;

        if (lastSlashIndex != -1) {
            result = url.substring(lastSlashIndex + 1, url.length());
        }

        return result;
    }

    /**
     * 路径拼接
     *
     * @param dir
     * @param fileName
     * @return
     */
    public static String joinPath(File dir, String fileName) {
        // Joins the File's path string with "/", e.g. dir "/sdcard/d" and "a.jpg" give
        // "/sdcard/d/a.jpg".
        return dir + "/" + fileName;
    }

    /**
     * 判断文件是否存在
     *
     * @param dir
     * @param fileName
     * @return
     */
    public static boolean fileExists(File dir, String fileName) {
        File file = new File(dir, fileName);

        return file.exists();
    }

    /**
     * 获取最大可用内存
     *
     * @return 单位mb
     */
    public static int getMaxMemoryMb() {
        long maxMemoryByte = Runtime.getRuntime().maxMemory();
        // Integer division rounds down: 201326592 bytes gives 192 and 200000000 bytes gives 190.
        int maxMemoryMB = (int) (maxMemoryByte / (1024 * 1024));
        Log.d("TAG", "This Application's Max memory is " + maxMemoryMB + "MB");

        return maxMemoryMB;
    }

}
