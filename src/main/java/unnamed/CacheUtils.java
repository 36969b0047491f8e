/*
 * Clears and measures on-disk storage. clearCache deletes the app's cache directory tree through a
 * depth-first recursive delete. getFolderSize sums file lengths under a directory recursively, and
 * formatSize turns a byte count into a two-decimal string in B, KB, MB, GB or TB using steps of
 * 1024. getFormattedFolderSize chains the two.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /***
     * 清除缓存
     */
    public static void clearCache(Context ctx) {
        File cacheDir = ctx.getCacheDir();
        clearFile(cacheDir);
    }

    private static void clearFile(File cacheDir) {
        deleteRecursively(cacheDir);
    }

    /***
     * 递归删除文件和目录
     */
    private static boolean deleteRecursively(File file) {
        // Children are deleted first because File.delete on a directory only succeeds once it is
        // empty. The first failure stops the walk and returns false.
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }

        }
        // This also removes the directory passed in, so clearCache deletes the cache directory
        // itself, not just its contents.
        return file.delete();
    }

    /**
     * 获取文件夹的大小
     *
     * @throws Exception
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        File flist[] = null;
        try {
            // Any exception while listing or recursing is caught and printed, and the size summed
            // so far is returned.
            flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小, 文件大小显示模式 1B=8bit 1KB=1024B 1M=1024KB 1G=1024M 1T=1024G
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw value is returned in double formatting, so 512 gives "512.0B".
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Rounds half up to two places: 1536 bytes gives kiloByte 1.5 and the string "1.50KB".
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        // Each later branch divides by 1024 once more. 3,221,225,472 bytes stops here with
        // gigaByte 3.0 and returns "3.00GB".
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /***
     *
     * 调用此方法自动计算指定文件夹的大小
     * 格式化成XXKB、XXMB
     *
     * @param file 文件夹
     * @return 文件夹大小
     * @throws Exception
     */
    public static String getFormattedFolderSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }
}
