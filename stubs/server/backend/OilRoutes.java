/*
 * Backend stand-in (see Backend.java): the paths of discount fuel. The station list and
 * grades (app/oil/where_data, app/oil/newlist_data) are in Routes.java; here a station's grades and
 * guns, and the pay and partner page urls the app opens in its web views. No route reports a
 * payment: the pay pages take it, and they are not served here.
 */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OilRoutes {
    static void install(Backend b) {
        b.route("app/oil/view", r -> {
            JsonObject s = station(r.param("gasIds"));
            if (s == null || s.get("oil_type").getAsInt() != 1) {
                return m("code", "400", "msg", "油站不存在");
            }
            List<Map<String, Object>> grades = new ArrayList<>();
            for (String grade : s.getAsJsonObject("prices").keySet()) {
                List<Map<String, Object>> guns = new ArrayList<>();
                for (JsonElement n : s.getAsJsonObject("guns").getAsJsonArray(grade)) {
                    guns.add(m("gunNo", n.getAsInt()));
                }
                // 直降: list price to the pump's price; 优惠: the pump's price to the app's
                grades.add(m("oilName", grade + "#", "priceYfq", String.format("%.2f", price(s, grade, 1)),
                        "gun_money", String.format("%.2f元", price(s, grade, 0) - price(s, grade, 2)),
                        "cheap_money", String.format("%.2f元", price(s, grade, 2) - price(s, grade, 1)), "gunNos", guns));
            }
            return ok(m("gasName", str(s, "gasName"), "oilPriceList", grades));
        });
        b.route("app/oil/pay", r -> {
            User u = user(r);
            JsonObject s = station(r.param("gasId"));
            if (u == null) {
                return notLoggedIn();
            } else if (s == null || s.get("oil_type").getAsInt() != 1 || !hasGun(s, r.param("gunNo"))) {
                return m("code", "400", "msg", "油枪号不存在");
            }
            return ok("http://app.example/oil/h5/pay?gasId=" + str(s, "gasId") + "&gunNo=" + r.param("gunNo") + "&phone=" + u.phone);
        });
        b.route("app/xiaoju/view", r -> {
            User u = user(r);
            JsonObject s = station(r.param("gasId"));
            if (u == null) {
                return notLoggedIn();
            } else if (s == null || s.get("oil_type").getAsInt() == 1) {
                return m("code", "400", "msg", "油站不存在");
            }
            return ok("http://app.example/oil/h5/xiaoju?gasId=" + str(s, "gasId") + "&oil_num=" + r.param("oil_num")
                    + "&lat=" + r.param("latitude") + "&lng=" + r.param("longitude") + "&phone=" + u.phone);
        });
    }

    private static boolean hasGun(JsonObject s, String gunNo) {
        for (Map.Entry<String, JsonElement> grade : s.getAsJsonObject("guns").entrySet()) {
            if (grade.getValue().getAsJsonArray().contains(new JsonPrimitive((int) num(gunNo)))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject station(String gasId) {
        for (JsonObject s : list("oil", "stations")) {
            if (str(s, "gasId").equals(gasId)) {
                return s;
            }
        }
        return null;
    }
}
