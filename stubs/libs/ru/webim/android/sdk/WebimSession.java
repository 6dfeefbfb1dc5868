// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. A chat session held in memory: resume, pause and destroy only
// change its state; once destroyed, its stream refuses every call.
package ru.webim.android.sdk;

import java.util.List;

public final class WebimSession {

    enum State { PAUSED, RUNNING, DESTROYED }

    private State state = State.PAUSED;
    private final MessageStream stream;

    WebimSession(List<Message> history) {
        stream = new MessageStream(this, history);
    }

    public void resume() {
        checkNotDestroyed();
        state = State.RUNNING;
    }

    public void pause() {
        checkNotDestroyed();
        state = State.PAUSED;
    }

    /** A second call does nothing. */
    public void destroy() {
        state = State.DESTROYED;
    }

    public MessageStream getStream() {
        return stream;
    }

    void checkNotDestroyed() {
        if (state == State.DESTROYED) {
            throw new IllegalStateException("Webim session is destroyed");
        }
    }
}
