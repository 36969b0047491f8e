/*
 * Takes the login HTTP result and, on status 200, saves the returned token both in AppPrefs and in
 * the shared PublicParams.token field; any other status clears the saved token. Every callback
 * closes the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.v2.ui.activity.MainActivity;

import rx.Observer;

public class LoginObserver2 implements Observer {
    final MainActivity activity;

    public LoginObserver2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        // The cast is unchecked, so the login stream must emit HttpResultv2 values.
        handleLoginResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    public void handleLoginResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if(200 == result.status){
            AppPrefs.setToken(result.token);

            PublicParams.token = result.token;
        } else {
            AppPrefs.setToken("");
        }
    }
}
