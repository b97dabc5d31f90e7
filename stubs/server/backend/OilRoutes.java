/* Backend stand-in (see Backend.java): the paths of discount fuel (E1-E3). */
package backend;

import static backend.Routes.*;

class OilRoutes {
    static void install(Backend b) {
    }
}
