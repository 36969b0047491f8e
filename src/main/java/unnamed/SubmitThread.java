/*
 * Background thread that posts the filled call-apply form to the callSave endpoint and sends the
 * parsed reply to CallApplyActivity's handler, where CallApplyHandler opens payment on success. It
 * reads the activity's fields and views from this worker thread through the enclosing
 * SubmitClickListener.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SubmitThread extends Thread
{
	final SubmitClickListener parent;

	SubmitThread(SubmitClickListener parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void run()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// consultId is sent as docID, and the telSEQ stored in phone is sent as consultID.
		params.put("docID", parent.activity.consultId);
		params.put("consultID", parent.activity.phone);
		params.put("permitOrNot", parent.activity.allowText);
		params.put("Referral", "");
		// days and times are the texts shown in the area and date views, which hold the day key
		// and time chosen in the dropdowns.
		params.put("days", CallApplyActivity.getAreaView(parent.activity).getText().toString());
		params.put("times", CallApplyActivity.getDateView(parent.activity).getText().toString());
		// Each orderCall field takes the text of the input its getter names. notes may be empty
		// because the remark is not validated.
		params.put("orderCall.question", CallApplyActivity.getNameInput(parent.activity).getText().toString());
		params.put("orderCall.callPhone", CallApplyActivity.getCityInput(parent.activity).getText().toString());
		params.put("orderCall.conditionDes", CallApplyActivity.getPhoneInput(parent.activity).getText().toString());
		params.put("orderCall.cureMethodDes", CallApplyActivity.getAgeInput(parent.activity).getText().toString());
		params.put("orderCall.notes", CallApplyActivity.getRemarkInput(parent.activity).getText().toString());
		Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(parent.activity, "/api/member/consultApply/callSave?", params, null).toString());
		Message message = CallApplyActivity.getHandler(parent.activity).obtainMessage();
		// what 10001 selects the order branch of CallApplyHandler.
		message.what = 10001;
		message.obj = responseData;
		CallApplyActivity.getHandler(parent.activity).sendMessage(message);
	}
}
