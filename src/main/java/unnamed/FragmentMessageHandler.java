/*
 * Handles the home fragment's background replies on this handler's thread, keyed by message code:
 * 123 for the online service, 10000 for banner data and 10001 for adding a friend. Each reply is a
 * map parsed from JSON whose retCode picks the error branch or the success branch. Any other
 * message code falls through to the base Handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentMessageHandler extends Handler
{

	final private HomePageFragment fragment;

	public FragmentMessageHandler(HomePageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@SuppressLint("Assert")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// 在线客服
			case 123:
			{
				// retCode is compared with equals against the ints 0 and 1, so any other value
				// takes neither branch and nothing happens.
				if (((Map) (msg.obj)).get("retCode").equals(0))
					AppUtil.showToast(fragment.getActivity(), ((Map) (msg.obj)).get("retMsg").toString());
				else if (((Map) (msg.obj)).get("retCode").equals(1))
				{
					// The data field is itself JSON, parsed again for the chat partner's memberID
					// and pictureUrl, which go to ChatActivity.
					Map map = JsonUtil.jsonToMap(((Map) (msg.obj)).get("data").toString());
					Bundle bundle = new Bundle();
					bundle.putString("receiveMemberID", map.get("memberID").toString());
					bundle.putString("receiveMemberName", fragment.getString(R.string.common_doctor_yimisheng));
					bundle.putString("receiveMemberAvator", map.get("pictureUrl").toString());
					fragment.startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtras(bundle));
				}
				break;
			}

			// 轮播数据，首尾各补一页以便循环滑动
			case 10000:
			{
				if (((Map) (msg.obj)).get("retCode").equals(0))
				{
				}
				else if (((Map) (msg.obj)).get("retCode").equals(1))
				{
					List<Map<String, Object>> returnList = new ArrayList<Map<String, Object>>();

					returnList = JsonUtil.jsonToMapList(((Map) (msg.obj)).get("data").toString());
					assert (returnList.size() > 0);
					HomePageFragment.getDataList(fragment).clear();
					if(!returnList.isEmpty())
					{
						// Padding example: a reply of [A,B,C] becomes [C,A,B,C,A], so pageCount is
						// 5 and the pager can wrap in both directions.
						HomePageFragment.getDataList(fragment).add(returnList.get(returnList.size()-1));
						for (Map map:returnList)
						{
							HomePageFragment.getDataList(fragment).add(map);
						}
						HomePageFragment.getDataList(fragment).add(returnList.get(0));
					}
					// pageCount is static, so it is shared by every fragment instance and read by
					// the page listener and auto-scroll.
					HomePageFragment.pageCount = HomePageFragment.getDataList(fragment).size();

					// Without an adapter, the data list and pageCount are still updated.
					if (HomePageFragment.getAdapter(fragment) != null)
					{
						HomePageFragment.getAdapter(fragment).updateAds(HomePageFragment.getDataList(fragment));
					}
				}
				break;
			}
			// 添加我的好友
			case 10001:
			{
				// The progress indicator is dismissed whatever the retCode.
				HomePageFragment.dismissProgress(fragment);
				if (((Map) (msg.obj)).get("retCode").equals(0))
				{
					AppUtil.showToast(fragment.getActivity(), ((Map) (msg.obj)).get("retMsg").toString());
				}
				else if (((Map) (msg.obj)).get("retCode").equals(1))
				{
					AppUtil.showToast(fragment.getActivity(), "添加好友成功");
				}
				break;
			}
			default:
			{
				super.handleMessage(msg);
			}
		}
	}
}
