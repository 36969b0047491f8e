/*
 * Process-wide mutable holders for a pending trade number and its message.
 */
package unnamed;

public class PayState {

    public  static String pendingTradeNo = "";

    public static String pendingTradeMsg = "";
}
