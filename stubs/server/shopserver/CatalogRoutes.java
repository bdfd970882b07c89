// Part of the shop server stand-in: start calls, home, catalog, goods detail, reviews, browse
// history, brand join, the app version, and the files it serves (storage, pages, apk).
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.page;

class CatalogRoutes {
    static final String TEA = "茶叶专区";

    static void register(ShopServer s) {
        s.on("GET", "mall/home/guide/page", r -> ads(s, "guide"));
        s.on("GET", "mall/home/masking/page", r -> {
            List<Ad> out = ads(s, "masking");
            out.removeIf(a -> a.readBy.contains(reader(r)));
            return out;
        });
        s.on("GET", "mall/home/banner/page", r -> ads(s, "banner"));
        s.on("GET", "mall/home/promotion/page", r -> ads(s, "promotion"));
        s.on("GET", "mall/home/readingMasking/{imgId}", r -> {
            for (Ad a : ads(s, "masking")) if (a.imgId == r.integer("imgId", 0)) a.readBy.add(reader(r));
            return null;
        });
        s.on("GET", "mall/config/onLineSwitch", r -> s.onLineSwitch);
        s.on("GET", "mall/config/updateAndroid", r -> {
            Map<String, Object> v = s.gson.fromJson(s.version, Map.class);
            v.put("version", s.version.get("version").getAsInt());
            v.put("forceUpdate", s.version.get("forceUpdate").getAsInt());
            v.put("url", s.baseUrl() + "apk/" + s.version.get("apk").getAsString());
            return v;
        });
        s.on("GET", "mall/category/categoryInfo", r -> cats(s, c -> c.parentId == 0));
        s.on("GET", "mall/category/categoryInfoOfTea", r -> cats(s, c -> isTea(s, c.categoryId) && c.parentId != 0));
        s.on("GET", "mall/prod/pageProd", r -> {
            int cat = r.integer("categoryId", -1);
            return page(goods(s, p -> p.categoryId == cat || parentOf(s, p.categoryId) == cat), r);
        });
        s.on("GET", "mall/prod/pageProdOfTea", r -> page(goods(s, p -> isTea(s, p.categoryId)), r));
        s.on("GET", "mall/prod/pageProdOfProductZone", r -> page(goods(s, p -> p.productZone == 1), r));
        s.on("GET", "mall/prod/pageProdOfCouponOrShellOrGame", r -> page(goods(s, p ->
                r.integer("activityZone", 0) == 1 && p.activityZone == 1 || r.integer("autumnZone", 0) == 1 && p.autumnZone == 1
                        || r.integer("freshZone", 0) == 1 && p.freshZone == 1 || r.integer("newZone", 0) == 1 && p.newZone == 1), r));
        s.on("GET", "mall/search/searchProdPage", r -> {
            String name = r.need("prodName", "请输入商品名称");
            return page(goods(s, p -> p.prodName.contains(name)), r);
        });
        s.on("GET", "mall/prod/prodInfo", r -> stocked(s.goods(r.integer("prodId", 0))));
        s.on("GET", "mall/prodComm/prodCommData", r -> {
            List<Comment> all = comments(s, r.integer("prodId", 0), -1);
            double sum = 0;
            for (Comment c : all) sum += c.score;
            int praise = comments(s, r.integer("prodId", 0), 0).size();
            return m("number", all.size(), "praiseNumber", praise, "secondaryNumber", comments(s, r.integer("prodId", 0), 1).size(),
                    "negativeNumber", comments(s, r.integer("prodId", 0), 2).size(), "picNumber", comments(s, r.integer("prodId", 0), 3).size(),
                    "averageScore", all.isEmpty() ? 0 : ShopServer.r2(sum / all.size()),
                    "positiveRating", all.isEmpty() ? 0 : praise * 100 / all.size());
        });
        s.on("GET", "mall/p/prodComm/prodCommPageByProd", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : comments(s, r.integer("prodId", 0), r.integer("evaluate", -1))) {
                out.add(m("prodCommId", c.prodCommId, "pic", c.pic, "nickName", c.nickName, "recTime", c.recTime, "score", c.score,
                        "content", c.content, "pics", c.pics, "videos", c.videos, "clickNum", c.likers.size(),
                        "click", c.likers.contains(r.user.userId)));
            }
            return page(out, r);
        });
        s.on("PUT", "mall/p/prodCommSubmit/saveClickPage", r -> {
            for (Comment c : s.comments)
                if (c.prodCommId == r.integer("prodCommId", 0)) {
                    if (!c.likers.remove(r.user.userId)) c.likers.add(r.user.userId);
                    return null;
                }
            throw fail("评价不存在");
        });
        s.on("GET", "mall/p/recordClick/save", r -> {
            int prodId = r.integer("prodId", 0);
            s.goods(prodId);
            s.browse.removeIf(b -> b.get("userId").equals(r.user.userId) && b.get("prodId").equals(prodId));
            s.browse.add(0, m("userId", r.user.userId, "prodId", prodId, "categoryId", r.integer("categoryId", 0),
                    "type", r.integer("type", 2), "time", ShopServer.now()));
            return null;
        });
        s.on("GET", "mall/p/recordClick/productsList", r -> {
            List<Goods> seen = new ArrayList<>();
            for (Map<String, Object> b : s.browse)
                if (b.get("userId").equals(r.user.userId)) {
                    Goods p = s.goods((Integer) b.get("prodId"));
                    if (p.status == 1) seen.add(stocked(p));
                }
            return page(seen, r);
        });
        s.on("PUT", "mall/p/user/joinUs", r -> {
            int type = r.integer("joinType", 0);
            if (type < 1 || type > 3) throw fail("请选择加盟类型");
            String name = r.need("name", "请输入企业名称"), phone = r.need("phone", "请输入联系电话");
            s.joinApplications.add(m("userId", r.user.userId, "joinType", type, "name", name, "phone", phone,
                    "remark", r.need("remark", "请输入留言"), "time", ShopServer.now()));
            return null;
        });
    }

    static String reader(Req r) {
        return r.user == null ? "" : r.user.userId;
    }

    static List<Ad> ads(ShopServer s, String kind) {
        List<Ad> out = new ArrayList<>();
        for (Ad a : s.ads) if (a.kind.equals(kind)) out.add(a);
        out.sort((a, b) -> a.seq - b.seq);
        return out;
    }

    static List<Category> cats(ShopServer s, Predicate<Category> p) {
        List<Category> out = new ArrayList<>();
        for (Category c : s.categories) if (p.test(c)) out.add(c);
        return out;
    }

    static int parentOf(ShopServer s, int categoryId) {
        Category c = s.category(categoryId);
        return c == null ? 0 : c.parentId;
    }

    static boolean isTea(ShopServer s, int categoryId) {
        Category c = s.category(categoryId);
        for (int i = 0; c != null && i < 5; i++, c = s.category(c.parentId)) if (TEA.equals(c.categoryName)) return true;
        return false;
    }

    /** On-sale goods matching the filter, with their stock summed from the SKUs. */
    static List<Goods> goods(ShopServer s, Predicate<Goods> p) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : s.goods) if (g.status == 1 && p.test(g)) out.add(stocked(g));
        return out;
    }

    static Goods stocked(Goods g) {
        g.totalStocks = 0;
        for (Sku k : g.skuList) g.totalStocks += k.stocks;
        return g;
    }

    /** evaluate: -1 all, 0 good (4–5 stars), 1 middling (3), 2 bad (1–2), 3 with pictures; newest first. */
    static List<Comment> comments(ShopServer s, int prodId, int evaluate) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.prodId != prodId) continue;
            boolean ok = evaluate == 0 ? c.score >= 4 : evaluate == 1 ? c.score == 3 : evaluate == 2 ? c.score <= 2
                    : evaluate != 3 || c.pics != null && !c.pics.isEmpty();
            if (ok) out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    /** Files: PUT/GET oss/<key> (storage), GET pages/<name> (static and signing pages), GET apk/<name>. */
    static Object[] file(ShopServer s, Req r) {
        if (r.path.startsWith("oss/")) {
            String key = r.path.substring(4);
            if (r.method.equals("PUT") || r.method.equals("POST")) {
                s.oss.put(key, r.raw);
                return new Object[]{"text/plain", (s.baseUrl() + r.path).getBytes(StandardCharsets.UTF_8)};
            }
            byte[] b = s.oss.get(key);
            return b == null ? null : new Object[]{key.endsWith(".mp4") ? "video/mp4" : "image/png", b};
        }
        if (r.path.startsWith("apk/"))
            return r.path.equals("apk/" + s.version.get("apk").getAsString())
                    ? new Object[]{"application/vnd.android.package-archive", ("PK\3\4 galaxy " + s.version.get("versionNumber").getAsString()).getBytes()} : null;
        String name = r.path.substring(6), html = null;
        if (s.pages.has(name)) html = s.pages.get(name).getAsString();
        else if (name.startsWith("econtract/")) {
            User u = s.user(name.substring(10));
            if (u == null) return null;
            if ("sign".equals(r.query.get("do"))) u.econtractSignStatus = 1;
            html = u.econtractSignStatus == 1 ? "<h3>电子合同已签署</h3>" : "<h3>电子合同</h3><p>" + u.realName + " 与平台的服务协议</p><a href=\"?do=sign\">签署</a>";
        } else if (name.startsWith("verify/")) {
            User u = s.user(name.substring(7));
            if (u == null) return null;
            html = "<h3>实名认证</h3><p>" + (u.authStatus == 1 ? "已认证：" + u.realName : "未认证") + "</p>";
        }
        return html == null ? null : new Object[]{"text/html;charset=utf-8",
                ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8)};
    }
}
