/*
 * Truncates a Float to two decimals through its decimal string, cutting toward zero: 3.456f gives
 * 3.45, -1.239f gives -1.23.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 描述: float保留小数点后面2位
 */
public class FloatUtil {
    /**
     * 保留小数点后面2位，多余的位数直接舍去
     */
    public static Float roundToTwoDecimals(Float a) {
        return new BigDecimal(Float.toString(a)).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
    }
}
