// Part of the shop server stand-in: cart lines, checkout (confirm, submit), pay types, payment by
// the coin accounts and the pay password, pay-status queries, orders, logistics and reviews.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.r2;

class OrderRoutes {
    static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消", "售后中", "售后关闭", "售后完成"};
    /** Pay type → coin account: 3 balance (coin 2), 4 treasure (coin 1), 5 coupon (coin 3). */
    static final int[] COIN_OF_PAY = {0, 0, 0, 2, 1, 3};

    /** What the last confirm quoted: lines {prodId, skuId, count, basketId} and the address. */
    static class Pending {
        List<int[]> lines = new ArrayList<>();
        Address addr;
    }

    static void register(ShopServer s) {
        s.on("POST", "mall/p/shopCart/changeItem", r -> {
            int basketId = r.integer("basketId", 0), count = r.integer("count", 0);
            if (basketId == 0) {
                Sku k = s.sku(r.integer("skuId", 0));
                Goods p = s.goods(k.prodId);
                if (p.status != 1) throw fail("商品已下架");
                if (count < 1) throw fail("数量不能小于1");
                Basket b = line(s, r.user, k.skuId);
                if (b == null) {
                    b = new Basket();
                    b.basketId = s.next();
                    b.userId = r.user.userId;
                    b.prodId = p.prodId;
                    b.skuId = k.skuId;
                    b.shopId = p.shopId;
                    b.basketDate = ShopServer.now();
                    s.carts.add(0, b);
                }
                if (b.prodCount + count > k.stocks) throw fail("库存不足");
                b.prodCount += count;
                return null;
            }
            Basket b = basket(s, r.user, basketId);
            if (count != 0) {
                if (b.prodCount + count < 1) throw fail("数量不能小于1");
                if (b.prodCount + count > s.sku(b.skuId).stocks) throw fail("库存不足");
                b.prodCount += count;
                return null;
            }
            Sku k = s.sku(r.integer("skuId", 0));
            if (k.prodId != b.prodId) throw fail("规格不属于该商品");
            Basket same = line(s, r.user, k.skuId);
            if (same != null && same != b) {
                same.prodCount += b.prodCount;
                s.carts.remove(b);
                b = same;
            }
            b.skuId = k.skuId;
            b.prodCount = Math.max(1, Math.min(b.prodCount, k.stocks));
            return null;
        });
        s.on("POST", "mall/p/shopCart/info", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Basket b : s.carts) if (b.userId.equals(r.user.userId) && !expired(s, b)) out.add(cartRow(s, b));
            return out;
        });
        s.on("GET", "mall/p/shopCart/expiryProdList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Basket b : s.carts) if (b.userId.equals(r.user.userId) && expired(s, b)) out.add(cartRow(s, b));
            return out;
        });
        s.on("GET", "mall/shopCart/prodCount", r -> {
            int n = 0;
            for (Basket b : s.carts) if (r.user != null && b.userId.equals(r.user.userId) && !expired(s, b)) n += b.prodCount;
            return n;
        });
        s.on("DELETE", "mall/p/shopCart/cleanExpiryProdList", r -> {
            s.carts.removeIf(b -> b.userId.equals(r.user.userId) && expired(s, b));
            return null;
        });
        s.on("DELETE", "mall/p/shopCart/deleteItem", r -> {
            List<Integer> ids = ints(r.body, "basketIds");
            if (ids.isEmpty()) throw fail("请选择要删除的商品");
            for (int id : ids) s.carts.remove(basket(s, r.user, id));
            return null;
        });
        s.on("POST", "mall/p/shopCart/totalPay", r -> {
            double total = 0, reduce = 0;
            int count = 0;
            for (int id : ints(r.body, "basketIds")) {
                Basket b = basket(s, r.user, id);
                if (expired(s, b)) continue;
                total += s.sku(b.skuId).price * b.prodCount;
                reduce += discount(s.goods(b.prodId)) * b.prodCount;
                count += b.prodCount;
            }
            return m("totalMoney", r2(total), "finalMoney", r2(total - reduce), "subtractMoney", r2(reduce), "count", count);
        });
        s.on("POST", "mall/p/order/confirm", r -> {
            Pending p = new Pending();
            if (r.body.has("orderItem")) {
                JsonObject it = r.body.getAsJsonObject("orderItem");
                Sku k = s.sku(it.get("skuId").getAsInt());
                if (k.prodId != it.get("prodId").getAsInt()) throw fail("规格不属于该商品");
                p.lines.add(new int[]{k.prodId, k.skuId, it.get("prodCount").getAsInt(), 0});
            } else for (int id : ints(r.body, "basketIds")) {
                Basket b = basket(s, r.user, id);
                if (expired(s, b)) throw fail("购物车中有失效商品");
                p.lines.add(new int[]{b.prodId, b.skuId, b.prodCount, b.basketId});
            }
            if (p.lines.isEmpty()) throw fail("请选择商品");
            for (int[] l : p.lines) {
                if (l[2] < 1) throw fail("数量不能小于1");
                if (l[2] > s.sku(l[1]).stocks) throw fail(s.goods(l[0]).prodName + " 库存不足");
                if (s.goods(l[0]).status != 1) throw fail("商品已下架");
            }
            int addrId = r.integer("addrId", 0);
            p.addr = addrId == 0 ? WalletRoutes.defaultAddress(s, r.user) : WalletRoutes.address(s, r.user, addrId);
            if (addrId != 0 && p.addr == null) throw fail("地址不存在");
            s.checkout.put(r.user.userId, p);
            Map<Integer, List<Map<String, Object>>> shops = new LinkedHashMap<>();
            double total = 0, reduce = 0, fee = 0;
            int count = 0;
            for (int[] l : p.lines) {
                Goods g = s.goods(l[0]);
                Sku k = s.sku(l[1]);
                shops.computeIfAbsent(g.shopId, x -> new ArrayList<>()).add(m("prodId", g.prodId, "skuId", k.skuId, "basketId", l[3],
                        "prodName", g.prodName, "pic", k.pic == null || k.pic.isEmpty() ? g.pic : k.pic, "skuName", k.skuName,
                        "brief", g.brief, "prodCount", l[2], "price", k.price, "transfee", g.transfee,
                        "productTotalAmount", r2(k.price * l[2]), "shopId", g.shopId, "shopName", g.shopName));
                total += k.price * l[2];
                reduce += discount(g) * l[2];
                fee += g.transfee;
                count += l[2];
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map.Entry<Integer, List<Map<String, Object>>> e : shops.entrySet()) {
                double t = 0, f = 0, d = 0;
                int n = 0;
                for (Map<String, Object> it : e.getValue()) {
                    Goods g = s.goods((Integer) it.get("prodId"));
                    t += (Double) it.get("productTotalAmount");
                    f += g.transfee;
                    n += (Integer) it.get("prodCount");
                    d += discount(g) * (Integer) it.get("prodCount");
                }
                orders.add(m("shopId", e.getKey(), "shopName", e.getValue().get(0).get("shopName"), "total", r2(t),
                        "actualTotal", r2(t - d + f), "totalCount", n, "transfee", r2(f), "shopReduce", r2(d),
                        "shopCartItemDiscounts", java.util.Collections.singletonList(m("shopCartItems", e.getValue()))));
            }
            return m("total", r2(total), "totalDiscount", r2(reduce), "orderReduce", r2(reduce), "zoneDiscount", 0,
                    "actualTotal", r2(total - reduce + fee), "totalCount", count, "userAddr", p.addr,
                    "balanceAmount", r.user.balance[2], "balanceAmountAccount", r.user.balance[2], "shopCartOrders", orders);
        });
        s.on("POST", "mall/p/order/submit", r -> {
            Pending p = (Pending) s.checkout.get(r.user.userId);
            if (p == null) throw fail("订单已过期，请重新下单");
            if (p.addr == null) throw fail("请选择收货地址");
            List<int[]> chosen = new ArrayList<>();
            List<String> remarks = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("orderShopParam")) {
                int prodId = e.getAsJsonObject().get("prodId").getAsInt();
                int[] hit = null;
                for (int[] l : p.lines) if (l[0] == prodId && !chosen.contains(l)) hit = hit == null ? l : hit;
                if (hit == null) throw fail("订单商品有变化，请重新下单");
                chosen.add(hit);
                JsonElement rm = e.getAsJsonObject().get("remarks");
                remarks.add(rm == null || rm.isJsonNull() ? "" : rm.getAsString());
            }
            for (int[] l : chosen) if (l[2] > s.sku(l[1]).stocks) throw fail(s.goods(l[0]).prodName + " 库存不足");
            List<String> numbers = new ArrayList<>();
            double sum = 0;
            for (int i = 0; i < chosen.size(); i++) {
                int[] l = chosen.get(i);
                Order o = newOrder(s, r.user, l, p.addr, remarks.get(i));
                numbers.add(o.orderNumber);
                sum += o.actualTotal;
                if (l[3] != 0) s.carts.removeIf(b -> b.basketId == l[3]);
            }
            s.checkout.remove(r.user.userId);
            return m("actualTotal", money(sum), "orderNumbers", String.join(",", numbers), "url", null);
        });
        s.on("GET", "mall/p/order/getPayTypeByProdId", r -> m("payType", s.goods(r.integer("prodId", 0)).payTypes));
        s.on("POST", "mall/p/order/pay", r -> {
            List<Order> list = mine(s, r.user, r.need("orderNumbers", "订单号不能为空"));
            int type = r.integer("payType", 0);
            double sum = 0;
            for (Order o : list) {
                if (o.status != 1) throw fail("订单" + o.orderNumber + "不是待付款状态");
                if (!s.goods(o.prodId).payTypes.contains(type)) throw fail("该商品不支持此支付方式");
                sum += o.actualTotal;
            }
            String payNo = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            for (Order o : list) o.payNo = payNo;
            if (type >= 3 && type <= 5) {
                int coin = COIN_OF_PAY[type];
                if (!r.user.payPassword.equals(r.need("payPassword", "请输入支付密码"))) throw fail("支付密码错误");
                if (r2(sum) > r.user.balance[coin]) throw fail(WalletRoutes.COINS[coin] + "余额不足");
                s.move(r.user, coin, -r2(sum), "购物支付", 1);
                for (Order o : list) {
                    o.status = 2;
                    o.payType = type;
                    o.payTime = ShopServer.now();
                }
            }
            return m("payNo", payNo, "orderNumbers", r.str("orderNumbers"),
                    "url", type == 2 ? s.baseUrl() + "pages/alipay.html?payNo=" + payNo : null);
        });
        ShopServer.Handler query = r -> {
            boolean any = false;
            for (Order o : s.orders)
                if (o.userId.equals(r.user.userId) && r.has("payNo") && r.str("payNo").equals(o.payNo)) {
                    any = true;
                    if (o.payTime == null) throw fail("订单未支付");
                }
            if (!any) throw fail("支付单不存在");
            return null;
        };
        s.on("GET", "mall/p/order/queryOrder", query);
        s.on("GET", "mall/p/order/queryAlipay", query);
        s.on("GET", "mall/p/myOrder/myOrder", r -> {
            int st = r.integer("status", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Order o = s.orders.get(i);
                if (o.userId.equals(r.user.userId) && (st == 0 || o.status == st || st == 7 && s.refundByItem(o.orderItemId) != null))
                    out.add(row(s, o));
            }
            return page(out, r);
        });
        s.on("GET", "mall/p/myOrder/orderDetail", r -> {
            Order o = mine(s, r.user, r.need("orderNumber", "订单号不能为空")).get(0);
            return m("orderNumber", o.orderNumber, "status", o.status, "statusName", STATUS[o.status], "payType", o.payType,
                    "createTime", o.createTime, "payTime", o.payTime, "dvyTime", o.dvyTime, "cancelTime", o.cancelTime,
                    "finallyTime", o.finallyTime, "total", o.total, "transfee", o.transfee, "reduceAmount", o.reduceAmount,
                    "nftReduce", 0, "rebateReduce", 0, "actualTotal", o.actualTotal, "remarks", o.remarks, "userAddrDto", o.addr,
                    "orderItemDtos", java.util.Collections.singletonList(row(s, o)));
        });
        s.on("PUT", "mall/p/myOrder/cancel/{orderNumber}", r -> {
            Order o = mine(s, r.user, r.str("orderNumber")).get(0);
            if (o.status != 1) throw fail("只能取消待付款的订单");
            o.status = 6;
            o.cancelTime = ShopServer.now();
            s.sku(o.skuId).stocks += o.prodCount;
            s.goods(o.prodId).soldNum -= o.prodCount;
            return null;
        });
        s.on("PUT", "mall/p/myOrder/receipt/{orderNumber}", r -> {
            Order o = mine(s, r.user, r.str("orderNumber")).get(0);
            if (o.status != 3) throw fail("订单未发货");
            o.status = 4;
            o.finallyTime = ShopServer.now();
            return null;
        });
        s.on("POST", "mall/p/reminder/reminderOrder/{orderNumber}", r -> {
            Order o = mine(s, r.user, r.str("orderNumber")).get(0);
            if (o.status != 2) throw fail("该订单无需催发货");
            o.reminders++;
            return null;
        });
        s.on("GET", "mall/delivery/check", r -> {
            Order o = s.order(r.need("orderNumber", "订单号不能为空"));
            if (o == null || r.user != null && !o.userId.equals(r.user.userId)) throw fail("订单不存在");
            if (o.expName == null) throw fail("暂无物流信息");
            return logistic(s, o.expName, o.expNo, o.track, o.addr == null ? "" : o.addr.province + o.addr.city + o.addr.area + o.addr.addr);
        });
        s.on("PUT", "mall/p/prodCommSubmit/saveProdCommPage", r -> {
            if (!r.body.has("prodCommParam") || r.body.getAsJsonArray("prodCommParam").size() == 0) throw fail("请填写评价");
            for (JsonElement e : r.body.getAsJsonArray("prodCommParam")) {
                JsonObject p = e.getAsJsonObject();
                Order o = s.orderByItem(p.get("orderItemId").getAsInt());
                if (o == null || !o.userId.equals(r.user.userId)) throw fail("订单不存在");
                if (o.status != 4) throw fail("该订单不能评价");
                int score = p.has("score") ? p.get("score").getAsInt() : 5;
                if (score < 1 || score > 5) throw fail("评分为1-5星");
                Comment c = new Comment();
                c.prodCommId = s.next();
                c.prodId = o.prodId;
                c.orderItemId = o.orderItemId;
                c.userId = r.user.userId;
                c.nickName = r.user.nickName;
                c.pic = r.user.pic;
                c.score = score;
                c.content = p.has("content") ? p.get("content").getAsString() : "";
                c.pics = p.has("pics") && !p.get("pics").isJsonNull() ? p.get("pics").getAsString() : null;
                c.videos = p.has("videos") && !p.get("videos").isJsonNull() ? p.get("videos").getAsString() : null;
                c.recTime = ShopServer.now();
                s.comments.add(c);
                o.status = 5;
            }
            return null;
        });
    }

    static Order newOrder(ShopServer s, User u, int[] l, Address addr, String remarks) {
        Goods g = s.goods(l[0]);
        Sku k = s.sku(l[1]);
        Order o = new Order();
        o.orderNumber = String.valueOf(20250000000000L + s.next());
        o.orderItemId = s.next();
        o.userId = u.userId;
        o.prodId = g.prodId;
        o.skuId = k.skuId;
        o.shopId = g.shopId;
        o.prodName = g.prodName;
        o.skuName = k.skuName;
        o.pic = k.pic == null || k.pic.isEmpty() ? g.pic : k.pic;
        o.brief = g.brief;
        o.activityZone = g.activityZone;
        o.prodCount = l[2];
        o.price = k.price;
        o.total = r2(k.price * l[2]);
        o.reduceAmount = r2(discount(g) * l[2]);
        o.transfee = g.transfee;
        o.actualTotal = r2(o.total - o.reduceAmount + o.transfee);
        o.remarks = remarks;
        o.status = 1;
        o.createTime = ShopServer.now();
        o.addr = snapshot(addr);
        k.stocks -= l[2];
        g.soldNum += l[2];
        s.orders.add(o);
        return o;
    }

    /** The address as it was when the order was placed. */
    static Address snapshot(Address a) {
        Address c = new Address();
        c.addrId = a.addrId;
        c.receiver = a.receiver;
        c.mobile = a.mobile;
        c.province = a.province;
        c.city = a.city;
        c.area = a.area;
        c.addr = a.addr;
        return c;
    }

    /** An order as the app's MallOrderBean row (one product per order). */
    static Map<String, Object> row(ShopServer s, Order o) {
        Refund f = s.refundByItem(o.orderItemId);
        User u = s.user(o.userId);
        boolean open = f == null || f.refundStatus >= 6 && f.refundStatus <= 8;
        return m("orderNumber", o.orderNumber, "orderItemId", o.orderItemId, "status", o.status, "statusName", STATUS[o.status],
                "prodId", o.prodId, "skuId", o.skuId, "prodName", o.prodName, "skuName", o.skuName, "pic", o.pic, "brief", o.brief,
                "prodCount", o.prodCount, "price", o.price, "total", o.total, "productTotalAmount", o.total,
                "reduceAmount", o.reduceAmount, "actualTotal", o.actualTotal, "nftReduce", 0, "rebateReduce", 0,
                "remarks", o.remarks, "activityZone", o.activityZone,
                "gameExpirationTime", o.activityZone == 1 && u != null ? UserRoutes.countdown(u) : -1,
                "afterBool", open && (o.status == 2 || o.status == 4 || o.status == 5),
                "refundId", f == null ? 0 : f.refundId, "refundStatus", f == null ? 0 : f.refundStatus,
                "applyType", f == null ? 0 : f.applyType, "refundStatusName", f == null ? null : AfterSaleRoutes.NAMES[f.refundStatus]);
    }

    static Map<String, Object> logistic(ShopServer s, String name, String no, List<String[]> track, String to) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (track != null) for (String[] t : track) list.add(m("status", t[0], "time", t[1]));
        return m("logo", s.baseUrl() + "oss/carrier.png", "expName", name, "number", no, "deliveryAddress", to, "list", list);
    }

    static List<Order> mine(ShopServer s, User u, String numbers) {
        List<Order> out = new ArrayList<>();
        for (String n : numbers.split(",")) {
            Order o = s.order(n.trim());
            if (o == null || !o.userId.equals(u.userId)) throw fail("订单不存在");
            out.add(o);
        }
        return out;
    }

    static Basket basket(ShopServer s, User u, int basketId) {
        for (Basket b : s.carts) if (b.basketId == basketId && b.userId.equals(u.userId)) return b;
        throw fail("购物车商品不存在");
    }

    static Basket line(ShopServer s, User u, int skuId) {
        for (Basket b : s.carts) if (b.userId.equals(u.userId) && b.skuId == skuId) return b;
        return null;
    }

    /** Off sale or sold out. */
    static boolean expired(ShopServer s, Basket b) {
        return s.goods(b.prodId).status != 1 || s.sku(b.skuId).stocks <= 0;
    }

    static double discount(Goods g) {
        return g.isDiscount == 1 && g.discountAmout != null ? Double.parseDouble(g.discountAmout) : 0;
    }

    static Map<String, Object> cartRow(ShopServer s, Basket b) {
        Goods g = s.goods(b.prodId);
        Sku k = s.sku(b.skuId);
        return m("basketId", b.basketId, "prodId", g.prodId, "skuId", k.skuId, "shopId", g.shopId, "shopName", g.shopName,
                "prodName", g.prodName, "skuName", k.skuName, "pic", k.pic == null || k.pic.isEmpty() ? g.pic : k.pic,
                "price", k.price, "oriPrice", k.oriPrice, "prodCount", b.prodCount, "stocks", k.stocks,
                "productTotalAmount", r2(k.price * b.prodCount), "isDiscount", g.isDiscount, "discountAmout", g.discountAmout,
                "totalAmount", g.totalAmount, "fragmentZone", g.fragmentZone, "fragmentLabel", g.fragmentLabel,
                "rebateZone", g.rebateZone, "rebateNum", g.rebateNum, "rebateRate", g.rebateRate, "brief", g.brief,
                "basketDate", b.basketDate, "status", g.status);
    }

    static List<Integer> ints(JsonObject body, String key) {
        List<Integer> out = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }
}
