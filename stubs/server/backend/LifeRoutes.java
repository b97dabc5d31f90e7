/* Backend stand-in (see Backend.java): the paths of privileges, top-ups and bill payment (G1-G7). */
package backend;

import static backend.Routes.*;

class LifeRoutes {
    static void install(Backend b) {
    }
}
