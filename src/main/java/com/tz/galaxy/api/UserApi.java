/*
 * Retrofit declarations for the mall backend's member, account, bank, address and notice
 * endpoints. Each method returns an RxJava Observable of BaseResponse that wraps the data type.
 * Relative paths resolve against the base URL the client is built with. @Path values are placed
 * into the URL, for example deleteAddress(7) sends DELETE mall/p/address/deleteAddr/7. @QueryMap
 * entries become query parameters, and Retrofit throws if a value in that map is null. Methods
 * taking RequestBody rely on the caller to build the body and its media type. Map bodies are
 * serialized by the client's converter and sent with the JSON headers.
 */
package com.tz.galaxy.api;

import com.base.core.config.BaseResponse;
import com.tz.galaxy.data.AddressBean;
import com.tz.galaxy.data.AuthInfoBean;
import com.tz.galaxy.data.ChildUserBean;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.IncomeDetailsData;
import com.tz.galaxy.data.InviteBean;
import com.tz.galaxy.data.InviteFriendBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.MessageNoticeItem;
import com.tz.galaxy.data.OnLineSwitchBean;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.view.person.assets.withdraw.BalanceAndBankBean;
import com.tz.galaxy.view.person.assets.withdraw.BankBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Only declarations: RetrofitClient.createApi(UserApi.class) builds the implementation, as
 * CommonControl does for memberInfo and updateUserInfo. There the result passes through
 * RxHelper.handleResult before a BaseObserver receives the unwrapped data. Nothing is sent until
 * an Observable is subscribed, and each new subscription issues its own request. Changing a path
 * string, an HTTP annotation or a generic type changes what the server receives or how its answer
 * is parsed.
 */
public interface UserApi {

    //上线开关
    @GET("mall/config/onLineSwitch")
    Observable<BaseResponse<OnLineSwitchBean>> onLineSwitch(@QueryMap Map<String, Object> map);

    //登录 (data: UserBean JSON as a string)
    @POST("mall/login")
    Observable<BaseResponse<String>> login(@Body RequestBody body);

    //注册 (data: UserBean JSON as a string)
    @POST("mall/register")
    Observable<BaseResponse<String>> register(@Body RequestBody body);

    //短信验证码
    @POST("mall/sms/send")
    Observable<BaseResponse<Object>> getVerifyCode(@Body RequestBody body);

    //忘记密码
    @PUT("mall/user/findPwd")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> findPwd(@Body Map<String, Object> map);

    //修改密码
    @PUT("mall/p/user/updatePwd")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> updatePwd(@Body Map<String, Object> map);

    //会员信息
    @GET("mall/p/user/memberInfo")
    Observable<BaseResponse<UserBean>> memberInfo();

    //修改用户信息
    @PUT("mall/p/user/updateUserInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<UserBean>> updateUserInfo(@Body Map<String, Object> map);

    //注销账号
    @DELETE("mall/p/user/cancellation")
    Observable<BaseResponse<Object>> cancellation();

    //实名认证 (data: page address)
    @POST("mall/p/user/authentication")
    Observable<BaseResponse<Object>> authentication(@Body RequestBody body);

    //实名信息
    @GET("mall/p/user/senior")
    Observable<BaseResponse<AuthInfoBean>> getSenior();

    //电子合同 (data: signing page address)
    @GET("mall/p/user/econtract")
    Observable<BaseResponse<Object>> econtract();

    //绑定主账号
    @POST("mall/p/user/bindParentAccount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> bindParentAccount(@Body Map<String, Object> map);

    //子账号列表
    @GET("mall/p/user/childUserList")
    Observable<BaseResponse<List<ChildUserBean>>> childUserList();

    //我的邀请
    @GET("mall/p/user/myInvitation")
    Observable<BaseResponse<InviteBean>> myInvitation();

    //邀请列表 type 1 团队, 2 直推
    @GET("mall/p/user/recommendList/{type}")
    Observable<BaseResponse<ListData<InviteFriendBean>>> recommendList(@Path("type") int type, @QueryMap Map<String, Object> map);

    //公告列表
    @GET("mall/notice/noticeList")
    Observable<BaseResponse<ListData<MessageNoticeItem>>> getNoticeList(@QueryMap Map<String, Object> map);

    //转账 / 归集
    @POST("mall/p/account/transfer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> transfer(@Body Map<String, Object> map);

    //币种账户
    @GET("mall/p/account/getAccountByCoinId/{coinId}")
    Observable<BaseResponse<CoinBean>> getAccountByCoinId(@Path("coinId") int coinId);

    //账户明细 month: yyyy-MM
    @GET("mall/p/account/accountDetailsList/{coinId}/{month}")
    Observable<BaseResponse<ListData<IncomeDetailsData>>> accountDetailsList(@Path("coinId") int coinId, @Path("month") String month, @QueryMap Map<String, Object> map);

    //提现余额与绑定账户
    @GET("mall/p/account/queryBalanceAndBank")
    Observable<BaseResponse<BalanceAndBankBean>> queryBalanceAndBank(@QueryMap Map<String, Object> map);

    //提现
    @POST("mall/p/account/withdrawal")
    Observable<BaseResponse<Object>> withdrawal(@Body RequestBody body);

    //绑定的银行卡 / 支付宝
    @GET("mall/p/bank/getBankInfo")
    Observable<BaseResponse<BankBean>> getBankInfo();

    //绑定银行卡 / 支付宝
    @POST("mall/p/bank/insertBank")
    Observable<BaseResponse<Object>> insertBank(@Body RequestBody body);

    //地址列表
    @GET("mall/p/address/list")
    Observable<BaseResponse<List<AddressBean>>> addressList();

    //默认地址 (addrId 0: none)
    @GET("mall/p/address/defaultAddress")
    Observable<BaseResponse<AddressBean>> getDefaultAddress();

    //新增地址
    @POST("mall/p/address/addAddr")
    Observable<BaseResponse<Object>> addAddress(@Body RequestBody body);

    //修改地址
    @PUT("mall/p/address/updateAddr")
    Observable<BaseResponse<Object>> updateAddress(@Body RequestBody body);

    //删除地址
    @DELETE("mall/p/address/deleteAddr/{addrId}")
    Observable<BaseResponse<Object>> deleteAddress(@Path("addrId") int addrId);

    //设为默认地址
    @PUT("mall/p/address/defaultAddr/{addrId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> defaultAddress(@Path("addrId") int addrId);
}
