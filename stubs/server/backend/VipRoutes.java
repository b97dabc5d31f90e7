/* Backend stand-in (see Backend.java): the paths of membership. */
package backend;

import static backend.Routes.*;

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
import java.util.concurrent.atomic.AtomicInteger;

public class VipRoutes {
    /** Alipay orders made for each user id, oldest first; none is ever marked paid here. */
    static final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    private static final AtomicInteger serial = new AtomicInteger(1);

    static void install(Backend b) {
        b.route("app/pay/newgetmoney", r -> ok(seed("vip").get("offer")));
        b.route("app/pay/getmoney", r -> ok(str(seed("vip").getAsJsonObject("offer"), "vip_money")));
        // The VIP card picture the price page shows
        b.route("public/uploads/vip/vip.png", r -> png(r.path));
        b.route("app/pay/zfb_pay", r -> order(r, "VIP会员", str(seed("vip").getAsJsonObject("offer"), "vip_money")));
        // Card activation is decided by the card issuer's licence server, which cannot be had here: every card is refused.
        b.route("app/card/recharge", r -> user(r) == null ? notLoggedIn() : m("code", "400", "msg", "卡号或卡密无效，激活失败"));
    }

    /** The new-user trial's order (app/newpay/zfb_pay type 12, routed in LifeRoutes). */
    static Map<String, Object> trial(Backend.Request r) {
        return order(r, "新手体验", str(seed("vip").getAsJsonObject("offer"), "doc_money"));
    }

    /** An unpaid order and its Alipay order string (under "data" and "result": the app reads either). */
    private static Map<String, Object> order(Backend.Request r, String subject, String amount) {
        User u = user(r);
        if (u == null) {
            return notLoggedIn();
        }
        JsonObject s = seed("vip");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + serial.getAndIncrement();
        String biz = Backend.GSON.toJson(m("out_trade_no", no, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        // The sign field is a fixed word rather than an RSA2 signature over the other fields,
        // which Alipay checks on a real order string, so Alipay would refuse this one.
        String info = "app_id=" + str(s, "app_id") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + URLEncoder.encode(str(s, "notify_url"), StandardCharsets.UTF_8)
                + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), StandardCharsets.UTF_8)
                + "&version=1.0&sign=unsigned";
        orders.computeIfAbsent(u.id, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(m("out_trade_no", no, "type", r.param("type"), "subject", subject, "amount", amount, "paid", false));
        return m("code", 200, "msg", "成功", "data", info, "result", info);
    }

    /** For tests only: the orders made by a phone's account. */
    public static List<Map<String, Object>> orders(String phone) {
        List<Map<String, Object>> list = orders.get(users.get(phone).id);
        return list == null ? new ArrayList<>() : list;
    }

    /** For tests only (no route calls it): makes a phone's account a member (2) or not (1). */
    public static void setLevel(String phone, int level) {
        users.get(phone).level = level;
    }
}
