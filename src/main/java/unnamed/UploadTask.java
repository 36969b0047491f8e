/*
 * Uploads the image at params' "ImagePath" to the case-image endpoint and reports a Map to the
 * handler with what 150. A missing file and any exception also report a Map, holding data, retMsg
 * and retCode. setCancelled, which TaskExecutor.pause calls, makes run return early and drops a
 * result that arrives after cancelling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadTask implements Runnable {

    private boolean cancelled = false;
    /**
     * Once set by an exception, later runs skip the upload.
     */
    private boolean failed = false;
    private Map<String, String> params = new HashMap<>();
    private Handler handler = null;

    public UploadTask(Handler handler, Map<String, String> params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        if (cancelled) return;
        uploadImage();
    }

    private void uploadImage() {
        try {
            if (!cancelled && !failed) {
                String filePath = params.get("ImagePath");
                Logger.log("", " filePath = " + filePath);
                // Without "ImagePath", new File(null) throws and the catch reports a failed
                // upload.
                File fileFront = new File(filePath);
                if (fileFront != null && fileFront.exists()) {
                    // This empty local map shadows the field, so only the "upfile" part is sent;
                    // the token goes in the query string.
                    Map<String, String> params = new HashMap<>();
                    Map<String, Object> jsonMap = JsonUtil.jsonToMap(ApiClient.uploadFile(fileFront, "upfile",
                            "/api/common/file/uploadCaseImage?resultType=json&token=" + PublicParams.token + "&"
                            , params).toString());
                    Message msg = handler.obtainMessage();
                    msg.what = 150;
                    msg.obj = jsonMap;
                    // Checked after the blocking upload so a task cancelled meanwhile sends
                    // nothing.
                    if (cancelled) {
                        return;
                    }
                    handler.sendMessage(msg);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 150;
                    // jsonToMap turns null data into "", matching the error map below.
                    msg.obj = JsonUtil.jsonToMap(new JSONObject(
                            "{\"data\":null,\"retMsg\":\"文件不存在\",\"retCode\":0}").toString());
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            failed = true;
            if (!cancelled) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("data", "");
                errorMap.put("retMsg", "上传失败");
                errorMap.put("retCode", 0);
                Message msg = handler.obtainMessage();
                msg.what = 150;
                msg.obj = errorMap;
                handler.sendMessage(msg);
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        Logger.trace("KKK", "setCancleTaskUnit(boolean cancleTask)");
    }
}
