// Part of the shop server stand-in: the state it keeps and the records it is made of, seeded from
// shop-data.json. Field names follow the app's beans where a record is sent as it is.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Model {
    static class Kv {
        String key, value;

        Kv(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    static class Category {
        int categoryId, parentId;
        String categoryName, pic;
    }

    static class Sku {
        int skuId, prodId, stocks;
        String skuName, pic, properties;
        double price, oriPrice;
        List<Kv> attributes;
    }

    static class Goods {
        int prodId, shopId, categoryId, prodType, soldNum, totalStocks, isDiscount, status = 1;
        int activityZone, autumnZone, freshZone, newZone, productZone, fragmentZone, rebateZone, rebateNum, copies;
        String prodName, shopName, pic, imgs, brief, outline, content, videos, shippingAddress, productLink;
        String discountAmout, totalAmount, fragmentLabel;
        double price, oriPrice, rebateRate, transfee;
        List<Kv> specificationInfoList;
        List<Sku> skuList;
        List<Integer> payTypes;
    }

    static class Ad {
        String kind, imgUrl, value, uploadTime;
        int type, field, relation, seq, imgId;
        transient Set<String> readBy = new HashSet<>();
    }

    static class Notice {
        int sysNoticeId;
        String title, content;
        long publishTime;
    }

    static class User {
        String userId, uid, userName, nickName, pic, userMobile, invitationCode, parentId, inviterId;
        String password, payPassword, realName, idCard, created, authUrl;
        int level, centerLevel, isPartner, authStatus, econtractSignStatus, gameCountdown, withdrawCoin = 1;
        long gameEnd;
        double[] balance = new double[5], freeze = new double[5];
        boolean deleted;
    }

    static class Sms {
        String mobile, code, time;
        int type;
        boolean used;
    }

    static class Basket {
        int basketId, prodId, skuId, shopId, prodCount;
        String userId, basketDate;
    }

    static class Address {
        int addrId, commonAddr;
        String userId, receiver, mobile, addr, province, city, area, provinceId, cityId, areaId;
    }

    static class Order {
        String orderNumber, userId, prodName, skuName, pic, brief, remarks, payNo, statusName;
        String createTime, payTime, dvyTime, finallyTime, cancelTime, expName, expNo;
        int orderItemId, prodId, skuId, shopId, prodCount, status, preStatus, payType, activityZone, reminders;
        double price, total, transfee, reduceAmount, actualTotal;
        Address addr;
        List<String[]> track;
    }

    static class Comment {
        int prodCommId, prodId, orderItemId, score;
        String userId, nickName, pic, content, pics, videos, recTime;
        Set<String> likers = new HashSet<>();
    }

    static class Refund {
        int refundId, orderItemId, applyType, refundStatus, coinId;
        String orderNumber, userId, reason, refundRemark, photoFiles, rejectMessage, applyTime, finallyTime;
        String expName, expNo;
        double refundAmount;
        List<String[]> track = new ArrayList<>();
    }

    static class Log {
        String userId, remark, created;
        int coinId, direction, type;
        double amount;
    }

    static class Bank {
        int bankId, bankType;
        String userId, name, mobile, bankCard, bankOpen, bnakSub, created;
    }

    /** A tiny PNG served for every picture the seed names. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    List<Category> categories;
    List<Goods> goods;
    List<Ad> ads;
    List<Notice> notices;
    List<User> users;
    List<Basket> carts;
    List<Address> addresses;
    List<Comment> comments;
    List<Order> orders = new ArrayList<>();
    List<Refund> refunds = new ArrayList<>();
    List<Log> logs;
    List<Bank> banks;
    List<Sms> smsOutbox = new ArrayList<>();
    List<Map<String, Object>> joinApplications = new ArrayList<>();
    List<Map<String, Object>> browse = new ArrayList<>();
    List<String> carriers;
    JsonObject version, onLineSwitch, seller, withdrawRule, commissionRates, pages;
    Map<String, String> tokens = new HashMap<>();
    transient Map<String, byte[]> oss = new HashMap<>();
    transient Map<String, Object> checkout = new HashMap<>();
    int seq = 100000;

    int next() {
        return ++seq;
    }

    /** Loads the seed; "{base}" in it stands for the server's own address (each one of a comma-separated list is stored). */
    void seed(String json, String base) {
        Matcher mt = Pattern.compile("\\{base}oss/([^\",]+)").matcher(json);
        while (mt.find()) oss.put(mt.group(1), PNG);
        JsonObject d = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        Gson g = new Gson();
        categories = g.fromJson(d.get("categories"), new TypeToken<List<Category>>() {}.getType());
        goods = g.fromJson(d.get("goods"), new TypeToken<List<Goods>>() {}.getType());
        ads = g.fromJson(d.get("ads"), new TypeToken<List<Ad>>() {}.getType());
        notices = g.fromJson(d.get("notices"), new TypeToken<List<Notice>>() {}.getType());
        users = g.fromJson(d.get("users"), new TypeToken<List<User>>() {}.getType());
        carts = g.fromJson(d.get("carts"), new TypeToken<List<Basket>>() {}.getType());
        addresses = g.fromJson(d.get("addresses"), new TypeToken<List<Address>>() {}.getType());
        comments = g.fromJson(d.get("comments"), new TypeToken<List<Comment>>() {}.getType());
        carriers = g.fromJson(d.get("carriers"), new TypeToken<List<String>>() {}.getType());
        version = d.getAsJsonObject("version");
        onLineSwitch = d.getAsJsonObject("onLineSwitch");
        seller = d.getAsJsonObject("seller");
        withdrawRule = d.getAsJsonObject("withdrawRule");
        commissionRates = d.getAsJsonObject("commissionRates");
        pages = d.getAsJsonObject("pages");
        List<Goods> copies = new ArrayList<>();
        for (Goods p : goods)
            for (int i = 1; i <= p.copies; i++) {
                Goods c = g.fromJson(g.toJson(p), Goods.class);
                c.copies = 0;
                c.prodId = p.prodId * 100 + i;
                c.prodName = p.prodName + " " + i + "号";
                for (Sku k : c.skuList) k.skuId = k.skuId * 100 + i;
                copies.add(c);
            }
        goods.addAll(copies);
        long t = System.currentTimeMillis();
        for (Goods p : goods) for (Sku s : p.skuList) {
            s.prodId = p.prodId;
            s.attributes = new ArrayList<>();
            for (String kv : s.properties.split(";")) {
                String[] a = kv.split(":");
                if (a.length == 2) s.attributes.add(new Kv(a[0], a[1]));
            }
        }
        for (User u : users) {
            u.gameEnd = t + u.gameCountdown * 1000L;
            u.created = ShopServer.now();
        }
        for (Basket b : carts) b.basketDate = ShopServer.now();
        for (Comment c : comments) if (c.likers == null) c.likers = new HashSet<>();
        banks = g.fromJson(d.get("banks"), new TypeToken<List<Bank>>() {}.getType());
        logs = g.fromJson(d.get("logs"), new TypeToken<List<Log>>() {}.getType());
    }

    // ---- look-ups ----

    User user(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    /** By user name, phone or UID; deleted accounts are not found. */
    User userByName(String name) {
        if (name == null) return null;
        for (User u : users)
            if (!u.deleted && (name.equals(u.userName) || name.equals(u.userMobile) || name.equals(u.uid))) return u;
        return null;
    }

    Goods goods(int prodId) {
        for (Goods p : goods) if (p.prodId == prodId) return p;
        throw ShopServer.fail("商品不存在");
    }

    Sku sku(int skuId) {
        for (Goods p : goods) for (Sku s : p.skuList) if (s.skuId == skuId) return s;
        throw ShopServer.fail("商品规格不存在");
    }

    Order order(String orderNumber) {
        for (Order o : orders) if (o.orderNumber.equals(orderNumber)) return o;
        return null;
    }

    Order orderByItem(int orderItemId) {
        for (Order o : orders) if (o.orderItemId == orderItemId) return o;
        return null;
    }

    Refund refundByItem(int orderItemId) {
        for (Refund f : refunds) if (f.orderItemId == orderItemId) return f;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.categoryId == id) return c;
        return null;
    }

    /** Moves money on a coin account and writes the log line (direction 1 in, 2 out). */
    void move(User u, int coinId, double amount, String remark, int type) {
        u.balance[coinId] = ShopServer.r2(u.balance[coinId] + amount);
        Log l = new Log();
        l.userId = u.userId;
        l.coinId = coinId;
        l.amount = ShopServer.r2(Math.abs(amount));
        l.direction = amount >= 0 ? 1 : 2;
        l.remark = remark;
        l.type = type;
        l.created = ShopServer.now();
        logs.add(0, l);
    }
}
