/*
 * Backend stand-in (see Backend.java): the paths of privileges, top-ups and bill payment.
 * It keeps per user (by id) the top-up and bill orders the app creates; every order stays unpaid,
 * as no route reports a payment.
 */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LifeRoutes {
    /** Orders by user id, newest first: video/QQ top-ups and water/power/gas bills. */
    private static final Map<String, List<Map<String, Object>>> media = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> bills = new ConcurrentHashMap<>();
    private static final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 100000000L * 100);

    static void install(Backend b) {
        // The privilege tabs and each tab's entries
        b.route("app/index/classthird", r -> ok(seed("life").get("tabs")));
        b.route("app/index/secondclass", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : list("life", "privileges")) {
                if (str(p, "tab").equals(r.param("id"))) {
                    out.add(p);
                }
            }
            return ok(m("data", out));
        });

        // Video/QQ membership top-ups
        b.route("app/video/type_index", r -> {
            JsonElement product = seed("life").getAsJsonObject("media").get(r.param("type"));
            return product == null ? m("code", "400", "msg", "暂无该类商品") : m("code", "200", "msg", "成功", "data", product);
        });
        b.route("app/video/recharge", r -> {
            User u = user(r);
            JsonObject[] item = mediaItem(r.param("video_id"));
            if (u == null) {
                return notLoggedIn();
            } else if (u.level == 1) {
                return notMember();
            } else if (item == null) {
                return m("code", "400", "msg", "商品不存在");
            }
            String sn = orderSn("V");
            orders(media, u).add(0, m("order_sn", sn, "name", str(item[0], "name"), "account", r.param("phone"),
                    "type_name", str(item[1], "type_name") + str(item[2], "name"), "pay_money", str(item[2], "paymoney"),
                    "pay_status", 1, "create_time", now(), "pay_time", "", "status", 0));
            return ok(m("order_sn", sn));
        });
        // The app sends only the order number here, so the order is looked up among all users'.
        b.route("app/payment/get_pay", r -> {
            Map<String, Object> order = null;
            for (User u : users.values()) {
                order = order == null ? find(media, u, r.param("order_sn")) : order;
            }
            if (order == null || !r.param("mode").equals("alipay")) {
                return m("code", 400, "msg", order == null ? "订单不存在" : "暂不支持该支付方式");
            }
            return m("code", 200, "msg", "成功", "result", alipayOrder(order, text(order, "name") + text(order, "type_name")));
        });
        b.route("app/video/lists", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(orders(media, u));
        });

        // The coupon pages by the tile's ad id
        b.route("app/kcoupon/getallurl", r -> {
            JsonElement url = seed("life").getAsJsonObject("coupons").get(r.param("id"));
            return user(r) == null ? notLoggedIn() : url == null ? m("code", "400", "msg", "活动已结束") : ok(m("url", url));
        });

        // Water (1), power (2) and gas (3) bills
        b.route("app/water/getcompany", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            // The last bill of this kind fills the form again; nothing is bound, so it stays editable.
            String type = r.param("type");
            synchronized (orders(bills, u)) {
                for (Map<String, Object> o : orders(bills, u)) {
                    if (o.get("type").equals(type)) {
                        return ok(m("can_operation", "1", "city", o.get("city"), "company_name", o.get("company"), "account", o.get("account")));
                    }
                }
            }
            JsonElement company = seed("life").getAsJsonObject("companies").get(type);
            return ok(m("can_operation", "1", "city", "", "company_name", company == null ? "" : company.getAsString(), "account", ""));
        });
        b.route("app/travel/text", r -> ok(seed("life").get("hint")));
        b.route("app/water/addorder", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            } else if (u.level == 1) {
                return notMember();
            }
            String missing = r.param("city").isEmpty() ? "请选择缴费单位" : r.param("account").isEmpty() ? "请输入缴费户号"
                    : num(r.param("money")) <= 0 ? "请输入正确的充值金额" : null;
            if (missing != null) {
                return m("code", "400", "msg", missing);
            }
            String sn = orderSn("W");
            // Bill orders live only in this in-memory list. Their pay_status never changes,
            // because no route here marks an order as paid.
            orders(bills, u).add(0, m("order_sn", sn, "type", r.param("type"), "city", r.param("city"), "company", r.param("company"),
                    "account", r.param("account"), "money", String.format("%.2f", num(r.param("money"))),
                    "pay_money", String.format("%.2f", num(r.param("money"))), "add_time", now(), "statusname", "待支付"));
            return ok(m("order_sn", sn));
        });
        // type 3 is a bill order (oilorderid carries its number); type 12 is the membership trial.
        b.route("app/newpay/zfb_pay", r -> {
            if (r.param("type").equals("12")) {
                return VipRoutes.trial(r);
            }
            User u = user(r);
            Map<String, Object> order = u == null || !r.param("type").equals("3") ? null : find(bills, u, r.param("oilorderid"));
            if (order == null) {
                return m("code", 400, "msg", u == null ? "请先登录" : "订单不存在");
            }
            return m("code", 200, "msg", "成功", "result", alipayOrder(order, "生活缴费-" + order.get("account")));
        });
        b.route("app/water/orderlist", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(page(orders(bills, u), r, 10));
        });
    }

    private static Map<String, Object> notMember() {
        return m("code", "10086", "msg", "对不起，您还不是会员");
    }

    private static List<Map<String, Object>> orders(Map<String, List<Map<String, Object>>> all, User u) {
        return all.computeIfAbsent(u.id, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's order by its number, or null. */
    private static Map<String, Object> find(Map<String, List<Map<String, Object>>> all, User u, String sn) {
        List<Map<String, Object>> list = orders(all, u);
        synchronized (list) {
            for (Map<String, Object> o : list) {
                if (o.get("order_sn").equals(sn)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The product of a top-up id: {product, its type, the price}, or null. */
    private static JsonObject[] mediaItem(String id) {
        for (Map.Entry<String, JsonElement> product : seed("life").getAsJsonObject("media").entrySet()) {
            for (JsonElement type : product.getValue().getAsJsonObject().getAsJsonArray("list")) {
                for (JsonElement price : type.getAsJsonObject().getAsJsonArray("type")) {
                    if (price.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return new JsonObject[]{product.getValue().getAsJsonObject(), type.getAsJsonObject(), price.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private static String text(Map<String, Object> o, String key) {
        return String.valueOf(o.get(key));
    }

    /** An app-pay order string in Alipay's form (the signature is a placeholder: no real merchant key here). */
    private static String alipayOrder(Map<String, Object> order, String subject) {
        String biz = Backend.GSON.toJson(m("out_trade_no", order.get("order_sn"), "total_amount", order.get("pay_money"),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        // The order string is only built and returned; nothing here contacts Alipay. app_id is a
        // fixed value, and no route in this file serves the notify_url path.
        return "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc("http://app-server.example/app/payment/notify") + "&sign_type=RSA2&timestamp=" + enc(now())
                + "&version=1.0&sign=" + enc("STANDIN_SIGNATURE");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String orderSn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + serial.incrementAndGet();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
