// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. A chat operator, as WebimOperatorDesk names one.
package ru.webim.android.sdk;

public final class Operator {

    private final String id;
    private final String name;

    Operator(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
