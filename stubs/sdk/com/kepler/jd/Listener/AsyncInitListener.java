/* Stand-in for the JD Kepler SDK (com.kepler.jd, not served by any registry): only the members this app calls. */
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
