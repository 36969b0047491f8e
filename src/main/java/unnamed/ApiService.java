/*
 * Declares the app's HTTP endpoints for Retrofit. Each method returns an RxJava Observable that
 * makes the call when it is subscribed to. RetrofitClient.createApi builds the implementation with
 * a Gson converter and an RxJava call adapter, so @Body objects are sent as JSON and replies are
 * parsed into the declared wrapper. There are two wrapper kinds. HttpResult is used by the form
 * endpoints that take resultType and token as query parameters. HttpResultv2 is used by endpoints
 * that take a path id, a JSON body or nothing.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.AllDeptBean;
import com.brarevik.yimi.patient.bean.DepartMainBean;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HospitalMainBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.bean.OrderBean;
import com.brarevik.yimi.patient.bean.OrderSuccessBean;
import com.brarevik.yimi.patient.bean.PreDepartListBean;
import com.brarevik.yimi.patient.bean.UserInfoBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    // 主页
    @GET("/api/common/home/index")
    Observable<HttpResultv2<HomeBean>> getHomeIndex();

    // 获取城市所有区域
    @GET("/api/common/locations/city/{id}")
    Observable<HttpResultv2<List<AddressBean>>> getCityLocations(@Path("id") int parentId);

    // 修改订单详情
    @PUT("/api/orders/detail/{id}")
    Observable<HttpResultv2<Object>> updateOrderDetail(@Path("id") int id, @Body Object object);

    // 登录
    @POST("/api/auth/login")
    Observable<HttpResultv2<Object>> login(@Body Object object);

    // 获得医院具体信息
    @FormUrlEncoded
    @POST("/api/common/hospital/get")
    Observable<HttpResult<HospitalMainBean>> getHospital(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("hosID") String hosID);

    // 检索医院
    @FormUrlEncoded
    @POST("/api/common/search_hos_for_mobile")
    Observable<HttpResultv2<HospitalListBean>> searchHospitals(
            @Field("address") String address,
            @Field("dept_name") String deptName,
            @Field("compre_sort") String compreSort,
            @Field("page_size") int pageSize,
            @Field("page_number") int pageNumber);

    // 添加医生好友
    @FormUrlEncoded
    @POST("/api/member/friend/addDoctor")
    Observable<HttpResult<Object>> addFriendDoctor(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("memberID") String memberID,
            @Field("friendsName") String friendsName,
            @Field("recommendedId") String recommendedId);

    // 获取科室医生列表
    @FormUrlEncoded
    @POST("/api/common/hospital/deptApmtDoc")
    Observable<HttpResult<DoctorListBean>> getDepartmentDoctors(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("queryType") String queryType,
            @Field("deptId") String deptId,
            @Field("orderField") String orderField,
            @Field("pageSize") int pageSize,
            @Field("pageNumber") int pageNumber);

    // 搜索医生
    @FormUrlEncoded
    @POST("/api/member/doctor/search")
    Observable<HttpResult<DoctorBean>> searchDoctors(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("areaID") String areaID,
            @Field("allifiatedHoppital") String allifiatedHoppital,
            @Field("allifiatedDepartment") String allifiatedDepartment,
            @Field("name") String name,
            @Field("pageSize") int pageSize,
            @Field("pageNumber") int pageNumber);

    // 提交住院申请
    @FormUrlEncoded
    @POST("/api/member/bedApply/save")
    Observable<HttpResult<OrderSuccessBean>> saveBedApply(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("verifyCode") String verifyCode,
            @Field("bedApply.departmentID") String departmentID,
            @Field("bedApply.userName") String userName,
            @Field("bedApply.userAge") String userAge,
            @Field("bedApply.userSEX") int userSEX,
            @Field("bedApply.userNumber") String userNumber,
            @Field("bedApply.usualContact") String usualContact,
            @Field("bedApply.applyRoomType") int applyRoomType,
            @Field("bedApply.applyInTime") String applyInTime,
            @Field("bedApply.applyReason") String applyReason,
            @Field("bedApply.notes") String notes);

    // 上传图片
    @Multipart
    @POST("/api/common/image")
    Observable<HttpResultv2<Object>> uploadImage(@Part MultipartBody.Part file);

    // 获得所有科室
    @GET("/api/common/all_dept")
    Observable<HttpResultv2<List<AllDeptBean>>> getAllDepartments();

    // 订单详情
    @GET("/api/orders/detail/{id}")
    Observable<HttpResultv2<OrderBean>> getOrderDetail(@Path("id") int id);

    // 注册
    @POST("/api/auth/register")
    Observable<HttpResultv2<Object>> register(@Body Object object);

    // 获得科室信息
    @FormUrlEncoded
    @POST("/api/common/hospital/department")
    Observable<HttpResult<DepartMainBean>> getDepartment(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("departmentID") String departmentID);

    // 获取预约科室列表
    @FormUrlEncoded
    @POST("/api/common/hospital/apmtDept")
    Observable<HttpResult<PreDepartListBean>> getPreDepartments(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("queryType") String queryType,
            @Field("pageSize") int pageSize,
            @Field("pageNumber") int pageNumber);

    // 获取区域信息
    @GET("/api/common/locations")
    Observable<HttpResultv2<List<AddressBean>>> getLocations();

    // 删除订单
    @DELETE("/api/member/orders/{id}")
    Observable<HttpResultv2<Object>> deleteOrder(@Path("id") int id);

    // 获取短信验证码
    @POST("/api/common/sms/get")
    Observable<HttpResultv2<Object>> getSmsCode(@Body Object object);

    // 发送住院验证码
    @FormUrlEncoded
    @POST("/api/member/bedApply/sendSmsVerifyCode")
    Observable<HttpResult<Object>> sendBedApplySmsCode(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("phone") String phone);

    // 热门城市
    @GET("/api/common/locations/hot_city")
    Observable<HttpResultv2<List<AddressBean>>> getHotCities();

    // 手动确认订单
    @GET("/api/member/orders/hand_confirm/{ids}")
    Observable<HttpResultv2<Object>> confirmOrderByHand(@Path("ids") int ids);

    // 忘记密码
    @POST("/api/common/member/forget_pswd")
    Observable<HttpResultv2<Object>> forgetPassword(@Body Object object);

    // 删除好友
    @FormUrlEncoded
    @POST("/api/member/friend/removeDoctor")
    Observable<HttpResult<Object>> removeFriendDoctor(
            @Query("resultType") String resultType,
            @Query("token") String token,
            @Field("memberID") String memberID);

    // 刷新token
    @GET("/api/token/refresh")
    Observable<HttpResultv2<Object>> refreshToken();

    // 重新排号
    @GET("/api/member/orders/re_queueing/{id}")
    Observable<HttpResultv2<Object>> requeueOrder(@Path("id") int id);

    // 修改密码
    @POST("/api/member/change_pswd")
    Observable<HttpResultv2<Object>> changePassword(@Body Object object);

    // 注销
    @POST("/api/auth/logout")
    Observable<HttpResultv2<Object>> logout();

    // 更换手机号
    @POST("/api/member/change_phone")
    Observable<HttpResultv2<Object>> changePhone(@Body Object object);

    // 获取用户信息
    @GET("/api/member/info")
    Observable<HttpResultv2<UserInfoBean>> getUserInfo();

    // 编辑用户信息
    @POST("/api/member/edit_info")
    Observable<HttpResultv2<Object>> editUserInfo(@Body Object object);

    // 获取订单列表
    @POST("/api/orders")
    Observable<HttpResultv2<List<OrderBean>>> listOrders(@Body Object object);

}
