/* Backend stand-in (see Backend.java): the paths of membership (C1-C5). */
package backend;

import static backend.Routes.*;

class VipRoutes {
    static void install(Backend b) {
    }
}
