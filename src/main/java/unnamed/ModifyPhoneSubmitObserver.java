/*
 * Handles the reply to the phone-number change. Status 200 shows a success toast and finishes the
 * activity; any other status shows result.data as text. A network error only closes the loading
 * dialog, with no toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

import rx.Observer;

public class ModifyPhoneSubmitObserver implements Observer {
    final ModifyPhoneActivity activity;

    public ModifyPhoneSubmitObserver(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleModifyPhoneResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
    }

    public void handleModifyPhoneResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if(200 == result.status){
            AppUtil.showToast(activity,"修改手机号码成功");
            activity.finish();
        }else{
            // Here the failure text comes from data rather than from message.
            AppUtil.showToast(activity, result.data.toString());
        }
    }
}
