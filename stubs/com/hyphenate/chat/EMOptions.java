// Stand-in for the chat SDK: client options given to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {

    public EMOptions() {
    }
}
