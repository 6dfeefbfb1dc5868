// Stand-in for the Zendesk Support SDK 1.x (com.zendesk:sdk), which the Maven registry here
// does not serve. The help-centre screen shows articles from the remote
// support service, so this stand-in opens nothing.
package com.zendesk.sdk.support;

import android.content.Context;

public final class SupportActivity {

    private SupportActivity() {
    }

    public static final class Builder {
        private String[] labelNames = new String[0];

        /** Shows only articles with these labels. */
        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        /** Opens nothing here. */
        public void show(Context context) {
        }
    }
}
