/*
 * Uploads the image ChatActivity holds as pending under the file field "upfile" and prints the
 * parsed reply to standard output. It then posts the reply to ChatActivity's handler with what 16.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ChatImageUploadThread extends Thread {

    final ChatActivity activity;

    public ChatImageUploadThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        // getPendingImage is static and is read only when run() executes, so the pending image
        // must be set by then. The empty apiParams means no extra form fields go with the file.
        Object uploadImageResult = ApiClient.uploadFile(ChatActivity.getPendingImage(),
                "upfile",
                "/api/common/file/uploadImage?resultType=json&token="
                        + PublicParams.token, apiParams);
        Map<String, Object> uploadImageUrl = JsonUtil.jsonToMap(uploadImageResult.toString());
        System.out.println("uploadImageUrl = ");
        System.out.println(uploadImageUrl.toString());
        Message msg = ChatActivity.getHandler(activity).obtainMessage();
        msg.what = 16;
        msg.obj = uploadImageUrl;
        ChatActivity.getHandler(activity).sendMessage(msg);
    }

}
