/* Backend stand-in (see Backend.java): the paths the app calls and the in-memory state behind them. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Routes {
    /** The review-mode switch App/System/control answers as is_show (the app's ON_LINE); tests may set it. */
    public static volatile boolean onLine = false;
    /** The newest version on offer; "" means the app's own version is the newest. */
    public static volatile String latestVersion = "";
    /** Whether the offered update is forced (qianggeng 1: the dialog cannot be cancelled). */
    public static volatile boolean forceUpdate = false;

    /** One account, made by the first SMS login of a phone number. */
    static class User {
        final String phone;
        final String id;
        String token = "", nickname = "", avatar = "", sessionKey = "", giveMoney = "1";
        /** 1 = not a member, 2 = VIP; experience = consult credits. A new user has neither. */
        int level = 1, experience = 0, doctorUnread = 0;
        /** Until the second login. */
        boolean isNew = true;
        String endTime = "";
        final Map<String, String> money = new LinkedHashMap<>();
        final List<Map<String, Object>> notices = Collections.synchronizedList(new ArrayList<>());

        User(String phone, String id) {
            this.phone = phone;
            this.id = id;
            for (String k : new String[]{"balance", "dbalance", "totalbalance", "buy_balance", "buy_dbalance", "buy_totalbalance"}) {
                money.put(k, "0.00");
            }
            money.put("text", "余额满10元可提现");
        }
    }

    static final Map<String, User> users = new ConcurrentHashMap<>();
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, String> cids = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(10000);
    private static final Map<String, JsonObject> seeds = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** The SMS code last sent to a phone and not yet used, or null. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    static void install(Backend b) {
        // Start-up and login
        b.route("App/System/control", r -> {
            boolean update = !latestVersion.isEmpty() && newer(latestVersion, r.param("versions"));
            return m("code", update ? 201 : 200, "msg", update ? "有新版本" : "已是最新版本", "is_show", onLine,
                    "qianggeng", update && forceUpdate ? 1 : 0, "qianggeng_info", update ? "发现新版本 " + latestVersion + "，请更新后使用" : "",
                    "down_link", update ? "http://app.example/download/hkang_" + latestVersion + ".apk" : "");
        });
        b.route("App/Main/show", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(m("experience", u.experience, "give_money", u.giveMoney, "ali_account", AccountRoutes.alipay(u, 1),
                    "name", AccountRoutes.alipay(u, 0), "avatar", u.avatar, "nick_name", u.nickname, "phone", u.phone, "is_new", u.isNew ? "1" : "0",
                    "level", u.level, "grade_name", u.level == 2 ? "VIP会员" : "普通用户", "end_time", u.endTime));
        });
        b.route("app/Doctor/login", r -> user(r) == null ? notLoggedIn() : m("code", "200", "msg", "成功"));
        b.route("app/push/updatecid", r -> {
            if (user(r) == null) {
                return notLoggedIn();
            }
            cids.put(r.param("token"), r.param("cid"));
            return m("code", "200", "msg", "成功");
        });
        b.route("app/login/send", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return m("code", 0, "msg", "手机号不合法");
            }
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            codes.put(phone, code);
            // The code is only printed to this server's console, not sent as a text message; tests
            // can read it through lastCode instead.
            System.out.println("[SMS to " + phone + "] 您的验证码是 " + code + "，请勿泄露给他人。");
            return m("code", "200", "msg", "发送成功");
        });
        b.route("app/login/a_quick_login", r -> {
            String phone = r.param("phone");
            String code = codes.get(phone);
            if (code == null || !code.equals(r.param("captcha"))) {
                return m("code", "400", "msg", code == null ? "请先获取验证码" : "验证码错误");
            }
            codes.remove(phone);
            boolean created = !users.containsKey(phone);
            User u = users.computeIfAbsent(phone, p -> welcome(new User(p, String.valueOf(ids.incrementAndGet()))));
            u.isNew = created;
            tokens.remove(u.token);
            u.token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(u.token, phone);
            cids.put(u.token, r.param("cid"));
            return m("code", "200", "msg", "登录成功", "result", m("token", u.token, "id", u.id, "is_new", u.isNew ? "1" : "0",
                    "level", String.valueOf(u.level), "avatar", u.avatar, "give_money", u.giveMoney, "phone", u.phone));
        });

        // Main screen: tab labels and the notice badge
        b.route("app/help/icon_text", r -> m("code", 200, "result", seed("home").get("tabs")));
        b.route("app/push/is_haveing", r -> {
            User u = user(r);
            int system = 0;
            if (u != null) {
                synchronized (u.notices) {
                    for (Map<String, Object> n : u.notices) {
                        system += n.get("is_read").equals(0) ? 1 : 0;
                    }
                }
            }
            return ok(m("doctor_notict", String.valueOf(u == null ? 0 : u.doctorUnread), "system_notict", String.valueOf(system)));
        });

        // Doctor tab
        b.route("app/doctor/middle_banners", r -> ok(seed("doctor").get("buttons")));
        b.route("app/doctor/hkbanner", r -> ok(seed("doctor").get("banners")));
        b.route("app/Doctor/get_clinic_name", r -> ok(seed("doctor").get("clinics")));
        b.route("app/doctor/doctorone", r -> ok(doctors(d -> d.get("top").getAsInt() == 1)));
        b.route("app/doctor/look_doctor_byclinic", r -> {
            String clinic = r.param("clinic_id");
            return ok(page(doctors(d -> clinic.isEmpty() || clinic.equals("0") || d.get("clinic_id").getAsString().equals(clinic)), r, 10));
        });

        // Fuel tab
        b.route("app/oil/where_data", r -> ok(seed("oil").get("grades")));
        b.route("app/oil/newlist_data", r -> {
            String grade = r.param("oil_num");
            double lat = num(r.param("latitude")), lng = num(r.param("longitude"));
            List<JsonObject> stations = new ArrayList<>();
            for (JsonObject s : list("oil", "stations")) {
                if (s.getAsJsonObject("prices").has(grade)) {
                    stations.add(s);
                }
            }
            // type "0": nearest first; "1": cheapest first
            boolean byPrice = r.param("type").equals("1");
            stations.sort(Comparator.comparingDouble(s -> byPrice ? price(s, grade, 1) : km(lat, lng, s)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject s : page(stations, r, 10)) {
                double km = km(lat, lng, s);
                out.add(m("oil_type", s.get("oil_type").getAsInt(), "gasName", str(s, "gasName"), "gasId", str(s, "gasId"),
                        "gasAddressLatitude", str(s, "lat"), "gasAddressLongitude", str(s, "lng"),
                        "priceYfq", String.format("%.2f", price(s, grade, 1)), "oilName", grade + "#",
                        "juli", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km),
                        "cheap_money", String.format("%.2f元", price(s, grade, 0) - price(s, grade, 1)),
                        "gasAddress", str(s, "gasAddress"), "gasLogoSmall", str(s, "gasLogoSmall")));
            }
            return ok(out);
        });

        // Discover tab: category pager, home page, category pages
        b.route("App/SpendMoney/category", r -> {
            JsonElement types = seed("home").getAsJsonObject("types").get(r.param("goods_type"));
            return m("code", 200, "result", types == null ? new JsonArray() : types);
        });
        b.route("App/Index/hkbanner", r -> m("code", 200, "msg", "", "data", seed("home").get("banners")));
        b.route("App/Index/generally", r -> ok(products(page(goods(Routes::taobao, "11"), r, 4))));
        b.route("App/index/lastcoupons", r -> ok(m("products", products(page(goods(g -> taobao(g) && !str(g, "coupon").equals("0"), "0"), r, 10)))));
        b.route("App/index/goodthing", r -> ok(seed("home").get("goodthings")));
        // No articles are published here: the list is empty.
        b.route("App/article/lists", r -> ok(new ArrayList<>()));
        b.route("App/index/categorys", r -> ok(seed("home").get("cates")));
        b.route("app/index/videolist", r -> ok(seed("home").get("videos")));
        b.route("app/index/notice_banner", r -> ok(seed("home").get("pics")));
        b.route("App/SpendMoney/hdkcategoods", r -> {
            String cate = r.param("cate_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject g : page(goods(g -> taobao(g) && (cate.isEmpty() || cate.equals("0") || str(g, "cate").equals(cate)), r.param("sort")), r, 10)) {
                out.add(m("title", str(g, "title"), "num_iid", str(g, "id"), "goods_type", "1", "pict_url", str(g, "pic"),
                        "month_sales", str(g, "sales"), "coupon_price", str(g, "price"), "coupon_money", money(str(g, "coupon")), "fanli_money", str(g, "tk")));
            }
            // page: the page to ask for next (the goods list opened from a banner pages by it)
            return m("code", 200, "msg", "", "page", nextPage(r), "result", out);
        });

        // Mine tab
        b.route("app/help/my_center", r -> m("code", 200, "result", seed("mine").get("menu")));
        b.route("app/pay/new_getmoney", r -> {
            User u = user(r);
            JsonObject android = seed("mine").getAsJsonObject("up").deepCopy();
            // show 1: the new-user block (trial + upgrade) for a non-member; otherwise upgrade only
            android.addProperty("show", u == null || u.level == 1 ? 1 : 0);
            return ok(m("android", android));
        });
        b.route("app/main/hk_account_money", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(u.money);
        });
        b.route("app/index/text", r -> ok(seed("mine").get("service")));
        b.route("app/main/updatetborder", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            u.sessionKey = r.param("sessionkey");
            return m("code", "200", "msg", "授权成功");
        });

        // Bill payment: the cities served, in the server's own order
        b.route("app/water/getregionlist", r -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            // The cities are a fixed list; none of them depends on the request or on the seed
            // files.
            for (String name : new String[]{"上海", "重庆", "北京", "武汉", "长沙", "杭州", "广州"}) {
                cities.add(m("name", name));
            }
            return ok(cities);
        });
        // Pictures: http://app.example/img/<name>.png, one solid colour per name
        b.route("img/*", r -> images.computeIfAbsent(r.path, Routes::png));

        // Accounts that exist before the first login (seed/users.json)
        for (JsonObject s : list("users", "users")) {
            User u = new User(str(s, "phone"), String.valueOf(ids.incrementAndGet()));
            u.isNew = false;
            u.nickname = str(s, "nick_name");
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("money").entrySet()) {
                u.money.put(e.getKey(), e.getValue().getAsString());
            }
            users.put(u.phone, welcome(u));
        }
        AccountRoutes.install(b);
        VipRoutes.install(b);
        DoctorRoutes.install(b);
        OilRoutes.install(b);
        ShopRoutes.install(b);
        LifeRoutes.install(b);
        HostRoutes.install(b);
    }

    static User user(Backend.Request r) {
        String phone = tokens.get(r.param("token"));
        return phone == null ? null : users.get(phone);
    }

    private static User welcome(User u) {
        u.notices.add(m("id", ids.incrementAndGet(), "name", "系统通知", "contont", "欢迎加入！在线问医、加油优惠、领券购物，尽在“发现”与“我的”。",
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "is_read", 0));
        return u;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object result) {
        return m("code", "200", "msg", "成功", "result", result);
    }

    static Map<String, Object> notLoggedIn() {
        return m("code", "400", "msg", "请先登录");
    }

    /** stubs/server/backend/seed/<name>.json, read once (the project dir is the working dir). */
    static JsonObject seed(String name) {
        // All data behind these routes comes from local JSON files or from memory. Nothing
        // persists, so users, tokens and orders are gone when the server restarts.
        return seeds.computeIfAbsent(name, n -> {
            try (Reader in = new InputStreamReader(Files.newInputStream(new File("stubs/server/backend/seed/" + n + ".json").toPath()), StandardCharsets.UTF_8)) {
                return Backend.GSON.fromJson(in, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException("seed " + n, e);
            }
        });
    }

    static List<JsonObject> list(String seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed(seed).getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The request's page ("page", from 1) of a list, size items a page. */
    static <T> List<T> page(List<T> all, Backend.Request r, int size) {
        int from = (Math.max(1, (int) num(r.param("page"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Doctors of the seed, each with its clinic's name and the id also as doctor_id. */
    static List<JsonObject> doctors(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list("doctor", "doctors")) {
            if (which.test(d)) {
                JsonObject c = d.deepCopy();
                c.addProperty("doctor_id", str(d, "id"));
                for (JsonObject clinic : list("doctor", "clinics")) {
                    if (clinic.get("clinic_id").equals(d.get("clinic_id"))) {
                        c.addProperty("clinic_name", str(clinic, "clinic_name"));
                    }
                }
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Seed goods that match, in the app's sort: "11" recommended (seed order), "0" newest, "4"/"5"/"6"
     * best-selling first, "7" least-selling first, "1" dearest first, "2" cheapest first.
     */
    static List<JsonObject> goods(Predicate<JsonObject> which, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list("home", "goods")) {
            if (which.test(g)) {
                out.add(g);
            }
        }
        switch (sort) {
            case "0":
                out.sort(Comparator.comparing((JsonObject g) -> str(g, "time")).reversed());
                break;
            case "4":
            case "5":
            case "6":
            case "7":
                out.sort(Comparator.comparingDouble((JsonObject g) -> (sort.equals("7") ? 1 : -1) * num(str(g, "sales"))));
                break;
            case "1":
            case "2":
                out.sort(Comparator.comparingDouble((JsonObject g) -> (sort.equals("2") ? 1 : -1) * num(str(g, "price"))));
                break;
        }
        return out;
    }

    /** Taobao and Tmall goods (platform "1" and "2"): the home feed and its category pages show only these. */
    static boolean taobao(JsonObject g) {
        return str(g, "platform").equals("1") || str(g, "platform").equals("2");
    }

    /** The page after the request's page ("page", from 1; empty is the first). */
    static String nextPage(Backend.Request r) {
        return String.valueOf(Math.max(1, (int) num(r.param("page"))) + 1);
    }

    /** Goods in the coupon-list shape (HomeGoodsBean products). */
    static List<Map<String, Object>> products(List<JsonObject> goods) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : goods) {
            out.add(m("itemid", str(g, "id"), "itemshorttitle", str(g, "short"), "itempic", str(g, "pic"), "itemtitle", str(g, "title"),
                    "couponmoney", str(g, "coupon"), "itemendprice", str(g, "price"), "itemsale", str(g, "sales"), "tkmoney", str(g, "tk")));
        }
        return out;
    }

    static String money(String yuan) {
        return yuan.equals("0") ? "0" : String.format("%.2f", num(yuan));
    }

    /** Price of a grade at a station: 0 = list price, 1 = the app's price. */
    static double price(JsonObject station, String grade, int which) {
        return station.getAsJsonObject("prices").getAsJsonArray(grade).get(which).getAsDouble();
    }

    /** Great-circle distance in km from the caller to a station. */
    static double km(double lat, double lng, JsonObject s) {
        double la = Math.toRadians(num(str(s, "lat")) - lat), lo = Math.toRadians(num(str(s, "lng")) - lng);
        double h = Math.pow(Math.sin(la / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(str(s, "lat")))) * Math.pow(Math.sin(lo / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** a > b, comparing dotted version numbers part by part. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** A 16x16 PNG of one colour, picked from the path so different pictures look different. */
    static byte[] png(String path) {
        int[] palette = {0x4CAF50, 0x2196F3, 0xFF9800, 0xE91E63, 0x9C27B0, 0x009688, 0xF44336, 0x3F51B5};
        int rgb = palette[Math.abs(path.hashCode() % palette.length)], n = 16;
        byte[] raw = new byte[n * (1 + 3 * n)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * n);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] zipped = new byte[raw.length + 64];
        zipped = Arrays.copyOf(zipped, deflater.deflate(zipped));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zipped);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
