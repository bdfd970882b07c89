/*
 * Declares the mall endpoints as a Retrofit interface. RetrofitClient.createApi builds an
 * implementation, and each method maps to a path relative to the client's base URL. Each method
 * returns an RxJava Observable of a BaseResponse wrapper, which callers unwrap with
 * RxHelper.handleResult, as WelcomeActivity does with guidePage. Read calls pass filters through
 * @QueryMap, while write calls send a map as a request body with JSON content headers or put
 * identifiers into {…} path segments. Paged lists come back as ListData, fixed lists as List, and
 * calls whose payload goes unused as Object.
 */
package com.tz.galaxy.api;

import com.base.core.config.BaseResponse;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.data.AuctionAllInBean;
import com.tz.galaxy.data.BusinessInfoBean;
import com.tz.galaxy.data.CategoryBean;
import com.tz.galaxy.data.CommentCountBean;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.GoodsCommentBean;
import com.tz.galaxy.data.GoodsDetailBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.LogisticBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.OrderConfirmBean;
import com.tz.galaxy.data.OrderInfoBean;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.data.PayTypeBean;
import com.tz.galaxy.data.RefundDetailBean;
import com.tz.galaxy.data.ShopCartItemDtoListBean;
import com.tz.galaxy.data.ShopCartItemsBean;
import com.tz.galaxy.data.SubmitOrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MallApi {

    /**
     * Takes no parameters and returns banner ads as the same AdBean list type that maskingPage,
     * homePromotion and guidePage return.
     */
    @GET("mall/home/banner/page")
    Observable<BaseResponse<List<AdBean>>> getMallAds();

    //品类
    @GET("mall/category/categoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getCategories();

    //茶品类
    @GET("mall/category/categoryInfoOfTea")
    Observable<BaseResponse<List<CategoryBean>>> categoryInfoOfTea();

    // 商品列表
    @GET("mall/prod/pageProdOfCouponOrShellOrGame")
    Observable<BaseResponse<ListData<GoodsBean>>> galaxyGoodsList(@QueryMap Map<String, Object> map);

    // 商品列表
    @GET("mall/prod/pageProd")
    Observable<BaseResponse<ListData<GoodsBean>>> getGoodsByCategory(@QueryMap Map<String, Object> map);

    //茶品列表
    @GET("mall/prod/pageProdOfTea")
    Observable<BaseResponse<ListData<GoodsBean>>> getTeaGoods(@QueryMap Map<String, Object> map);


    //商品详情
    @GET("mall/prod/prodInfo")
    Observable<BaseResponse<GoodsDetailBean>> goodsDetail(@QueryMap Map<String, Object> map);

    //商品评论列表
    @GET("mall/p/prodComm/prodCommPageByProd")
    Observable<BaseResponse<ListData<GoodsCommentBean>>> getCommentListByGoods(@QueryMap Map<String, Object> map);

    //商品评论统计
    @GET("mall/prodComm/prodCommData")
    Observable<BaseResponse<CommentCountBean>> getCommentCount(@QueryMap Map<String, Object> map);

    //添加商品到购物车
    @POST("mall/p/shopCart/changeItem")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> addCart(@Body Map<String, Object> map);

    //加入我们
    @PUT("mall/p/user/joinUs")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> joinUs(@Body Map<String, Object> map);


    //删除购物车商品
    @HTTP(hasBody = true, method = "DELETE", path = "mall/p/shopCart/deleteItem")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> delCart(@Body Map<String, Object> map);

    //购物车列表
    @POST("mall/p/shopCart/info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<ShopCartItemsBean>>> cart(@Body Map<String, Object> map);

    //购物车数量
    @GET("mall/shopCart/prodCount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Integer>> cartNum();

    //全部购物车商品的小计
    @POST("mall/p/shopCart/totalPay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionAllInBean>> allin(@Body Map<String, Object> map);


    //订单确认
    @POST("mall/p/order/confirm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<OrderConfirmBean>> confirmOrder(@Body Map<String, Object> map);

    //订单结算
    @POST("mall/p/order/submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<SubmitOrderBean>> submitOrder(@Body Map<String, Object> map);


    //订单支付
    @POST("mall/p/order/pay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<PayBean>> pay(@Body Map<String, Object> map);


    //订单支付状态
    @GET("mall/p/order/queryOrder")
    Observable<BaseResponse<Object>> queryPayStatus(@QueryMap Map<String, Object> map);


    //支付宝订单支付状态
    @GET("mall/p/order/queryAlipay")
    Observable<BaseResponse<Object>> queryAliPay(@QueryMap Map<String, Object> map);


    //订单列表
    @GET("mall/p/myOrder/myOrder")
    Observable<BaseResponse<ListData<MallOrderBean>>> myOrder(@QueryMap Map<String, Object> map);


    //订单详情
    @GET("mall/p/myOrder/orderDetail")
    Observable<BaseResponse<OrderInfoBean>> orderDetail(@QueryMap Map<String, Object> map);

    //物流信息查询
    @GET("mall/delivery/check")
    Observable<BaseResponse<LogisticBean>> logistics(@QueryMap Map<String, Object> map);


    //美章元素
    @GET("mall/home/masking/page")
    Observable<BaseResponse<List<AdBean>>> maskingPage();

    //活动信息
    @GET("mall/home/promotion/page")
    Observable<BaseResponse<List<AdBean>>> homePromotion();


    //阅读 美章元素
    @GET("mall/home/readingMasking/{imgId}")
    Observable<BaseResponse<Object>> readingMasking(@Path("imgId") int imgId);


    //取消订单
    @PUT("mall/p/myOrder/cancel/{orderNumber}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cancelOrder(@Path("orderNumber") String orderNumber);


    //确认收货
    @PUT("mall/p/myOrder/receipt/{orderNumber}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> receiptOrder(@Path("orderNumber") String orderNumber);


    //催发货
    @POST("mall/p/reminder/reminderOrder/{orderNumber}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> urgeDelivery(@Path("orderNumber") String orderNumber);


    //查询可用支付类型
    @GET("mall/p/order/getPayTypeByProdId")
    Observable<BaseResponse<PayTypeBean>> getPayTypeByProdId(@QueryMap Map<String, Object> map);


    //申请退款
    @POST("mall/p/afterSales/submitRefund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> submitRefund(@Body Map<String, Object> map);

    //修改退款申请信息
    @PUT("mall/p/afterSales/updateRefund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> updateRefund(@Body Map<String, Object> map);

    //提交物流信息
    @POST("mall/p/afterSales/submitRefundLogistics")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> submitRefundLogistics(@Body Map<String, Object> map);

    //取消退款申请
    @PUT("mall/p/afterSales/cancelRefund/{orderItemId}/{orderNumber}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cancelRefund(@Path("orderItemId") int orderItemId, @Path("orderNumber") String orderNumber);

    //获取卖家信息
    @GET("mall/p/afterSales/getSellerInformation/{orderItemId}")
    Observable<BaseResponse<BusinessInfoBean>> getBusinessInfo( @Path("orderItemId") int orderItemId);



    //购物车失效商品
    @GET("mall/p/shopCart/expiryProdList")
    Observable<BaseResponse<List<ShopCartItemDtoListBean>>> cartFailure();


    //清理购物车所有失效商品
    @HTTP(hasBody = false, method = "DELETE", path = "mall/p/shopCart/cleanExpiryProdList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cleanExpiryProdList();


    //退款详情
    @GET("mall/p/afterSales/refundDetails/{orderItemId}/{orderNumber}")
    Observable<BaseResponse<RefundDetailBean>> refundDetails(@Path("orderItemId") int orderItemId,@Path("orderNumber") String orderNumber);



    //保存评论内容
    @PUT("mall/p/prodCommSubmit/saveProdCommPage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> saveProdCommPage(@Body Map<String, Object> map);



    //保存购买意向
    @PUT("mall/p/prodCommSubmit/saveClickPage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> saveClickPage(@Body Map<String, Object> map);


    //浏览过的商品
    @GET("mall/p/recordClick/save")
    Observable<BaseResponse<Object>> browseProducts(@QueryMap Map<String, Object> map);


    //浏览过的商品列表
    @GET("mall/p/recordClick/productsList")
    Observable<BaseResponse<ListData<GoodsBean>>> likeProducts(@QueryMap Map<String, Object> map);



    //引导页
    @GET("mall/home/guide/page")
    Observable<BaseResponse<List<AdBean>>> guidePage();



    //搜索分页列表
    @GET("mall/search/searchProdPage")
    Observable<BaseResponse<ListData<GoodsBean>>> searchProdPage(@QueryMap Map<String, Object> map);


    //好物推荐
    @GET("mall/prod/pageProdOfProductZone")
    Observable<BaseResponse<ListData<GoodsBean>>> pageProdOfProductZone(@QueryMap Map<String, Object> map);

}
