// Stand-in for the Zendesk Support SDK 1.x (com.zendesk:sdk), which the Maven registry here
// does not serve. Who the user is to the support service.
package com.zendesk.sdk.model.access;

public interface Identity {
}
