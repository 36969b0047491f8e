/*
 * Opens a MessageFragment for the tapped message over the empty-list container, with a back-stack
 * entry. It also hides the add button until the back listener shows it again.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.message.MessageFragment;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;

// 消息列表监听器
public class MyMessageItemClickListener implements AdapterView.OnItemClickListener {
	

	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	public MyMessageItemClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 1.判断点击区域是否为有效区域
		if (position != activity.messages.size()) {
			// 2.启动消息界面
			MessageFragment messageFragment = new MessageFragment();
			messageFragment.setMessage(activity.messages.get(position));
			FragmentTransaction fragmentTransaction = activity.getFragmentManager()
					.beginTransaction();
			fragmentTransaction.add(R.id.empty_list_view, messageFragment);
			fragmentTransaction.addToBackStack(null);// 回退栈
			fragmentTransaction.commit();// 加载
			// 3.隐藏添加按钮
			activity.addButton.setVisibility(View.GONE);
		}
	}
}
