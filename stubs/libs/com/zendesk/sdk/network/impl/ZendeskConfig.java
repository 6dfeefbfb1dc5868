// Stand-in for the Zendesk Support SDK 1.x (com.zendesk:sdk), which the Maven registry here
// does not serve. The SDK's settings; only the user's identity is kept.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
