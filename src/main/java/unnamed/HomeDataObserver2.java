/*
 * Handles the home-page request result for HomeFragment. Every callback hides the loading dialog.
 * A status 200 response fills the fragment's banner helper and its hot-department list; any other
 * status shows the server's message as a toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment;

import rx.Observer;

/**
 * 网络请求回调，观察者
 * 处理请求结果数据
 */
public class HomeDataObserver2 implements Observer {


    /**
     * 首页
     */
    final HomeFragment mHomeFragment;

    public HomeDataObserver2(HomeFragment homeFragment) {
        mHomeFragment = homeFragment;
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // A failed request shows a network-failure toast; under the RxJava Observer contract,
        // onCompleted does not follow onError.
        LoadingDialog.hideLoading();
        AppUtil.showToast(mHomeFragment.getActivity(), "连接网络失败");
    }

    @Override
    public void onNext(Object result) {
        // The raw Observer delivers an Object, which is cast here to the home response type; a
        // payload of another type would throw ClassCastException.
        handleHomeResult((HttpResultv2<HomeBean>) result);
    }

    public void handleHomeResult(HttpResultv2<HomeBean> result) {
        LoadingDialog.hideLoading();

        if (200 == result.status) {
            /**-------------------- Banner数据源 -------------------**/
            HomeFragment.getBannerHelper(mHomeFragment).setBanners(result.data.mobile_banner_list);
            // A single banner keeps the carousel from advancing.
            if (result.data.mobile_banner_list.size() == 1) {
                HomeFragment.getBannerHelper(mHomeFragment).pause();
            }

            /**-------------------- 科室数据源 -------------------**/
            if (null != result.data.mobile_hot_dept) {
                HomeFragment.setHotDeparts(mHomeFragment,result.data.mobile_hot_dept);
            }
            // Runs even when mobile_hot_dept is null, so the adapter is then reset with the list
            // the fragment already held.
            HomeFragment.getHotDepartAdapter(mHomeFragment).setItems(HomeFragment.getHotDeparts(mHomeFragment));
        } else {
            // The server's message text is shown as it was received.
            AppUtil.showToast(mHomeFragment.getActivity(), result.message);
        }
    }

}
