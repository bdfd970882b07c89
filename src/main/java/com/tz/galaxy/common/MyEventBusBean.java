/*
 * Groups the event classes the app posts, each one extending EventBusBean. The payload events
 * carry one public field, set by their constructor. The other events carry nothing and signal by
 * their type alone. Their fields are public and not final, so any receiver can change the instance
 * the others see.
 */
package com.tz.galaxy.common;

import com.base.core.config.EventBusBean;
import com.tz.galaxy.data.AddressBean;

import java.util.List;

/**
 * The events the app posts through EventBus. Every screen receives them in onEvent(EventBusBean)
 * and tells them apart with instanceof.
 */
public class MyEventBusBean {

    //切换首页tab
    public static class ChangeIndex extends EventBusBean {
        /**
         * Tab position for the home screen to switch to. The constructor does not check its range.
         */
        public int index;

        public ChangeIndex(int index) {
            this.index = index;
        }
    }

    //刷新订单
    public static class RefreshOrder extends EventBusBean {
    }

    //清空购物车
    public static class AuctionClearEvent extends EventBusBean {
    }

    //加入购物车
    public static class AuctionAddCartEvent extends EventBusBean {
    }

    //删除购物车商品
    public static class AuctionDelCartEvent extends EventBusBean {
        /**
         * The list is stored as the same reference, not a copy, so changes the poster makes after
         * posting show up in receivers.
         */
        public List<Integer> delList;

        public AuctionDelCartEvent(List<Integer> delList) {
            this.delList = delList;
        }
    }

    //刷新购物车
    public static class AuctionCarRefreshEvent extends EventBusBean {
    }

    //选中收货地址
    public static class SelectedAddress extends EventBusBean {
        /**
         * The same AddressBean object the poster holds, not a copy.
         */
        public AddressBean addressBean;

        public SelectedAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }
    }

    //收货地址更新
    public static class UpdateAddress extends EventBusBean {
        /**
         * Carries the address after an edit. It can be null, since the constructor accepts
         * whatever it is given.
         */
        public AddressBean addressBean;

        public UpdateAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }
    }

    //微信小程序支付结果
    public static class WeChatPayStatus extends EventBusBean {
        /**
         * Result text handed on from the payment mini program. Its values are not checked here.
         */
        public String status;

        public WeChatPayStatus(String status) {
            this.status = status;
        }
    }

    //回到首页
    public static class GoBackHomeEvent extends EventBusBean {
    }

    //退出登录
    public static class Logout extends EventBusBean {
    }

    //登录成功
    public static class LoginSuccess extends EventBusBean {
    }

    //刷新用户信息
    public static class RefreshUserInfo extends EventBusBean {
    }

    //刷新消息通知
    public static class RefreshMessageNotice extends EventBusBean {
    }

    //撤销售后申请
    public static class RevokeApplyOrder extends EventBusBean {
    }

    //提交退货物流
    public static class PostExpressOrder extends EventBusBean {
    }
}
