/*
 * Lists the user's recharge cards in a pull-to-refresh list that can be pulled at both ends, with
 * a balance line and an income and expense summary above it. Every onResume starts a first-page
 * load on a worker thread, and loadMoreCards either starts a next-page thread or, once lastPage is
 * set, only posts a refresh message. The refresh and last-item listeners, the handler and the
 * adapter are built with this fragment. They can reach its private paging state, card list and
 * load methods only through the static accessors and invoke helpers. onClick handles the cancel
 * and pay buttons by id, reading the row position from the view's tag.
 */
package com.brarevik.yimi.patient.ui.mine.rechargeablecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.CallerInfo;
import unnamed.CancelOrderThread2;
import unnamed.RechargeCardAdapter;
import unnamed.RechargeCardFirstPageThread;
import unnamed.RechargeCardHandler;
import unnamed.RechargeCardItemClickListener;
import unnamed.RechargeCardLastItemListener;
import unnamed.RechargeCardNextPageThread;
import unnamed.RechargeCardRefreshListener;
import unnamed.AppUtil;

public class RechargeableCardMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the calling class's name, captured once. It is used as the log tag in onClick and
     * exposed through getLogTag.
     */
    private final String logTag = CallerInfo.getCallerClassName();
    /**
     * 分页显示个数
     */
    private final int pageSize = 13;
    /**
     * Starts at 1; within this class only setPageIndex changes it.
     */
    private int pageIndex = 1;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private RechargeCardAdapter cardAdapter;
    private TextView balanceLabel;
    private TextView summaryLabel;
    private String balanceText;
    private String incomeSummary;
    private List<Map<String, Object>> cardList = new ArrayList<Map<String, Object>>();
    private Map<String, Object> detailMap = new HashMap<String, Object>();
    private Map<String, Object> cardDetail = new HashMap<String, Object>();
    /**
     * firstPage and lastPage are changed only through setFirstPage and setLastPage. loadMoreCards
     * reads lastPage to decide whether to request another page.
     */
    private boolean firstPage = false;

    private boolean lastPage = false;

    /**
     * Used as the what value of every message that sendRefreshMessage posts to the handler.
     */
    private final int refreshMessageWhat = 12;

    /**
     * Built with this fragment when the fragment object is constructed, before any views exist.
     */
    private Handler handler = new RechargeCardHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rechargeablecard_main, container, false);
        balanceLabel = (TextView) view.findViewById(R.id.txt_rechargecard_balance);
        // The placeholder texts are stored in fields as well as shown, so getBalanceText and
        // getIncomeSummary return them until the setters replace them.
        balanceText = "充值卡可用余额：- - - -元";
        balanceLabel.setText(balanceText);
        summaryLabel = (TextView)view.findViewById(R.id.txt_rechargeablecard_summary);
        incomeSummary = "自0000-00-00至0000-00-00， 您的收入为 - - - -元， 支出为- - - -元。";
        summaryLabel.setText(incomeSummary);
        // The adapter receives this fragment and the current cardList reference; setCardList later
        // replaces only the field, not the reference the adapter was given.
        cardAdapter = new RechargeCardAdapter(this, getActivity(), R.layout.item_rechargeable_card, cardList);

        pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.lv_rechargeablecard);
        // BOTH allows pulling at the top and at the bottom. The proxies below label the top
        // indicator (true, false) and the bottom indicator (false, true) separately.
        pullToRefreshList.setMode(Mode.BOTH);
        pullToRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.pulltorefresh_pull_label));
        pullToRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pulltorefresh_refreshing_label));
        pullToRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.pulltorefresh_release_label));
        pullToRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pulltorefresh_pull_label2));
        pullToRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_loading));
        pullToRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pulltorefresh_release_label2));
        pullToRefreshList.setOnRefreshListener(new RechargeCardRefreshListener(this));

        pullToRefreshList.setOnLastItemVisibleListener(new RechargeCardLastItemListener(this));

        // The adapter and the item click listener go on the inner ListView returned by
        // getRefreshableView, not on the wrapper.
        listView = pullToRefreshList.getRefreshableView();
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(new RechargeCardItemClickListener(this));

        return view;
    }

    /**
     * A public no-argument constructor is required for the framework to recreate the fragment from
     * saved state.
     */
    public RechargeableCardMainFragment() {
    }

    @Override
    public void onResume() {
        //加载充值卡列表
        fetchCardList();
        // The list reloads on every resume, including on return from PayActivity, and the load
        // starts before super.onResume runs.
        super.onResume();
    }

    /**
     * 加载充值卡列表
     */
    private void fetchCardList() {
        // Each call starts a new thread, so overlapping resumes and pulls can leave several loads
        // running at once.
        RechargeCardFirstPageThread firstPageThread = new RechargeCardFirstPageThread(this);
        firstPageThread.start();
    }

    private void loadMoreCards() {
        // With lastPage set, no page request is made; only message 12 is posted and a
        // toast is shown.
        if (lastPage) {
            sendRefreshMessage();
            AppUtil.showToast(getActivity(), getString(R.string.no_network));
        } else {
            // Otherwise a worker thread requests the next page; lastPage is updated only from
            // outside, through setLastPage.
            RechargeCardNextPageThread refreshPageThread = new RechargeCardNextPageThread(this);
            refreshPageThread.start();
        }
    }

    /**
     * 发送刷新消息
     */
    private void sendRefreshMessage() {
        // obtainMessage takes a Message from the shared pool with this handler as its target, and
        // sendMessage queues it on the handler's thread.
        Message message = handler.obtainMessage();
        message.what = refreshMessageWhat;
        handler.sendMessage(message);
    }

    /**
     * 取消充值卡订单
     */
    private void cancelCard(int mPosition, HashMap<String, String> paraMap) {
        // Passes both the order map and the row position to the worker thread.
        CancelOrderThread2 cancelThread = new CancelOrderThread2(this, paraMap, mPosition);
        cancelThread.start();
    }


    private void goToPay(int mPosition) {
        Bundle bundle = new Bundle();
        // Each row map must hold non-null topUpValue, orderID and orderState, because toString is
        // called on them directly.
        bundle.putString("rechargeamount", cardList.get(mPosition).get("topUpValue").toString());
        bundle.putString("orderID", cardList.get(mPosition).get("orderID").toString());
        bundle.putString("orderState", cardList.get(mPosition).get("orderState").toString());
        bundle.putString("title", "充值");
        startActivity(new Intent(getActivity(), PayActivity.class).putExtras(bundle));
    }

    /**
     * 单击
     */
	@Override
	public void onClick(View v) {
		// Both cases need the clicked view's tag to be a number string that is a valid index into
		// cardList. Otherwise Integer.valueOf or cardList.get throws.
		switch (v.getId()) {
            case R.id.recharge_cancelbutton:
                Logger.log(logTag, "click btn_rechargeablecard_cancel");
                // The tag holds the row's adapter position, which indexes cardList directly.
                int mPosition = Integer.valueOf(v.getTag().toString());
                Logger.log(logTag, "onItemClick position-1 = mPosition = " + mPosition);
                // Only orderID and orderState, both converted to strings, go into the cancel
                // request map.
                HashMap<String, String> paraMap = new HashMap<String, String>();
                paraMap.put("orderID", cardList.get(mPosition).get("orderID").toString());
                paraMap.put("orderState", cardList.get(mPosition).get("orderState").toString());
                cancelCard(mPosition, paraMap);
                break;
            case R.id.recharge_paybutton:
                Logger.log(logTag, "click btn_rechargeablecard_pay");
                int position = Integer.valueOf(v.getTag().toString());
                Logger.log(logTag, "onItemClick position-1 = mPosition = " + position);
                goToPay(position);
                break;
        }
	}

    /**
     * These static accessors give classes holding this fragment read and write access to its
     * private state. The setters replace references rather than changing the existing objects.
     */
    public static Handler getHandler(RechargeableCardMainFragment fragment) {
        return fragment.handler;
    }

    public static PullToRefreshListView getListView(RechargeableCardMainFragment fragment) {
        return fragment.pullToRefreshList;
    }

    public static RechargeCardAdapter getCardAdapter(RechargeableCardMainFragment fragment) {
        return fragment.cardAdapter;
    }

    public static TextView getBalanceLabel(RechargeableCardMainFragment fragment) {
        return fragment.balanceLabel;
    }

    public static TextView getSummaryLabel(RechargeableCardMainFragment fragment) {
        return fragment.summaryLabel;
    }

    public static String getBalanceText(RechargeableCardMainFragment fragment) {
        return fragment.balanceText;
    }

    public static String getIncomeSummary(RechargeableCardMainFragment fragment) {
        return fragment.incomeSummary;
    }

    public static List<Map<String, Object>> getCardList(RechargeableCardMainFragment fragment) {
        return fragment.cardList;
    }

    public static Map<String, Object> getDetailMap(RechargeableCardMainFragment fragment) {
        return fragment.detailMap;
    }

    public static Map<String, Object> getCardDetail(RechargeableCardMainFragment fragment) {
        return fragment.cardDetail;
    }

    public static String getLogTag(RechargeableCardMainFragment fragment) {
        return fragment.logTag;
    }

    public static int getPageIndex(RechargeableCardMainFragment fragment) {
        return fragment.pageIndex;
    }

    public static void setBalanceText(RechargeableCardMainFragment fragment, String value) {
        fragment.balanceText = value;
    }

    public static void setIncomeSummary(RechargeableCardMainFragment fragment, String value) {
        fragment.incomeSummary = value;
    }

    public static void setCardList(RechargeableCardMainFragment fragment, List<Map<String, Object>> value) {
        fragment.cardList = value;
    }

    public static void setDetailMap(RechargeableCardMainFragment fragment, Map<String, Object> value) {
        fragment.detailMap = value;
    }

    public static void setCardDetail(RechargeableCardMainFragment fragment, Map<String, Object> value) {
        fragment.cardDetail = value;
    }

    public static void setPageIndex(RechargeableCardMainFragment fragment, int value) {
        fragment.pageIndex = value;
    }

    public static void setFirstPage(RechargeableCardMainFragment fragment, boolean value) {
        fragment.firstPage = value;
    }

    public static void setLastPage(RechargeableCardMainFragment fragment, boolean value) {
        fragment.lastPage = value;
    }

    /**
     * fetchCardList and loadMoreCards are private, so outside classes start a first-page reload or
     * the next-page load through these helpers.
     */
    public static void invokeFetchCardList(RechargeableCardMainFragment fragment) {
        fragment.fetchCardList();
    }

    public static void invokeLoadMoreCards(RechargeableCardMainFragment fragment) {
        fragment.loadMoreCards();
    }
}
