// Stand-in for the chat SDK: the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
