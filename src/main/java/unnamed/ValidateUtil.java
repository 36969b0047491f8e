/*
 * Holds one compiled pattern or table per kind of input and one core method per check, and the
 * remaining public methods only forward to these. A change to a core check therefore reaches every
 * alias. Phone, mobile and e-mail checks trim before matching; password and user name checks do
 * not. Each boolean check returns false on null. validateIdCard reports problems as message
 * strings and lets an impossible birth date escape as ParseException.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks for the app's forms. Several callers name the same check differently; those names
 * pass on to one check each.
 */
public class ValidateUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * A 0, two or three more area digits, an optional dash, then 7 or 8 digits: "010-12345678"
     * matches, with or without the dash.
     */
    private static final Pattern FIXED_LINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,24}$");
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]*$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    // 手机号码：1开头的11位数字
    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isValidPhone(String s) {
        return isMobileNumber(s);
    }

    public static boolean isPhoneValid(String s) {
        return isMobileNumber(s);
    }

    // 电话号码：手机号码，或区号加号码的固定电话
    public static boolean isPhoneNumber(String s) {
        return isMobileNumber(s) || s != null && FIXED_LINE.matcher(s.trim()).matches();
    }

    public static boolean isValidEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    // 密码：6到24位字母、数字或下划线
    public static boolean isValidPassword(String s) {
        // No trimming here: a leading or trailing space makes the password fail.
        return s != null && PASSWORD.matcher(s).matches();
    }

    // 用户名：字母开头，字母、数字或下划线
    public static boolean isValidUserName(String s) {
        return s != null && USER_NAME.matcher(s).matches();
    }

    public static boolean isValidAge(String s) {
        // At most three digits are allowed before parsing, so parseInt cannot overflow. After
        // that, 1 to 150 pass, while "0" and "151" fail.
        if (s == null || !s.trim().matches("\\d{1,3}")) {
            return false;
        }
        int age = Integer.parseInt(s.trim());
        return age > 0 && age <= 150;
    }

    // 恰好length位数字（验证码、支付密码）
    public static boolean isDigits(String s, int length) {
        // A zero length never passes, because \d+ needs at least one digit.
        return s != null && s.length() == length && s.matches("\\d+");
    }

    public static boolean isDigitsOfLength(String s, int length) {
        return isDigits(s, length);
    }

    public static boolean isLengthOf(String s, int length) {
        return isDigits(s, length);
    }

    public static boolean checkLength(String s, int length) {
        return isDigits(s, length);
    }

    public static boolean hasValidLength(String s, int length) {
        return isDigits(s, length);
    }

    public static boolean isValidLength(String s, int length) {
        return isDigits(s, length);
    }

    /**
     * Checks a resident ID card number (15 digits, or 17 digits and a check code). Returns "" when
     * it is valid, else the message to show; a birth date that is no real date throws.
     */
    public static String validateIdCard(String id) throws ParseException {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return "身份证号码应该都为数字";
            }
            // A 15-digit number has a two-digit year at positions 6 to 11, so "19" is prefixed to
            // make yyyyMMdd. It has no check code.
            parseBirthDate("19" + id.substring(6, 12));
            return "";
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return "身份证号码除最后一位外都应为数字";
        }
        parseBirthDate(id.substring(6, 14));
        int sum = 0;
        // The first 17 digits are weighted and summed, and sum % 11 indexes ID_CHECK_CODES. For
        // example, a sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return "身份证号码无效，不是合法的身份证号码";
        }
        return "";
    }

    private static void parseBirthDate(String yyyyMMdd) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes 19990230 throw instead of rolling over into March.
        format.setLenient(false);
        format.parse(yyyyMMdd);
    }

    public static String checkIdNumber(String id) throws ParseException {
        return validateIdCard(id);
    }

    /**
     * Replaces count characters from offset with "...".
     */
    public static String abbreviate(String s, int offset, int count) {
        // Returns s unchanged when it is null, when offset is at or past its end, or when count is
        // not positive.
        if (s == null || s.length() <= offset || count <= 0) {
            return s;
        }
        // Math.min keeps the tail index in range. For example, abbreviate("abcdefghij", 3, 4)
        // gives "abc...hij", and abbreviate("abcdef", 3, 10) gives "abc...".
        return s.substring(0, offset) + "..." + s.substring(Math.min(s.length(), offset + count));
    }
}
