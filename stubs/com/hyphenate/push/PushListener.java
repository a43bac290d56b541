// Stand-in for the chat SDK: told when a push channel fails.
package com.hyphenate.push;

public abstract class PushListener {

    public abstract void onError(EMPushType pushType, long errorCode);
}
