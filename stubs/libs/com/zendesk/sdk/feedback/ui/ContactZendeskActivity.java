// Stand-in for the Zendesk Support SDK 1.x (com.zendesk:sdk), which the Maven registry here
// does not serve. The "contact us" screen talks to the remote support
// service, so this stand-in opens nothing.
package com.zendesk.sdk.feedback.ui;

import android.content.Context;

public final class ContactZendeskActivity {

    private ContactZendeskActivity() {
    }

    /** configuration: the feedback settings (the app passes null). Opens nothing here. */
    public static void startActivity(Context context, Object configuration) {
    }
}
