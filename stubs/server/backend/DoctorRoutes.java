/* Backend stand-in (see Backend.java): the paths of online doctor (D1-D6). */
package backend;

import static backend.Routes.*;

class DoctorRoutes {
    static void install(Backend b) {
    }
}
