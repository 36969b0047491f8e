/*
 * Checks that a string parses as a 32-bit int: "+5" passes, while "2147483648", " 5" and null
 * fail.
 */
package unnamed;

public class IntegerUtil {
    /**
     * 判断是否是整数
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
