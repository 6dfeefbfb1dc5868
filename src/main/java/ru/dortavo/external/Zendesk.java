/*
 * Opens Zendesk support screens from positional string arguments. An anonymous identity built from
 * the email and uid arguments is set globally first, then the action picks either the contact form
 * or the help center, optionally filtered by a label.
 */
package ru.dortavo.external;

import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;
import com.zendesk.util.CollectionUtils;

import ru.dortavo.logix.Logix;

public class Zendesk {

    private static final String createRequestConstant = "createrequest";
    private static final String supportConstant = "support";

    public static void runParams(String... params) { // 0 - action, 1 - tag, 2 - email, 3 - uid

        // An empty argument list ends here, before any identity is set.
        if (!CollectionUtils.isNotEmpty(params)) {
            return;
        }

        // params[2] becomes the email identifier and params[3] the name identifier.
        Identity zenIdentity = new AnonymousIdentity.Builder().withEmailIdentifier(params[2]).withNameIdentifier(params[3]).build();
        ZendeskConfig.INSTANCE.setIdentity(zenIdentity);

        switch (params[0]) {
            case createRequestConstant:
                // The contact form is started from the Logix context, not the current activity.
                ContactZendeskActivity.startActivity(Logix.getInstance().getContext(), null);
                break;

            // A non-empty params[1] limits the help center to that label; any action other than
            // these two only sets the identity.
            case supportConstant:
                if (params.length >= 2 && !(params[1].equals(""))) {
                    new SupportActivity.Builder()
                            .withLabelNames(params[1])
                            .show(Logix.getInstance().getScreenManager().getActivity());
                } else {
                    new SupportActivity.Builder()
                            .show(Logix.getInstance().getScreenManager().getActivity());
                }
        }
    }
}
