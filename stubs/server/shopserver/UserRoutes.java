// Part of the shop server stand-in: accounts, sign-in and tokens, SMS codes, passwords, the
// member's profile, real-name and e-contract, main/sub accounts, invitations and notices.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.page;

class UserRoutes {
    private static final Random RND = new Random();

    static void register(ShopServer s) {
        s.on("POST", "mall/sms/send", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            int type = r.integer("type", 0);
            if (type == 1 && s.userByName(mobile) != null) throw fail("该手机号已注册");
            if (type == 5 && s.userByName(mobile) == null) throw fail("该手机号未注册");
            Sms sms = new Sms();
            sms.mobile = mobile;
            sms.type = type;
            sms.code = String.format("%06d", RND.nextInt(1000000));
            sms.time = ShopServer.now();
            s.smsOutbox.add(sms);
            return null;
        });
        s.on("POST", "mall/login", r -> {
            User u = s.userByName(r.need("credentials", "请输入账号"));
            if (u == null || !u.password.equals(r.need("principal", "请输入密码"))) throw fail("账号或密码错误");
            return signIn(s, u);
        });
        s.on("POST", "mall/register", r -> {
            String name = r.need("userName", "请输入用户名"), mobile = r.need("mobile", "请输入手机号");
            if (s.userByName(name) != null) throw fail("用户名已存在");
            if (s.userByName(mobile) != null) throw fail("该手机号已注册");
            String code = r.need("invitationCode", "请输入邀请码");
            User team = null, inviter = s.userByName(r.need("invitationUid", "请输入直接邀请UID"));
            for (User u : s.users) if (!u.deleted && u.invitationCode.equalsIgnoreCase(code)) team = u;
            if (team == null) throw fail("邀请码不存在");
            if (inviter == null || !r.str("invitationUid").equals(inviter.uid)) throw fail("邀请人UID不存在");
            checkCode(s, mobile, 1, r.need("validCode", "请输入验证码"));
            return signIn(s, newUser(s, name, mobile, r.need("password", "请输入登录密码"),
                    r.need("payPassword", "请输入支付密码"), inviter));
        });
        s.on("PUT", "mall/user/findPwd", r -> {
            User u = s.userByName(r.need("userName", "请输入账号"));
            String mobile = r.need("userMobile", "请输入手机号");
            if (u == null || !mobile.equals(u.userMobile)) throw fail("账号与手机号不匹配");
            checkCode(s, mobile, 5, r.need("code", "请输入验证码"));
            String pwd = r.need("newPassword", "请输入新密码");
            if (r.integer("type", 1) == 1) u.password = pwd;
            else u.payPassword = pwd;
            if (r.integer("type", 1) == 1) s.tokens.values().removeIf(id -> id.equals(u.userId));
            return null;
        });
        s.on("PUT", "mall/p/user/updatePwd", r -> {
            User u = r.user;
            boolean login = r.integer("type", 1) == 1;
            if (!r.need("oldPassword", "请输入原密码").equals(login ? u.password : u.payPassword)) throw fail("原密码错误");
            String pwd = r.need("newPassword", "请输入新密码");
            if (login) u.password = pwd;
            else u.payPassword = pwd;
            if (login) s.tokens.values().removeIf(id -> id.equals(u.userId));
            return null;
        });
        s.on("GET", "mall/p/user/memberInfo", r -> member(s, r.user));
        s.on("PUT", "mall/p/user/updateUserInfo", r -> {
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.body.entrySet()) {
                String v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim();
                if (e.getKey().equals("nickName")) {
                    if (v.isEmpty() || v.length() > 20) throw fail("昵称长度为1-20个字符");
                    r.user.nickName = v;
                } else if (e.getKey().equals("pic")) {
                    if (!v.startsWith("http")) throw fail("头像地址无效");
                    r.user.pic = v;
                } else throw fail("不支持修改: " + e.getKey());
            }
            return member(s, r.user);
        });
        s.on("DELETE", "mall/p/user/cancellation", r -> {
            r.user.deleted = true;
            s.tokens.values().removeIf(id -> id.equals(r.user.userId));
            return null;
        });
        s.on("POST", "mall/p/user/authentication", r -> {
            String name = r.need("name", "请输入真实姓名"), card = r.need("idCard", "请输入身份证号").toUpperCase();
            if (!card.matches("\\d{17}[0-9X]")) throw fail("身份证号格式不正确");
            if (r.user.authStatus == 1) throw fail("已完成实名认证");
            for (User u : s.users) if (card.equals(u.idCard) && u.authStatus == 1) throw fail("该身份证已被认证");
            r.user.realName = name;
            r.user.idCard = card;
            r.user.authStatus = 1;
            return s.baseUrl() + "pages/verify/" + r.user.userId;
        });
        s.on("GET", "mall/p/user/senior", r -> m("ser", r.user.authStatus != 1 ? null
                : m("real_name", r.user.realName, "id_card", r.user.idCard)));
        s.on("GET", "mall/p/user/econtract", r -> {
            if (r.user.authStatus != 1) throw fail("请先完成实名认证");
            if (r.user.econtractSignStatus == 1) throw fail("电子合同已签署");
            return s.baseUrl() + "pages/econtract/" + r.user.userId;
        });
        s.on("POST", "mall/p/user/bindParentAccount", r -> {
            User p = s.userByName(r.need("parentUserName", "请输入主账号"));
            if (p == null) throw fail("主账号不存在");
            if (p == r.user) throw fail("不能绑定自己");
            if (r.user.parentId != null) throw fail("已绑定主账号");
            for (User c = p; c != null; c = c.parentId == null ? null : s.user(c.parentId))
                if (c == r.user) throw fail("不能绑定自己的子账号");
            if (!p.payPassword.equals(r.need("payPassword", "请输入主账号支付密码"))) throw fail("主账号支付密码错误");
            r.user.parentId = p.userId;
            return null;
        });
        s.on("GET", "mall/p/user/childUserList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User c : s.users)
                if (!c.deleted && r.user.userId.equals(c.parentId))
                    out.add(m("userId", c.userId, "userName", c.userName, "gameCountdown", countdown(c),
                            "assetsAmount", money(c.balance[1]), "treasureAmount", money(c.balance[1] + c.freeze[1])));
            return out;
        });
        s.on("GET", "mall/p/user/myInvitation", r -> {
            List<User> direct = invited(s, r.user, false), team = invited(s, r.user, true);
            double teamSum = 0, directSum = 0;
            double invite = s.commissionRates.get("invite").getAsDouble(), agent = s.commissionRates.get("agent").getAsDouble(),
                    partner = s.commissionRates.get("partner").getAsDouble();
            for (User u : team) teamSum += paid(s, u, false);
            for (User u : direct) directSum += paid(s, u, false);
            return m("invitationCode", r.user.invitationCode, "invitationLink", s.baseUrl() + "pages/register.html?code="
                            + r.user.invitationCode + "&uid=" + r.user.uid, "invitationInstructions", s.baseUrl() + "oss/invite-poster.png",
                    "teamNum", team.size(), "directInviteByUidNum", direct.size(),
                    "inviteCommission", money(directSum * invite), "agentCommission", money(r.user.centerLevel > 0 ? teamSum * agent : 0),
                    "partnerCommission", money(r.user.isPartner == 1 ? teamSum * partner : 0),
                    "expectedRevenue", money(directSum * invite), "groupCapitalFlowAmount", money(teamSum),
                    "minGroupCapitalFlowAmount", money(directSum), "couponCostYesterday", money(spentYesterday(s, r.user, 3)),
                    "shellCostYesterday", money(spentYesterday(s, r.user, 4)));
        });
        s.on("GET", "mall/p/user/recommendList/{type}", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : invited(s, r.user, r.integer("type", 2) == 1)) {
                int n = 0;
                for (Order o : s.orders) if (o.userId.equals(u.userId) && o.payTime != null) n++;
                double team = paid(s, u, false), today = paid(s, u, true);
                for (User t : invited(s, u, true)) {
                    team += paid(s, t, false);
                    today += paid(s, t, true);
                }
                out.add(m("userId", u.userId, "pic", u.pic, "nickName", u.nickName, "userMobile", mask(u.userMobile),
                        "orderNum", String.valueOf(n), "orderAmount", money(paid(s, u, false)), "teamPerformance", money(team),
                        "teamPerformanceToday", money(today), "userRegtime", u.created));
            }
            return page(out, r);
        });
        s.on("GET", "mall/notice/noticeList", r -> {
            List<Notice> out = new ArrayList<>(s.notices);
            out.sort((a, b) -> Long.compare(b.publishTime, a.publishTime));
            return page(out, r);
        });
    }

    static User newUser(ShopServer s, String name, String mobile, String password, String payPassword, User inviter) {
        User u = new User();
        u.userId = UUID.randomUUID().toString().replace("-", "");
        u.uid = String.valueOf(10000 + s.next());
        u.userName = name;
        u.nickName = name;
        u.userMobile = mobile;
        u.password = password;
        u.payPassword = payPassword;
        u.invitationCode = "GX" + u.uid;
        u.inviterId = inviter.userId;
        u.created = ShopServer.now();
        s.users.add(u);
        return u;
    }

    /** A code sent to this phone for this purpose, used once. */
    static void checkCode(ShopServer s, String mobile, int type, String code) {
        for (int i = s.smsOutbox.size() - 1; i >= 0; i--) {
            Sms sms = s.smsOutbox.get(i);
            if (sms.mobile.equals(mobile) && sms.type == type) {
                if (sms.used || !sms.code.equals(code)) break;
                sms.used = true;
                return;
            }
        }
        throw fail("验证码错误");
    }

    /** Issues a token; the reply is the UserBean JSON as a string, as the app parses it. */
    static String signIn(ShopServer s, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.userId);
        Map<String, Object> b = member(s, u);
        b.put("access_token", token);
        b.put("token_type", "bearer");
        b.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        b.put("expires_in", 7 * 24 * 3600);
        return s.gson.toJson(b);
    }

    static Map<String, Object> member(ShopServer s, User u) {
        List<Map<String, Object>> acc = new ArrayList<>();
        for (int c = 1; c <= 4; c++)
            acc.add(m("userId", u.userId, "id", c, "coinId", c, "balanceAmount", money(u.balance[c]), "freezeAmount",
                    money(u.freeze[c]), "status", 1, "created", u.created, "lastUpdateTime", ShopServer.now()));
        return m("uid", u.uid, "userId", u.userId, "userName", u.userName, "nickName", u.nickName, "pic", u.pic,
                "userMobile", u.userMobile, "level", u.level, "centerLevel", u.centerLevel, "isPartner", u.isPartner,
                "gameCountdown", countdown(u), "enabled", true, "authStatus", u.authStatus,
                "econtractSignStatus", u.econtractSignStatus, "realName", u.realName, "idCard", u.idCard,
                "invitationStatus", u.inviterId == null ? "0" : "1", "accountList", acc);
    }

    /** Seconds of game time left (negative once over; 0 for a member who never joined a game, gameEnd 0). */
    static int countdown(User u) {
        return u.gameEnd == 0 ? 0 : (int) Math.ceil((u.gameEnd - System.currentTimeMillis()) / 1000.0);
    }

    /** Users invited directly, or (team) everyone below in the invitation tree. */
    static List<User> invited(ShopServer s, User top, boolean team) {
        List<User> out = new ArrayList<>();
        for (User u : s.users)
            if (!u.deleted && top.userId.equals(u.inviterId)) {
                out.add(u);
                if (team) out.addAll(invited(s, u, true));
            }
        return out;
    }

    /** Sum paid by a user's orders (today only, or all), refunded ones left out. */
    static double paid(ShopServer s, User u, boolean today) {
        double sum = 0;
        for (Order o : s.orders)
            if (o.userId.equals(u.userId) && o.payTime != null && o.status != 9 && (!today || o.payTime.startsWith(ShopServer.now().substring(0, 10))))
                sum += o.actualTotal;
        return sum;
    }

    /** What went out of a user's coin account yesterday, by the wallet logs. */
    static double spentYesterday(ShopServer s, User u, int coinId) {
        String day = java.time.LocalDate.now().minusDays(1).toString();
        double sum = 0;
        for (Log l : s.logs)
            if (l.userId.equals(u.userId) && l.coinId == coinId && l.direction == 2 && l.created.startsWith(day)) sum += l.amount;
        return sum;
    }

    static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
