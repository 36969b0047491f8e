/*
 * Applies the results of the diagnosis record network threads on the handler's thread, chosen by
 * message code: 10 delete, 12 and 13 privacy changes, 10000 first page, 10001 next page, and 11
 * only ends the pull-to-refresh state. Each reply map carries retCode: 0 shows retMsg as a toast,
 * 1 means success, and other values do nothing. The state it changes lives in the fragment and
 * goes through its static accessors: the shared item list, adapter, page number, records and
 * isLoaded flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.handmark.pulltorefresh.library.widget.listslidedelete.MessageItem;

import java.util.List;
import java.util.Map;

public class DiagnosisRecordHandler extends Handler {
    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordHandler(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception in a branch is logged with the message code and the message is dropped.
        // Examples are a reply without retCode or a field that fails to parse.
        try {
            switch (msg.what) {
                case 10: {
                    // equals(0) matches only an Integer zero, so the JSON parser must yield
                    // retCode as an Integer for either branch to fire.
                    if (((Map)msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        // arg1 is the position the delete thread captured; removing it and passing
                        // the same list to setItems redraws the shortened list.
                        int position = msg.arg1;
                        DiagnosisRecordFragment.getMessageItems().remove(position);// 移除原来的数据
                        DiagnosisRecordFragment.getAdapter(fragment).setItems(DiagnosisRecordFragment.getMessageItems());
                    }

                }

                break;
                case 11: {
                    // The refresh view may be null, so the check avoids a NullPointerException
                    // when ending the refresh.
                    if (DiagnosisRecordFragment.getPullToRefreshView(fragment) != null) {
                        DiagnosisRecordFragment.getPullToRefreshView(fragment).onRefreshComplete();
                    }
                }

                break;
                // 未保密病历
                case 13: {
                    if (((Map)msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        // After a privacy change the list is reloaded rather than patched, so arg1
                        // is not read for this code.
                        fragment.reload();
                    }

                }

                break;

                // 设置保密病历
                case 12: {
                    if (((Map)msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        fragment.reload();
                    }

                }

                break;
                // 刷新
                case 10000: {
                    if (DiagnosisRecordFragment.getPullToRefreshView(fragment) != null) {
                        DiagnosisRecordFragment.getPullToRefreshView(fragment).onRefreshComplete();
                        // isLoaded is cleared first, then set again from whether the page held any
                        // records.
                        fragment.isLoaded = false;

                        if (((Map)msg.obj).get("retCode").equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        } else if (((Map) msg.obj).get("retCode").equals(1)) {
                            // The reply's data field is itself JSON text parsed into params, from
                            // which pageNumber and caseMedicals are then read.
                            DiagnosisRecordFragment.setParams(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                            DiagnosisRecordFragment.setPageNo(fragment, Integer.valueOf(DiagnosisRecordFragment.getParams(fragment).get("pageNumber").toString()));
                            DiagnosisRecordFragment.setRecords(fragment, JsonUtil.jsonToMapList(DiagnosisRecordFragment.getParams(fragment).get("caseMedicals").toString()));
                            // A first-page reply replaces the list, so existing items are cleared
                            // before the new ones are added.
                            DiagnosisRecordFragment.getMessageItems().clear();
                            for (Map m : (List<Map>) DiagnosisRecordFragment.getRecords(fragment)) {
                                MessageItem item = new MessageItem();
                                // Each record maps diagnoseResult to the name, createTime,
                                // caseAuth parsed to an int, and medicalID to the id later used
                                // for delete and privacy requests.
                                item.caseName = m.get("diagnoseResult").toString();
                                item.createTime = m.get("createTime").toString();
                                item.caseAuth = Integer.valueOf(m.get("caseAuth").toString());
                                item.id = m.get("medicalID").toString();
                                DiagnosisRecordFragment.getMessageItems().add(item);
                            }
                            DiagnosisRecordFragment.getAdapter(fragment).setItems(DiagnosisRecordFragment.getMessageItems());

                            // An empty first page marks the list fully loaded and resets the page
                            // number to 0, so the next load-more asks for page 1.
                            if (DiagnosisRecordFragment.getRecords(fragment).isEmpty()) {
                                // 下拉刷新时
                                fragment.isLoaded = true;
                                DiagnosisRecordFragment.setPageNo(fragment, 0);
                            } else {
                                fragment.isLoaded = false;
                                // Records are cleared once copied, leaving the item list as the
                                // adapter's only source.
                                DiagnosisRecordFragment.getRecords(fragment).clear();
                            }
                        }
                    }

                }

                break;
                // 上拉加载更多
                case 10001: {
                    if (DiagnosisRecordFragment.getPullToRefreshView(fragment) != null) {
                        DiagnosisRecordFragment.getPullToRefreshView(fragment).onRefreshComplete();
                        if (((Map)msg.obj).get("retCode").equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        } else if (((Map) msg.obj).get("retCode").equals(1)) {
                            DiagnosisRecordFragment.setParams(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                            DiagnosisRecordFragment.setPageNo(fragment, Integer.valueOf(DiagnosisRecordFragment.getParams(fragment).get("pageNumber").toString()));
                            DiagnosisRecordFragment.setRecords(fragment, JsonUtil.jsonToMapList(DiagnosisRecordFragment.getParams(fragment).get("caseMedicals").toString()));
                            // An empty next page only sets isLoaded; items and adapter stay
                            // unchanged.
                            if (DiagnosisRecordFragment.getRecords(fragment).isEmpty()) {
                                fragment.isLoaded = true;
                            } else {
                                fragment.isLoaded = false;
                                for (Map m : (List<Map>) DiagnosisRecordFragment.getRecords(fragment)) {
                                    MessageItem item = new MessageItem();
                                    item.caseName = m.get("diagnoseResult").toString();
                                    item.createTime = m.get("createTime").toString();
                                    item.caseAuth = Integer.valueOf(m.get("caseAuth").toString());
                                    item.id = m.get("medicalID").toString();
                                    // New items are appended after existing ones; 10 shown plus 10
                                    // returned gives 20 rows.
                                    DiagnosisRecordFragment.getMessageItems().add(item);
                                }
                                DiagnosisRecordFragment.getRecords(fragment).clear();
                                DiagnosisRecordFragment.getAdapter(fragment).setItems(DiagnosisRecordFragment.getMessageItems());
                                // The list jumps to the last row, count minus one, so with 20 rows
                                // row 19 is selected.
                                if (DiagnosisRecordFragment.getAdapter(fragment).getCount() > 0) {
                                    DiagnosisRecordFragment.getListView(fragment).setSelection(DiagnosisRecordFragment.getAdapter(fragment).getCount() - 1);
                                }

                            }
                        }
                    }

                }

                break;

                default: {
                    // Unknown codes fall through to Handler's default handling.
                    super.handleMessage(msg);
                }

                break;
            }
        } catch (Exception e) {
            Log.e("DiagnosisRecordHandler", "handleMessage failed for what=" + msg.what, e);
        }
    }
}
