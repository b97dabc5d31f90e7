/* Backend stand-in (see Backend.java): the paths of account, 我的 and earnings. */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {
    /** Bound Alipay account by user id: {name, account}. */
    static final Map<String, String[]> alipay = new ConcurrentHashMap<>();
    /** Withdrawals by user id, oldest first. */
    static final Map<String, List<Map<String, Object>>> withdrawals = new ConcurrentHashMap<>();

    static void install(Backend b) {
        b.route("App/My/saveHeadPic", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            if (r.param("avatar").isEmpty()) {
                return m("code", "400", "msg", "请选择图片");
            }
            u.avatar = "http://app.example/img/avatar_" + u.id + "_" + System.currentTimeMillis() + ".png";
            return ok(m("avatar", u.avatar));
        });
        b.route("App/Userdata/username", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            u.nickname = r.param("nick_name");
            return m("code", "200", "msg", "修改成功");
        });
        b.route("App/main/zacount", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            String code = codes.get(r.param("tel"));
            if (code == null || !code.equals(r.param("captcha"))) {
                return m("code", 400, "msg", code == null ? "请先获取验证码" : "验证码错误");
            }
            codes.remove(r.param("tel"));
            alipay.put(u.id, new String[]{r.param("name"), r.param("ali_account")});
            return m("code", 200, "msg", "绑定成功");
        });
        b.route("app/login/cancellation", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            users.remove(u.phone);
            tokens.remove(u.token);
            cids.remove(u.token);
            alipay.remove(u.id);
            withdrawals.remove(u.id);
            return m("code", "200", "msg", "注销成功");
        });

        // Notifications: the user's notices (Routes.welcome adds the first)
        b.route("app/push/pushlist", r -> {
            User u = user(r);
            return u == null ? notLoggedIn() : ok(new ArrayList<>(u.notices));
        });
        b.route("app/push/updatepush", r -> notice(r, false));
        b.route("app/push/del", r -> notice(r, true));

        // Invite poster, team, withdrawals
        b.route("App/Team/share_bill_new", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            return ok(m("wx_me_url", "http://hksh.example/app/mobile/register?code=" + inviteCode(u), "fen", seed("mine").get("posters")));
        });
        b.route("app/doctor/is_alert", r -> user(r) == null ? notLoggedIn() : ok(seed("mine").get("invite_alert")));
        b.route("App/Team/my_team_list_new", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> team = new ArrayList<>();
            for (User member : team(u)) {
                team.add(m("nick_name", member.nickname.isEmpty() ? member.phone.substring(0, 3) + "****" + member.phone.substring(7) : member.nickname,
                        "level_name", member.level == 2 ? "VIP会员" : "普通用户", "fans", String.valueOf(team(member).size()),
                        "weixin_avatar", member.avatar));
            }
            return ok(m("re_num", String.valueOf(team.size()), "data", page(team, r, 10)));
        });
        b.route("App/main/withdraw_money", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            if (!alipay.containsKey(u.id)) {
                return m("code", "400", "msg", "请先绑定支付宝");
            }
            // type 13: the first balance (balance); 4: the second (buy_balance)
            String key = r.param("type").equals("13") ? "balance" : "buy_balance";
            double money = num(r.param("money"));
            synchronized (u.money) {
                double left = num(u.money.get(key));
                if (money <= 0 || money > left) {
                    return m("code", "400", "msg", "可提现余额不足");
                }
                u.money.put(key, String.format("%.2f", left - money));
            }
            withdrawals.computeIfAbsent(u.id, id -> Collections.synchronizedList(new ArrayList<>()))
                    .add(m("intro", "提现到支付宝 " + alipay.get(u.id)[1], "money", String.format("-%.2f", money),
                            "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return m("code", "200", "msg", "提现申请已提交");
        });
        b.route("App/main/sale_logs", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> newest = new ArrayList<>(withdrawals.getOrDefault(u.id, new ArrayList<>()));
            Collections.reverse(newest);
            return ok(page(newest, r, 10));
        });
    }

    /** Only tests call this: the unread doctor replies a user has (doctor_notict of app/push/is_haveing). */
    public static void doctorUnread(String phone, int count) {
        users.get(phone).doctorUnread = count;
    }

    /** The bound Alipay account's field (0 name, 1 account) for App/Main/show, "" when unbound. */
    static String alipay(User u, int field) {
        String[] a = alipay.get(u.id);
        return a == null ? "" : a[field];
    }

    private static Object notice(Backend.Request r, boolean delete) {
        User u = user(r);
        if (u == null) {
            return notLoggedIn();
        }
        synchronized (u.notices) {
            for (Map<String, Object> n : u.notices) {
                if (String.valueOf(n.get("id")).equals(r.param("pid"))) {
                    if (delete) {
                        u.notices.remove(n);
                    } else {
                        n.put("is_read", 1);
                    }
                    return m("code", "200", "msg", "成功");
                }
            }
        }
        return m("code", "400", "msg", "消息不存在");
    }

    static String inviteCode(User u) {
        return "HK" + u.id;
    }

    /** Users who exist in the stand-in and whom the seed says this user invited (seed/mine.json "invites"). */
    private static List<User> team(User u) {
        List<User> out = new ArrayList<>();
        JsonObject invites = seed("mine").getAsJsonObject("invites");
        for (String phone : invites.keySet()) {
            User member = users.get(phone);
            if (member != null && invites.get(phone).getAsString().equals(u.phone)) {
                out.add(member);
            }
        }
        return out;
    }
}
