// Stand-in for the chat SDK: the kind of push channel an error is about.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL, FCM, HMSPUSH, MIPUSH, OPPOPUSH, VIVOPUSH, MEIZUPUSH
}
