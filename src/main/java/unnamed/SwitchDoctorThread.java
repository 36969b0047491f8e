/*
 * Worker thread that asks the server to switch the patient's doctor with the current PublicParams
 * token. It hands the parsed reply to MineFragment's handler as message 1002, which clears the
 * switch loading flag and passes the returned doctor map on to startRegister.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SwitchDoctorThread extends Thread
{

	public SwitchDoctorThread(final MineFragment mineFragment)
	{
		super();
		fragment = mineFragment;
	}
	
	@Override
    public void run()
    {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("resultType", "json");
        hashMap.put("token", PublicParams.token);
        final Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/patientSwitchDoctor?", hashMap, null).toString());
        final Message message = MineFragment.getHandler(fragment).obtainMessage();
        message.obj = dataMap;
        // 1002 is the code MineFragmentHandler matches for this reply.
        message.what = 1002;
        MineFragment.getHandler(fragment).sendMessage(message);
    }

	final MineFragment fragment;

}
