/* Backend stand-in (see Backend.java): the paths of the screens no route reaches and the host-called handlers. */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostRoutes {
    /** Bill accounts bound through app/water/binduser: user id -> project (c2670 ...) -> binding. */
    static final Map<String, Map<String, Map<String, Object>>> bindings = new ConcurrentHashMap<>();

    static void install(Backend b) {
        // Utility companies of a city for one bill type (project_id c2670 water, c2680 power, c2681 gas)
        b.route("app/water/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject u : list("host", "units")) {
                if (str(u, "city").equals(r.param("city")) && str(u, "project").equals(r.param("project_id"))) {
                    out.add(m("itemId", str(u, "itemId"), "itemName", str(u, "itemName")));
                }
            }
            return ok(out);
        });
        b.route("app/water/binduser", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            for (JsonObject unit : list("host", "units")) {
                if (str(unit, "itemId").equals(r.param("item_id")) && str(unit, "project").equals(r.param("project_id"))) {
                    bindings.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(r.param("project_id"),
                            m("item_id", r.param("item_id"), "item_name", str(unit, "itemName"), "account", r.param("account"), "city", r.param("city")));
                    return m("code", "200", "msg", "添加成功");
                }
            }
            return m("code", "400", "msg", "缴费单位不存在");
        });
        // No fuel order or card/phone top-up is ever paid here, so a user's records are empty.
        b.route("app/oil/my_oil", r -> user(r) == null ? notLoggedIn() : ok(new ArrayList<>()));
        b.route("app/oilcard/myorderlist", r -> user(r) == null ? notLoggedIn() : ok(new ArrayList<>()));
        b.route("app/Doctor/healthy_test", r -> ok(seed("host").get("assessments")));
        // Brand hall: 10 brands a page; one brand's goods, 10 a page
        b.route("App/index/brands", r -> {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : list("host", "brands")) {
                JsonObject c = brand.deepCopy();
                c.remove("products");
                brands.add(c);
            }
            return m("code", "200", "result", page(brands, r, 10));
        });
        b.route("App/index/singlebrand", r -> {
            for (JsonObject brand : list("host", "brands")) {
                if (str(brand, "id").equals(r.param("id"))) {
                    List<Object> products = new ArrayList<>();
                    brand.getAsJsonArray("products").forEach(products::add);
                    return ok(m("products", page(products, r, 10)));
                }
            }
            return ok(m("products", new JsonArray()));
        });
    }
}
