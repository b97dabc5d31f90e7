/* Backend stand-in (see Backend.java): the paths of the screens no route reaches and the host-called handlers. */
package backend;

import static backend.Routes.*;

class HostRoutes {
    static void install(Backend b) {
    }
}
