// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. Told of changes to the messages a tracker follows.
package ru.webim.android.sdk;

public interface MessageListener {

    /** before is the message the new one follows, or null for the first. */
    void messageAdded(Message before, Message message);

    void messageRemoved(Message message);

    void messageChanged(Message from, Message to);
}
