/*
 * Uploads the file at Uploadcertificate's current path as the form part upfile, with the shared
 * token, on a background thread. It posts the parsed reply to the activity's handler as what
 * 10000, where CertificateHandler reads the returned url.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;
import com.brarevik.yimi.patient.util.PublicParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class UploadFileThread extends Thread {
    final UploadCertificateClickListener owner;

    UploadFileThread(UploadCertificateClickListener uploadCertificateClickListener) {
        super();
        owner = uploadCertificateClickListener;
    }

    public void run() {
        Map<String, String> uploadParam = new HashMap();
        uploadParam.put("resultType", "json");
        uploadParam.put("token", PublicParams.token);
        // The path is read again at run time, not taken from the click, so the file uploaded is
        // whatever getFilePath returns when the thread runs.
        Map result = JsonUtil.jsonToMap(ApiClient.uploadFile(new File(Uploadcertificate.getFilePath(owner.activity)), "upfile", "/api/common/file/uploadImage?", uploadParam).toString());
        Message msg = Uploadcertificate.getHandler(owner.activity).obtainMessage();
        msg.obj = result;
        msg.what = 10000;
        Uploadcertificate.getHandler(owner.activity).sendMessage(msg);

    }
}
