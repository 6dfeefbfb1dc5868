/*
 * Queue manager subclass constructed with no web socket client; its static accessor returns null.
 */
package ru.dortavo.synnaps.network.queuemanager;

public class QueueWidgetManager extends QueueManager {
    public static QueueWidgetManager getWidgetInstance(){
        synchronized (QueueWidgetManager.class) {
        }
        return null;
    }
    protected QueueWidgetManager() {
        super(null);
    }
}
