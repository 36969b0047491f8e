/*
 * Applies replies from the rechargeable-card worker threads to RechargeableCardMainFragment on the
 * handler's looper thread, keyed by message.what. Code 10 is the first-page load and code 13 the
 * next-page load. Both stop the pull-to-refresh animation, then on retCode 1 parse data into the
 * fragment's detail map and copy firstPage, lastPage and pageNumber from it. Code 10 also replaces
 * the card list and rebuilds the balance and income-summary labels, while code 13 appends to the
 * list. Code 11 is a cancel reply that removes the row given in arg1. Code 12 only stops the
 * refresh animation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeCardHandler extends Handler {
    final RechargeableCardMainFragment fragment;

    public RechargeCardHandler(final RechargeableCardMainFragment rechargeablecardmainfragment) {
        super();
        fragment = rechargeablecardmainfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 10: // '\n'
                // The refresh animation is stopped before retCode is checked, so it also ends on
                // failure replies.
                RechargeableCardMainFragment.getListView(fragment).onRefreshComplete();
                // retCode 0 carries a message for the user; codes other than 0 and 1 reach the
                // break and change nothing beyond the refresh state.
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                    return;
                }

                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    RechargeableCardMainFragment.setDetailMap(fragment, JsonUtil.jsonToMap(((Map) message.obj).get("data").toString()));
                    // Boolean.valueOf yields false for anything but a case-insensitive "true";
                    // pageNumber has to be an integer string or Integer.valueOf throws.
                    RechargeableCardMainFragment.setFirstPage(fragment, Boolean.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("firstPage").toString()).booleanValue());
                    RechargeableCardMainFragment.setLastPage(fragment, Boolean.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("lastPage").toString()).booleanValue());
                    // The server's pageNumber stored here is what RechargeCardNextPageThread adds
                    // one to for the following request.
                    RechargeableCardMainFragment.setPageIndex(fragment, Integer.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("pageNumber").toString()).intValue());
                    RechargeableCardMainFragment.setCardList(fragment, JsonUtil.jsonToMapList(RechargeableCardMainFragment.getDetailMap(fragment).get("list").toString()));
                    // The balance text is a fixed prefix, topUpBalance and a fixed suffix; it is
                    // stored in the fragment and then shown in the balance label.
                    RechargeableCardMainFragment.setBalanceText(fragment, (new StringBuilder()).append("\u5145\u503C\u5361\u53EF\u7528\u4F59\u989D\uFF1A").append(RechargeableCardMainFragment.getDetailMap(fragment).get("topUpBalance").toString()).append("\u5143").toString());
                    RechargeableCardMainFragment.getBalanceLabel(fragment).setText(RechargeableCardMainFragment.getBalanceText(fragment));
                    // topUpTotal is itself a JSON object; its total and expend fields fill the
                    // summary, together with lastMonthToday and today from the detail map.
                    RechargeableCardMainFragment.setCardDetail(fragment, JsonUtil.jsonToMap(RechargeableCardMainFragment.getDetailMap(fragment).get("topUpTotal").toString()));
                    RechargeableCardMainFragment.setIncomeSummary(fragment, (new StringBuilder()).append("\u81EA").append(RechargeableCardMainFragment.getDetailMap(fragment).get("lastMonthToday").toString()).append("\u81F3").append(RechargeableCardMainFragment.getDetailMap(fragment).get("today").toString()).append("\uFF0C \u60A8\u7684\u6536\u5165\u4E3A").append(RechargeableCardMainFragment.getCardDetail(fragment).get("total").toString()).append("\u5143\uFF0C \u652F\u51FA\u4E3A").append(RechargeableCardMainFragment.getCardDetail(fragment).get("expend").toString()).append("\u5143\u3002").toString());
                    RechargeableCardMainFragment.getSummaryLabel(fragment).setText(RechargeableCardMainFragment.getIncomeSummary(fragment));
                    // The adapter receives the same list object the fragment holds, so later
                    // appends from code 13 change what it shows.
                    RechargeableCardMainFragment.getCardAdapter(fragment).setItems(RechargeableCardMainFragment.getCardList(fragment));
                    return;
                }

                break;

            case 11: // '\013'
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                    return;
                }

                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // arg1 is the position captured when CancelOrderThread2 was created; remove
                    // throws IndexOutOfBoundsException if the list no longer has that many rows.
                    int pos = message.arg1;
                    RechargeableCardMainFragment.getCardList(fragment).remove(pos);
                    RechargeableCardMainFragment.getCardAdapter(fragment).setItems(RechargeableCardMainFragment.getCardList(fragment));
                    return;
                }

                break;

            case 12: // '\f'
                // Code 12 carries no reply map and only ends the refresh animation.
                RechargeableCardMainFragment.getListView(fragment).onRefreshComplete();
                return;

            case 13: // '\r'
                RechargeableCardMainFragment.getListView(fragment).onRefreshComplete();
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                    return;
                }

                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    RechargeableCardMainFragment.setDetailMap(fragment, JsonUtil.jsonToMap(((Map) message.obj).get("data").toString()));
                    RechargeableCardMainFragment.setFirstPage(fragment, Boolean.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("firstPage").toString()).booleanValue());
                    RechargeableCardMainFragment.setLastPage(fragment, Boolean.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("lastPage").toString()).booleanValue());
                    RechargeableCardMainFragment.setPageIndex(fragment, Integer.valueOf(RechargeableCardMainFragment.getDetailMap(fragment).get("pageNumber").toString()).intValue());
                    // The empty ArrayList is replaced on the next line by the parsed page.
                    List listData = new ArrayList();
                    listData = JsonUtil.jsonToMapList(RechargeableCardMainFragment.getDetailMap(fragment).get("list").toString());
                    // An empty page is read as the end of the list: the user sees an end-of-list
                    // toast and the current cards stay as they are.
                    if (listData.isEmpty()) {
                        AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.end_of_list));
                        return;
                    } else {
                        // New cards are appended after the existing ones; with 10 cards shown and
                        // a page of 10, the adapter then shows 20.
                        RechargeableCardMainFragment.getCardList(fragment).addAll(listData);
                        RechargeableCardMainFragment.getCardAdapter(fragment).setItems(RechargeableCardMainFragment.getCardList(fragment));
                        break;
                    }
                }

                break;

            default:
                // Unknown codes go to the base Handler.
                super.handleMessage(message);
                return;
        }
    }
}
