/* Backend stand-in (see Backend.java): the paths of shopping and coupons (F1-F9). */
package backend;

import static backend.Routes.*;

class ShopRoutes {
    static void install(Backend b) {
    }
}
