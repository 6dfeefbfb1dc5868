// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. A chat session held in memory: resume, pause and destroy only
// change its state; once destroyed, its stream refuses every call. The session built last is the
// one WebimOperatorDesk writes to.
package ru.webim.android.sdk;

import android.content.Context;

import java.util.List;

public final class WebimSession {

    enum State { PAUSED, RUNNING, DESTROYED }

    private State state = State.PAUSED;
    private final MessageStream stream;

    static volatile WebimSession latest;

    WebimSession(List<Message> history, Context context) {
        stream = new MessageStream(this, history, context);
        latest = this;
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
