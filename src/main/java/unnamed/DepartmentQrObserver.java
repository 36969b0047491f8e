/*
 * Receives the department lookup result from an rx stream. On a success code it opens the
 * department's QR page in a web view, with the returned encryptionId appended to a fixed path.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.DepartMainBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.WebViewActivity;

import rx.Observer;

/**
 * Handles the department lookup result. onNext acts on the result; onError hides the loading
 * dialog and notifies the user; onCompleted does nothing.
 */
public class DepartmentQrObserver implements Observer {
    final SearchResultActivity activity;

    public DepartmentQrObserver(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    @Override
    public void onNext(Object t) {
        // This unchecked cast assumes the stream emits HttpResult<DepartMainBean>. Any other type
        // throws ClassCastException here.
        showDepartmentQr((HttpResult<DepartMainBean>) t);
    }

    public void showDepartmentQr(HttpResult<DepartMainBean> t){
        // Only retCode "1" counts as success. Any other code just hides the loading dialog and
        // gives the user no message.
        if("1".equals(t.retCode)){
            WebViewActivity.openPage("http://qr.hospital-app.example/qrcode/hospital/dept/" + t.data.encryptionId, "约床");
            LoadingDialog.hideLoading();
        }else{
            LoadingDialog.hideLoading();
        }
    }
}
