/*
 * Splits the raw string on semicolons and keeps the values of resultStatus and result; other parts
 * such as memo are dropped.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The Alipay pay result string, e.g. "resultStatus={9000};memo={...};result={...}", taken apart.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Empty or null input leaves both fields null.
        if (TextUtils.isEmpty(rawResult))
            return;

        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because any part starting with "resultStatus" also
            // starts with "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}"; for example, "resultStatus={9000}"
        // gives "9000".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
