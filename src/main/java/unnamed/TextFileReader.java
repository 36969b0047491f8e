/*
 * Reads a whole text file into one string, appending "\n" after each line and using the platform
 * default charset. Directories, missing files and read errors are logged through Logger. In those
 * cases the method returns whatever was read so far, or "" if nothing was.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileReader {

    /**
     * 读取文本文件的全部内容，每行后加换行符
     */
    public static String readFile(String fileName) {
        String res = "";
        File file = new File(fileName);
        if (file.isDirectory()) // 文件夹只是过度的场所，并不具体指向文件
        {
            Logger.error("TestFile", "The File doesn't not exist.");
        } else {
            // The try-with-resources closes the stream on every path, including when readLine
            // throws.
            try (InputStream fis = new FileInputStream(file)) {
                if (fis != null) {
                    InputStreamReader isr = new InputStreamReader(fis);
                    BufferedReader br = new BufferedReader(isr);
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        // A last line without a newline still gets one, so a file holding "a\nb"
                        // reads as "a\nb\n".
                        res += line + "\n";
                    }
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                Logger.error("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Logger.error("TestFile", e.getMessage());
            }
        }
        return res;
    }
}
