/* Backend stand-in (see Backend.java): the paths of account, 我的 and earnings (A2-A13, B1-B4). */
package backend;

import static backend.Routes.*;

class AccountRoutes {
    static void install(Backend b) {
    }
}
