/*
 * Opens the send-message fragment when the add button's tag is "add". It creates a
 * SendMessageFragment wired to the activity and adds it over the empty-list container with a
 * back-stack entry. It then hides the add button so the fragment is not added twice.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.ui.mine.message.SendMessageFragment;

// 消息发送界面启动监听器
public class MyMessageAddClickListener implements View.OnClickListener {
	


	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	public MyMessageAddClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 1.判断及加载消息发送模块
		if (activity.addButton.getTag().equals("add")) {
			activity.sendFragment = new SendMessageFragment();
			activity.sendFragment.setClickListener(activity);
			FragmentTransaction fragmentTransaction = activity.getFragmentManager()
					.beginTransaction();
			fragmentTransaction.add(R.id.empty_list_view, activity.sendFragment);
			// The back-stack entry lets onBackPressed remove this fragment, both from the back
			// listener and after a successful send.
			fragmentTransaction.addToBackStack(null);// 回退栈
			fragmentTransaction.commit();// 加载
			// 2.隐藏添加按钮
			activity.addButton.setVisibility(View.GONE);
		}
	}
}
