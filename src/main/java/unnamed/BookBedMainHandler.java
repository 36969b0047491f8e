/*
 * Receives the results of the bed booking network threads on this handler's looper thread and
 * applies them to BookBedMainFragment. The what code names the request: 10000 is the department
 * list, 10001 the department brief, 10002 the SMS code request and 10003 the end of its wait, and
 * 10006 the saved application. Each reply is a map parsed from JSON. retCode 0 shows retMsg as a
 * toast, retCode 1 handles the data, and any other value is ignored. A successful 10001 reply
 * starts the bed detail load, and a successful 10006 reply may open payment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class BookBedMainHandler extends Handler
{
    final BookBedMainFragment fragment;

    public BookBedMainHandler(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 10000:
                if  (((Map) msg.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if (((Map) msg.obj).get("retCode").equals(1))
                {
                    // data holds a JSON array of departments that replaces the fragment's list.
                    // deptNames is then cleared and refilled in the same order, so name i always
                    // belongs to department i.
                    BookBedMainFragment.setDeptItems(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));

                    BookBedMainFragment.getDeptNames(fragment).clear();

                    for  (int i = 0; i < BookBedMainFragment.getDeptItems(fragment).size(); i++)
                    {
                        BookBedMainFragment.getDeptNames(fragment).add(((Map) BookBedMainFragment.getDeptItems(fragment).get(i)).get("deptName").toString());
                    }

                    // The first department is selected by default and its beds are bound. An empty
                    // list leaves the previous selection in place and shows a toast saying the
                    // department data is empty.
                    if (BookBedMainFragment.getDeptItems(fragment).size() > 0)
                    {
                        BookBedMainFragment.setSelectedDept(fragment, (Map) BookBedMainFragment.getDeptItems(fragment).get(0));
                        BookBedMainFragment.bindBedInfo(fragment, BookBedMainFragment.getSelectedDept(fragment));
                    }
                    else
                    {
                        AppUtil.showToast(fragment.getActivity(), "科室数据为空");
                    }
                }
                break;

            case 10001:
                if  (((Map) msg.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if (((Map) msg.obj).get("retCode").equals(1))
                {
                    BookBedMainFragment.setBookingParams(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    // hosID from the brief is kept on the fragment. Together with initialDeptId as
                    // parentsID, it forms the parameters for loading bed details.
                    BookBedMainFragment.setHosId(fragment, BookBedMainFragment.getBookingParams(fragment).get("hosID").toString());
                    Map params = new HashMap();
                    params.put("hosID", BookBedMainFragment.getHosId(fragment));
                    params.put("parentsID", fragment.initialDeptId);
                    BookBedMainFragment.loadBedDetail(fragment, params);
                }
                break;

            case 10002:
                if  (((Map) msg.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if (((Map) msg.obj).get("retCode").equals(1))
                {
                    AppUtil.showToast(fragment.getActivity(), "获取成功，请稍后");
                    // The button stays disabled until SmsCodeThread sends message 10003 after its
                    // wait.
                    BookBedMainFragment.getVerifyCodeButton(fragment).setEnabled(false);
                }
                break;

            case 10003:
                BookBedMainFragment.getVerifyCodeButton(fragment).setEnabled(true);
                break;

            case 10006:
                if  (((Map) msg.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if (((Map) msg.obj).get("retCode").equals(1))
                {
                    BookBedMainFragment.setBookingParams(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));

                    // amount is truncated, not rounded, to two decimals before the check. 0.009
                    // becomes 0.00 and only shows the booking toast, while 35.128 becomes 35.12
                    // and opens payment. PayActivity still receives the untruncated amount string.
                    Double amount = Double.valueOf(BookBedMainFragment.getBookingParams(fragment).get("amount").toString());
                    BigDecimal bigDecimal = new BigDecimal(amount);
                    Double formatedAmount = Double.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());

                    if  (Double.compare(formatedAmount, 0.0) > 0)
                    {
                        AppUtil.showToast(fragment.getActivity(), "订单申请成功");
                        PayActivity.startPayActivity(BookBedMainFragment.getBookingParams(fragment).get("orderID").toString(), BookBedMainFragment.getBookingParams(fragment).get("amount").toString(), BookBedMainFragment.getBookingParams(fragment).get("orderType").toString(), "支付押金");
                    }
                    else
                    {
                        AppUtil.showToast(fragment.getActivity(), "约床申请成功");
                    }
                }
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
