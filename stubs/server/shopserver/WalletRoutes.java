// Part of the shop server stand-in: the address book and the wallet (coin accounts and their
// logs, transfers and collection from sub-accounts, withdrawals, bound bank cards and Alipay).
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.r2;

class WalletRoutes {
    static final String[] COINS = {"", "星河宝", "余额", "星河券", "星河贝"};

    static void register(ShopServer s) {
        s.on("GET", "mall/p/address/list", r -> {
            List<Address> out = new ArrayList<>();
            for (Address a : s.addresses) if (a.userId.equals(r.user.userId)) out.add(a);
            out.sort((a, b) -> b.commonAddr - a.commonAddr);
            return out;
        });
        s.on("GET", "mall/p/address/defaultAddress", r -> {
            Address d = defaultAddress(s, r.user);
            return d != null ? d : m("addrId", 0);
        });
        s.on("POST", "mall/p/address/addAddr", r -> {
            Address a = new Address();
            a.userId = r.user.userId;
            a.addrId = s.next();
            fill(s, a, r);
            s.addresses.add(a);
            return null;
        });
        s.on("PUT", "mall/p/address/updateAddr", r -> {
            fill(s, mine(s, r), r);
            return null;
        });
        s.on("DELETE", "mall/p/address/deleteAddr/{addrId}", r -> {
            s.addresses.remove(mine(s, r));
            if (defaultAddress(s, r.user) == null)
                for (Address a : s.addresses) if (a.userId.equals(r.user.userId)) {
                    a.commonAddr = 1;
                    break;
                }
            return null;
        });
        s.on("PUT", "mall/p/address/defaultAddr/{addrId}", r -> {
            Address a = mine(s, r);
            for (Address o : s.addresses) if (o.userId.equals(r.user.userId)) o.commonAddr = 0;
            a.commonAddr = 1;
            return null;
        });
        s.on("GET", "mall/p/account/getAccountByCoinId/{coinId}", r -> coin(r.user, coinId(r)));
        s.on("GET", "mall/p/account/accountDetailsList/{coinId}/{month}", r -> {
            int c = coinId(r);
            String month = r.str("month");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Log l : s.logs)
                if (l.userId.equals(r.user.userId) && l.coinId == c && l.created.startsWith(month))
                    out.add(m("remark", l.remark, "created", l.created, "createTime", l.created, "amount", l.amount,
                            "direction", l.direction, "type", l.type, "businessType", String.valueOf(l.type)));
            return page(out, r);
        });
        s.on("POST", "mall/p/account/transfer", r -> {
            int c = coinId(r);
            double amount = amount(r);
            User from = r.user, to = s.userByName(r.need("transferUserName", "请输入对方账号"));
            if (to == null) throw fail("对方账号不存在");
            if (!r.user.payPassword.equals(r.need("payPassWord", "请输入支付密码"))) throw fail("支付密码错误");
            if (r.bool("isCollect")) {
                if (!r.user.userId.equals(to.parentId)) throw fail("该账号不是您的子账号");
                from = to;
                to = r.user;
            } else if (to == from) throw fail("不能转账给自己");
            if (amount > from.balance[c]) throw fail(COINS[c] + "余额不足");
            String kind = r.bool("isCollect") ? "归集" : "转账";
            s.move(from, c, -amount, kind + "给" + to.userName, 3);
            s.move(to, c, amount, kind + "自" + from.userName, 3);
            return null;
        });
        s.on("GET", "mall/p/account/queryBalanceAndBank", r -> {
            int c = coinId(r);
            r.user.withdrawCoin = c;
            List<Bank> mine = new ArrayList<>();
            for (Bank b : s.banks) if (b.userId.equals(r.user.userId)) mine.add(b);
            Map<String, Object> rule = s.gson.fromJson(s.withdrawRule, Map.class);
            rule.put("balanceAmount", r.user.balance[c]);
            rule.put("bankModelList", mine);
            return rule;
        });
        s.on("POST", "mall/p/account/withdrawal", r -> {
            User u = r.user;
            int c = u.withdrawCoin;
            double amount = amount(r), min = s.withdrawRule.get("minAmount").getAsDouble();
            if (u.authStatus != 1) throw fail("请先完成实名认证");
            Bank bank = null;
            for (Bank b : s.banks) if (b.userId.equals(u.userId) && b.bankId == r.integer("bankId", 0)) bank = b;
            if (bank == null) throw fail("请先绑定提现账户");
            if (amount < min) throw fail("提现金额不能小于" + min + "元");
            if (amount > u.balance[c]) throw fail("余额不足");
            if (!u.payPassword.equals(r.need("payPassword", "请输入支付密码"))) throw fail("支付密码错误");
            double fee = r2(amount * s.withdrawRule.get("ratio").getAsDouble() + s.withdrawRule.get("feel").getAsDouble());
            s.move(u, c, -amount, "提现到" + (bank.bankType == 1 ? bank.bankOpen : "支付宝") + "(手续费" + money(fee) + ")", 4);
            return null;
        });
        s.on("GET", "mall/p/bank/getBankInfo", r -> {
            for (Bank b : s.banks) if (b.userId.equals(r.user.userId) && b.bankType == 1) return b;
            return null;
        });
        s.on("POST", "mall/p/bank/insertBank", r -> {
            User u = r.user;
            int type = r.integer("bankType", 1);
            if (u.authStatus != 1) throw fail("请先完成实名认证");
            String name = r.need("name", "请输入您的姓名");
            if (!name.equals(u.realName)) throw fail("姓名与实名认证信息不一致");
            String card = r.need("bankCard", type == 1 ? "请输入银行卡号" : "请输入支付宝账号");
            if (type == 1 && !card.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            String bankOpen = type == 1 ? r.need("bankOpen", "请输入开户银行") : null;
            String sub = type == 1 ? r.need("bnakSub", "请输入开户支行") : null;
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.equals(u.userMobile)) throw fail("请使用绑定的手机号");
            UserRoutes.checkCode(s, mobile, 3, r.need("validCode", "请输入验证码"));
            Bank b = null;
            for (Bank o : s.banks) if (o.userId.equals(u.userId) && o.bankType == type) b = o;
            if (b == null) {
                b = new Bank();
                b.bankId = s.next();
                b.userId = u.userId;
                b.bankType = type;
                s.banks.add(b);
            }
            b.name = name;
            b.mobile = mobile;
            b.bankCard = card;
            b.bankOpen = bankOpen;
            b.bnakSub = sub;
            b.created = ShopServer.now();
            return null;
        });
    }

    static int coinId(Req r) {
        int c = r.integer("coinId", 0);
        if (c < 1 || c > 4) throw fail("币种不存在");
        return c;
    }

    static double amount(Req r) {
        double a = r2(r.num("amount", 0));
        if (a <= 0) throw fail("请输入正确的金额");
        return a;
    }

    static Map<String, Object> coin(User u, int c) {
        return m("userId", u.userId, "id", c, "coinId", c, "balanceAmount", money(u.balance[c]),
                "freezeAmount", money(u.freeze[c]), "status", 1, "created", u.created, "lastUpdateTime", ShopServer.now());
    }

    static Address defaultAddress(ShopServer s, User u) {
        for (Address a : s.addresses) if (a.userId.equals(u.userId) && a.commonAddr == 1) return a;
        return null;
    }

    static Address address(ShopServer s, User u, int addrId) {
        for (Address a : s.addresses) if (a.addrId == addrId && a.userId.equals(u.userId)) return a;
        return null;
    }

    private static Address mine(ShopServer s, Req r) {
        Address a = address(s, r.user, r.integer("addrId", 0));
        if (a == null) throw fail("地址不存在");
        return a;
    }

    private static void fill(ShopServer s, Address a, Req r) {
        a.receiver = r.need("receiver", "请输入收货人姓名");
        a.mobile = r.need("mobile", "请输入手机号");
        if (!a.mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        a.province = r.need("province", "请选择所在地区");
        a.city = r.need("city", "请选择所在地区");
        a.area = r.need("area", "请选择所在地区");
        a.provinceId = r.str("provinceId");
        a.cityId = r.str("cityId");
        a.areaId = r.str("areaId");
        a.addr = r.need("addr", "请输入详细地址");
        Address d = defaultAddress(s, s.user(a.userId));
        boolean makeDefault = r.integer("commonAddr", 0) == 1 || d == null || d == a;
        if (makeDefault) for (Address o : s.addresses) if (o.userId.equals(a.userId)) o.commonAddr = 0;
        a.commonAddr = makeDefault ? 1 : 0;
    }
}
