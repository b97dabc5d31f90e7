/* Stand-in for the JD Kepler SDK (com.kepler.jd, not served by any registry): only the members this app calls. */
package com.kepler.jd.sdk.bean;

/**
 * Extra tracking parameters for an opened page; the app sets none.
 */
public class KeplerAttachParameter {
}
