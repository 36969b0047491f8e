/*
 * Measures a file or directory and returns its size in a chosen unit. getFileSize chooses the
 * recursive directory walk or the single-file read and logs any failure, leaving 0. formatUnit
 * then scales the byte count and rounds it to two decimals.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件大小工具类
 *
 */
public class FileSizeUtils {

    /**
     * 获取指定文件大小
     *
     * @param fileName 文件名
     * @param unit     1：byte 2:kb 3:mb 4:gb
     */
    public static double getFileSize(String fileName, int unit) {
        File file = new File(fileName);
        long len = 0;
        try {
            if (file.isDirectory()) {
                len = getDirectoryLength(file);
            } else {
                len = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("获取文件大小", "获取失败!");
        }
        return formatUnit(len, unit);
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     *
     * @param file 文件
     * @throws Exception
     */
    private static long getFileLength(File file) throws Exception {
        long len = 0;
        // A missing file is created empty as a side effect and counts as 0 bytes.
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                // The length is taken from the stream's available() count, and the stream is
                // closed in finally.
                len = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Logger.info("获取文件大小", "文件不存在!");
        }
        return len;
    }

    /**
     * 获取目录下所有文件大小
     *
     * @throws Exception
     */
    private static long getDirectoryLength(File dir) throws Exception {
        long len = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // Each subdirectory adds its own recursive total, so nested files at any depth are
                // counted.
                len += getDirectoryLength(files[i]);
            } else {
                len += getFileLength(files[i]);
            }
        }
        return len;
    }

    /**
     * 转换文件大小单位(b,kb,mb,gb)
     */
    private static double formatUnit(long len, int unit) {
        double r = 0;
        // Locale.US keeps the decimal separator a dot, so Double.valueOf can parse the formatted
        // text.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        // Unit codes are 1 bytes, 2 KB, 3 MB and 4 GB; any other value returns 0. For example,
        // 1,572,864 bytes with unit 3 gives 1.5.
        switch (unit) {
            case 1:
                r = Double.valueOf(df.format((double) len));
                break;
            case 2:
                r = Double.valueOf(df.format((double) len / 1024));
                break;
            case 3:
                r = Double.valueOf(df.format((double) len / 1048576));
                break;
            case 4:
                r = Double.valueOf(df.format((double) len / 1073741824));
                break;
            default:
                break;
        }
        return r;
    }

}
