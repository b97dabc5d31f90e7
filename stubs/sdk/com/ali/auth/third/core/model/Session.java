/* Stand-in for the Alibaba AliAuth SDK (com.ali.auth, not served by any registry): only the members this app calls. */
package com.ali.auth.third.core.model;

public class Session {
    public String topAccessToken;
}
