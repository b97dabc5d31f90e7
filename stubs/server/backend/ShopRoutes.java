/* Backend stand-in (see Backend.java): the paths of shopping and coupons. */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShopRoutes {
    /** Ids of users who finished the PDD authorisation; that happens in the PDD app, so only tests add to it. */
    private static final Set<String> pddAuthorised = ConcurrentHashMap.newKeySet();
    /** Per user id: the Taobao orders the app reported (App/My/taobao_order), newest first. */
    private static final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    /** Per user id: the Taobao goods whose detail was asked last (the order the user went on to pay). */
    private static final Map<String, JsonObject> lastSeen = new ConcurrentHashMap<>();
    /** Platform of a seed good by its code: 1 Taobao, 2 Tmall, 3 PDD, 6 JD. */
    private static final Map<String, Object> PLATFORMS = m("1", "淘宝", "2", "天猫", "3", "拼多多", "6", "京东");

    /** For tests: the user of this phone number has authorised PDD (in the PDD app). */
    public static void authorisePdd(String phone) {
        pddAuthorised.add(users.get(phone).id);
    }

    static void install(Backend b) {
        b.route("App/Index/hotso", r -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (JsonElement w : seed("home").getAsJsonArray("hotwords")) {
                words.add(m("name", w.getAsString()));
            }
            return m("code", 200, "result", words);
        });
        // "1": authorised; otherwise the PDD page where the user authorises
        b.route("app/index/record", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(pddAuthorised.contains(u.id) ? "1"
                    : "https://mobile.yangkeduo.com/app.html?launch_url=auth.html%3Fuid%3D" + u.id);
        });
        // Goods of a platform (goods_type) whose title holds every word of the keyword (empty: all), by category and sort
        Backend.Route translate = r -> {
            String type = r.param("goods_type"), cate = r.param("cate_id");
            String[] words = r.param("keyword").trim().split("\\s+");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject g : page(goods(g -> str(g, "platform").equals(type) && (cate.isEmpty() || str(g, "cate").equals(cate))
                    && containsAll(str(g, "title"), words), r.param("sort")), r, 10)) {
                // The search list (POST) reads the shop as an object, a platform's goods (GET) as its name
                Object shop = r.method.equals("GET") ? str(g, "shop") : m("shop_title", str(g, "shop"), "type", PLATFORMS.get(str(g, "platform")));
                out.add(m("goods_type", rowType(g), "num_iid", str(g, "id"), "title", str(g, "title"), "pict_url", str(g, "pic"),
                        "price", reservePrice(g), "coupon_price", str(g, "price"), "coupon_money", money(str(g, "coupon")),
                        "month_sales", str(g, "sales"), "fanli_money", str(g, "tk"), "coupon_click_url", couponUrl(g),
                        "contont", Collections.singletonList(str(g, "pic")), "shop", shop,
                        "jd_detail", str(g, "platform").equals("6") ? "https://item.jd.com/" + str(g, "id") + ".html" : ""));
            }
            return m("code", 200, "msg", "", "page", nextPage(r), "result", out);
        };
        // App/spend/translate: the search list (POST) and a platform's goods (GET, written APP/spend/translate)
        b.route("App/spend/translate", translate);
        b.route("App/SpendMoney/translate", translate);
        b.route("App/SpendMoney/goodsDetails", r -> {
            JsonObject g = null;
            for (JsonObject s : list("home", "goods")) {
                g = str(s, "id").equals(r.param("num_iid")) ? s : g;
            }
            if (g == null) {
                return m("code", "400", "msg", "商品已下架");
            }
            User u = user(r);
            if (u != null && taobao(g)) {
                lastSeen.put(u.id, g);
            }
            String platform = str(g, "platform");
            return ok(m("goods_type", platform.equals("6") ? 3 : Integer.parseInt(rowType(g)), "title", str(g, "title"),
                    "reserve_price", reservePrice(g), "coupon_price", str(g, "price"), "coupon_money", money(str(g, "coupon")),
                    "month_sales", str(g, "sales"), "provcity", str(g, "city"), "coupon_click_url", couponUrl(g),
                    "contont", Collections.singletonList(str(g, "pic")), "pict_url", Collections.singletonList(str(g, "pic")),
                    "shop", m("shop_type", platform.equals("1") ? "C" : platform.equals("2") ? "B" : "", "shop_title", str(g, "shop"),
                            "type", PLATFORMS.get(platform), "pict_url", "")));
        });
        // The Taobao session key of the user, before a coupon link opens
        b.route("app/main/update_user", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            u.sessionKey = r.param("sessionkey");
            return m("code", "200", "msg", "授权成功");
        });
        // A paid Taobao order the app reports: it joins the user's orders (type 1)
        b.route("App/My/taobao_order", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject g = lastSeen.get(u.id);
            orders.computeIfAbsent(u.id, id -> Collections.synchronizedList(new ArrayList<>())).add(0, m("order_type", "1",
                    "order_sn", r.param("order_sn"), "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "order_state", "已付款", "good_title", g == null ? "" : str(g, "title"), "pict_url", g == null ? "" : str(g, "pic"),
                    "amount_pay", g == null ? "" : str(g, "price")));
            return m("code", "200", "msg", "订单已提交");
        });
        // My orders of one type (1 Taobao, 2 PDD, 3 JD), paged
        b.route("app/youfind/neworder", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : orders.getOrDefault(u.id, Collections.emptyList())) {
                if (o.get("order_type").equals(r.param("type"))) {
                    mine.add(o);
                }
            }
            return ok(page(mine, r, 10));
        });
    }

    private static boolean containsAll(String title, String[] words) {
        for (String w : words) {
            if (!title.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** The goods type of a list row, which the detail screen takes the buying way by: "1" Taobao/Tmall, "2" PDD, "6" JD. */
    private static String rowType(JsonObject g) {
        String platform = str(g, "platform");
        return platform.equals("3") ? "2" : platform.equals("6") ? "6" : "1";
    }

    private static String reservePrice(JsonObject g) {
        return String.format("%.2f", num(str(g, "price")) + num(str(g, "coupon")));
    }

    private static String couponUrl(JsonObject g) {
        switch (str(g, "platform")) {
            case "3":
                return "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=" + str(g, "id");
            case "6":
                return "https://union-click.jd.com/jdc?d=" + str(g, "id");
            default:
                return "https://uland.taobao.com/coupon/edetail?itemId=" + str(g, "id");
        }
    }
}
