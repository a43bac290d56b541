// Stand-in for the chat SDK: offline-push switch of the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {

    /** getErrorCode() of the exception thrown when nobody is logged in. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private final EMClient client;
    private volatile boolean offlinePushEnabled;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    public void enableOfflinePush() throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        offlinePushEnabled = true;
    }
}
