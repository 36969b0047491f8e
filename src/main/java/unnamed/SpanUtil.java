/*
 * Styles the first occurrence of a substring with a size in dp and a color.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {
    /**
     * 给字符串中某一个部分（不重复）设置字体大小和颜色
     * @param str1  需要设置的部分
     * @param str   完整字符串
     * @param type1 字体大小
     * @param type2 字体颜色
     */
    public static SpannableString highlightText(String str1,String str, int type1,int type2) {
        SpannableString spannableString = new SpannableString(str);
        // 以dp为单位设置部分字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(type1, true);
        // Both spans run from indexOf(str1) to indexOf(str1) plus its length: "Total 30" with "30"
        // gives 6 to 8. If str1 is absent, indexOf is -1 and setSpan throws.
        spannableString.setSpan(ass, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //通过ForegroundColorSpan类设置前景色
        ForegroundColorSpan fcs = new ForegroundColorSpan(type2);
        spannableString.setSpan(fcs, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
