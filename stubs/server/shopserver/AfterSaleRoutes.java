// Part of the shop server stand-in: after-sale requests per order item (1 refund only, 2 return
// and refund), the return shipment, and the merchant's side (agree, refuse, refund) for runs.
package shopserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.m;

class AfterSaleRoutes {
    /** refundStatus 1–5 in progress, 6–8 closed without money (refused, refused after the return, withdrawn), 9 refunded. */
    static final String[] NAMES = {"", "待商家处理", "待买家退货", "待商家收货", "商家已收货", "退款中", "商家已拒绝", "商家拒绝退款", "已撤销", "退款成功"};

    static void register(ShopServer s) {
        s.on("POST", "mall/p/afterSales/submitRefund", r -> {
            Order o = item(s, r);
            Refund f = s.refundByItem(o.orderItemId);
            if (f != null && (f.refundStatus < 6 || f.refundStatus == 9)) throw fail("该商品已申请售后");
            int type = r.integer("applyType", 1);
            if (type == 1 && o.status != 2) throw fail("仅未发货的商品可申请仅退款");
            if (type == 2 && o.status != 4 && o.status != 5) throw fail("确认收货后才能申请退货退款");
            if (f == null) {
                f = new Refund();
                f.refundId = s.next();
                f.orderItemId = o.orderItemId;
                f.orderNumber = o.orderNumber;
                f.userId = o.userId;
                s.refunds.add(f);
            }
            f.applyType = type;
            f.refundAmount = o.actualTotal;
            f.coinId = OrderRoutes.COIN_OF_PAY[o.payType];
            f.expName = f.expNo = f.rejectMessage = f.finallyTime = null;
            f.track.clear();
            fill(f, r);
            o.preStatus = o.status;
            o.status = 7;
            return null;
        });
        s.on("PUT", "mall/p/afterSales/updateRefund", r -> {
            Order o = item(s, r);
            Refund f = s.refundByItem(o.orderItemId);
            if (f == null) throw fail("售后申请不存在");
            if (f.refundStatus != 1 && (f.refundStatus < 6 || f.refundStatus == 9)) throw fail("当前状态不能修改");
            if (f.refundStatus != 1) {
                o.preStatus = o.status;
                o.status = 7;
            }
            f.rejectMessage = null;
            fill(f, r);
            return null;
        });
        s.on("POST", "mall/p/afterSales/submitRefundLogistics", r -> {
            Refund f = mine(s, r);
            if (f.applyType != 2 || f.refundStatus != 2) throw fail("当前状态不能填写退货物流");
            f.expName = r.need("expressName", "请选择物流公司");
            f.expNo = r.need("expressNo", "请输入物流单号");
            f.track.add(0, new String[]{"买家已寄出，" + f.expName + " " + f.expNo, ShopServer.now()});
            f.refundStatus = 3;
            return null;
        });
        s.on("PUT", "mall/p/afterSales/cancelRefund/{orderItemId}/{orderNumber}", r -> {
            Refund f = mine(s, r);
            if (f.refundStatus != 1 && f.refundStatus != 2) throw fail("当前状态不能撤销");
            close(s, f, 8);
            return null;
        });
        s.on("GET", "mall/p/afterSales/getSellerInformation/{orderItemId}", r -> {
            mine(s, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String c : s.carriers) list.add(m("dvyName", c));
            Map<String, Object> info = s.gson.fromJson(s.seller, Map.class);
            info.put("list", list);
            return info;
        });
        s.on("GET", "mall/p/afterSales/refundDetails/{orderItemId}/{orderNumber}", r -> {
            Refund f = mine(s, r);
            Order o = s.orderByItem(f.orderItemId);
            return m("orderItemId", o.orderItemId, "orderNumber", Long.parseLong(o.orderNumber), "pic", o.pic, "prodName", o.prodName,
                    "skuName", o.skuName, "price", o.price, "prodCount", o.prodCount, "actualTotal", o.actualTotal,
                    "refundAmount", f.refundAmount, "refundStatus", f.refundStatus, "applyType", f.applyType, "reason", f.reason,
                    "refundRemark", f.refundRemark, "photoFiles", f.photoFiles, "rejectMessage", f.rejectMessage,
                    "finallyTime", f.finallyTime, "afterBool", f.refundStatus >= 6 && f.refundStatus <= 8,
                    "deliveryDto", f.expName == null ? null : OrderRoutes.logistic(s, f.expName, f.expNo, f.track,
                            s.seller.get("recipientAddress").getAsString()));
        });
    }

    private static Order item(ShopServer s, Req r) {
        Order o = s.orderByItem(r.integer("orderItemId", 0));
        if (o == null || !o.userId.equals(r.user.userId)) throw fail("订单不存在");
        return o;
    }

    private static Refund mine(ShopServer s, Req r) {
        Refund f = s.refundByItem(r.integer("orderItemId", 0));
        if (f == null || !f.userId.equals(r.user.userId)) throw fail("售后申请不存在");
        return f;
    }

    private static void fill(Refund f, Req r) {
        f.reason = r.need("refundReason", "请选择退款原因");
        f.refundRemark = r.has("refundInstructions") ? r.str("refundInstructions") : "";
        List<String> pics = new ArrayList<>();
        if (r.body.has("images") && r.body.get("images").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("images")) pics.add(e.getAsString());
        if (pics.size() > 9) throw fail("最多上传9张图片");
        f.photoFiles = String.join(",", pics);
        f.refundStatus = 1;
        f.applyTime = ShopServer.now();
    }

    /** Ends a request without money: the order goes back to where it was. */
    static void close(ShopServer s, Refund f, int status) {
        f.refundStatus = status;
        f.finallyTime = ShopServer.now();
        Order o = s.orderByItem(f.orderItemId);
        o.status = o.preStatus;
    }

    static void agree(ShopServer s, Refund f) {
        if (f.refundStatus != 1) throw new IllegalStateException("request is not waiting for the merchant");
        if (f.applyType == 1) finish(s, f);
        else f.refundStatus = 2;
    }

    static void refuse(ShopServer s, Refund f, String message) {
        if (f.refundStatus != 1 && f.refundStatus != 3 && f.refundStatus != 4) throw new IllegalStateException("nothing to refuse");
        f.rejectMessage = message;
        close(s, f, f.refundStatus == 1 ? 6 : 7);
    }

    /** Money back to the coin that paid, stock back, the item marked refunded. */
    static void finish(ShopServer s, Refund f) {
        if (f.applyType == 1 ? f.refundStatus != 1 : f.refundStatus < 2 || f.refundStatus > 5)
            throw new IllegalStateException("request cannot be refunded now");
        if (f.applyType == 2 && f.refundStatus == 2) throw new IllegalStateException("the goods have not been sent back");
        Order o = s.orderByItem(f.orderItemId);
        if (f.coinId > 0) s.move(s.user(f.userId), f.coinId, f.refundAmount, "售后退款 " + o.orderNumber, 2);
        s.sku(o.skuId).stocks += o.prodCount;
        s.goods(o.prodId).soldNum -= o.prodCount;
        if (f.applyType == 2) f.track.add(0, new String[]{"商家已收货", ShopServer.now()});
        f.refundStatus = 9;
        f.finallyTime = ShopServer.now();
        o.status = 9;
    }
}
