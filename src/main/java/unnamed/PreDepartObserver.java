/*
 * Stores the department list from the reply on the activity and swaps a null list for an empty
 * one. After a reply, readers get a non-null list. Errors and completion do nothing, so the
 * previous list stays in place.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.bean.PreDepartListBean;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

import java.util.ArrayList;

import rx.Observer;

public class PreDepartObserver implements Observer {
    private final ConsultActivity activity;

    public PreDepartObserver(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleDepartList((HttpResult) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public void handleDepartList(HttpResult<PreDepartListBean> result) {
        ConsultActivity.setDepartList(activity, result.data.list);
        if (ConsultActivity.getDepartList(activity) == null) {
            ConsultActivity.setDepartList(activity, new ArrayList<>());
        }
    }
}
