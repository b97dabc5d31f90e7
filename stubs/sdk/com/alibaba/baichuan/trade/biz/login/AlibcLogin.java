/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/**
 * Taobao sign-in. showLogin signs in one test account at once, with a freshly made top access
 * token, so the code after a login runs; logout clears the session.
 */
public class AlibcLogin {
    public static final String TEST_OPEN_ID = "test_open_id";
    public static final String TEST_NICK = "测试账号";

    private static AlibcLogin sInstance;
    private Session mSession = new Session();

    private AlibcLogin() {
    }

    public static synchronized AlibcLogin getInstance() {
        if (sInstance == null) {
            sInstance = new AlibcLogin();
        }
        return sInstance;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session session = new Session();
        session.topAccessToken = UUID.randomUUID().toString().replace("-", "");
        mSession = session;
        callback.onSuccess(0, TEST_OPEN_ID, TEST_NICK);
    }

    public void logout(AlibcLoginCallback callback) {
        mSession = new Session();
        callback.onSuccess(0, null, null);
    }

    /**
     * Never null; topAccessToken is null while signed out.
     */
    public Session getSession() {
        return mSession;
    }
}
