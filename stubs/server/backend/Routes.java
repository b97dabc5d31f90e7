/* Backend stand-in (see Backend.java): the paths the app calls and the in-memory state behind them. */
package backend;

public class Routes {
    static void install(Backend b) {
    }
}
