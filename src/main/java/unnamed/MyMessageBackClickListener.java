/*
 * Pops the current fragment through the activity's back handling, then shows the add button again
 * after the add or item listener hid it.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;

// 消息发送界面后退监听器
public class MyMessageBackClickListener implements View.OnClickListener {
	
	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	public MyMessageBackClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		activity.addButton.setVisibility(View.VISIBLE);
	}
}
