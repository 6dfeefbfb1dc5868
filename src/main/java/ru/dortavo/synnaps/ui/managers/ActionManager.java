/*
 * Carries out configuration-driven Action messages against the Logix singleton, the screen router
 * and the tree of ExtElement nodes. execute hands a list to a background task, where syncexecute
 * walks it under the instance lock and passes each action to doAction. The walk stops at the first
 * action that returns false. doAction switches on the numeric action type to navigate, post
 * datasets, write storage, open dialogs or intents, refresh elements, report events and calculate
 * values. Each action reads its inputs through getData, which resolves a Binding by its type. The
 * router, the main-thread handler and the last shown dialog are shared by every call, and some UI
 * work is queued on the handler.
 */
package ru.dortavo.synnaps.ui.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.configuration.proto.Action;
import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Condition;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.managers.ConditionManager;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.ui.MainDialog;
import ru.dortavo.synnaps.ui.managers.screen.ScreenUpdateAction;
import ru.dortavo.synnaps.utils.Calculate;
import ru.dortavo.synnaps.utils.Email;
import ru.dortavo.synnaps.utils.HeaderAuth;
import ru.dortavo.synnaps.utils.ReportUtil;

import templates.ExtElement;

/**
 * Deprecated implementation of IActionManager. Its action types and binding positions are plain
 * integers matched inside doAction.
 */
@Deprecated
public class ActionManager implements IActionManager {
    private final static String LOG_TAG = "ActionManager";

    /**
     * Target of screen navigation, used by SHOW_SCREEN (type 1) and GO_BACK (type 11).
     */
    private MTSRouter router;
    /**
     * Bound to the main looper, so element updates and exitScreen posted through it run on the UI
     * thread even when doAction itself runs on the background task started by execute.
     */
    private Handler mUiHandler;
    /**
     * Only the dialog from the most recent SHOW_DIALOG is kept. A newer dialog replaces the
     * reference without dismissing the older one, and CLOSE_DIALOG can only reach the one held
     * here.
     */
    private MainDialog dialog = null;

    /**
     * The handler is built from Looper.getMainLooper() rather than the current looper, so the
     * manager can be constructed on any thread.
     */
    public ActionManager(MTSRouter router) {
        this.router = router;
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Always returns true at once. The real outcome of the actions is never reported back, and the
     * list is run later by syncexecute on AsyncTask's shared executor.
     */
    public boolean execute(final List<Action> actions, final ExtElement extElement) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                syncexecute(actions, extElement);
            }
        });
        return true;
    }

    /**
     * The empty loop does all the work through short-circuit evaluation: a false result stops it.
     * Example: [SHOW_SCREEN with a non-numeric id, TOAST] gives screenId -1, doAction returns
     * false and the toast never runs. Being synchronized, two lists sent through execute never
     * interleave on one manager.
     */
    @Override
    public synchronized void syncexecute(List<Action> actions, ExtElement extElement) {
        Iterator<Action> i = actions.iterator();
        while (i.hasNext() && doAction(i.next(), extElement)) {
            /** do nothing */
        }
    }

    @Override
    public void putActions(List<Action> actions, ExtElement extElement) {
        execute(actions, extElement);
    }

    /**
     * Runs as a SHOW_SCREEN action with constant bindings: a new root when clearTask, else the
     * screen is added to the task.
     */
    @Override
    public void showScreenRoot(String screenId, boolean clearTask) {
        // Both bindings have type 0, so getData returns them verbatim. "1" maps to showType 1 and
        // newRootScreenById, and "0" maps to navigateById(screenId, 0).
        List<Action> actions = new ArrayList<>();
        actions.add(Action.newBuilder().setType(1)
                .addBindings(Binding.newBuilder().setIndex(0).setType(0).setValue(screenId))
                .addBindings(Binding.newBuilder().setIndex(1).setType(0).setValue(clearTask ? "1" : "0"))
                .build());
        // With no element, only constant bindings can be resolved, which is all this action holds.
        putActions(actions, null);
    }

    /**
     * Searches only the screen Logix reports as current. With no current screen it returns null,
     * and the two log lines show which of the two lookups came up empty.
     */
    public static ExtElement findExtElement(int configurationId) {
        ExtElement lCurrentScreen = Logix.getInstance().get_currentScreen();
        Log.d(LOG_TAG, "findExtElement: screenIsNull = " + (lCurrentScreen == null));
        ExtElement extElement = findExtElement(configurationId, lCurrentScreen);
        Log.d(LOG_TAG, "findExtElement: elementIsNull = " + (extElement == null));
        return extElement;
    }

    /**
     * Depth-first search: the node itself first, then each child in order. A direct child whose id
     * matches wins before any deeper node is looked at. Otherwise the subtree of each child is
     * searched before moving on to the next sibling.
     */
    public static ExtElement findExtElement(int configurationId, ExtElement extNode) {
        ExtElement el = null;
        if (extNode == null) {
            return null;
        }
        if (extNode.getConfiguration() != null && configurationId == extNode.getConfiguration().getConfigurationId()) {
            return extNode;
        }
        // Null children are skipped. The loop breaks on the first hit, either a matching child or
        // a match found deeper in its subtree.
        for (ExtElement elm : extNode.getChildren()) {
            if (elm == null) {
                continue;
            }
            if (elm.getConfiguration() != null) {
                if (elm.getConfiguration().getConfigurationId() == configurationId) {
                    el = elm;
                    break;
                }
            }
            // Recursion only happens for children that have children of their own. A null result
            // leaves el null, so the search moves on to the next sibling.
            if (elm.getChildren() != null && elm.getChildren().size() != 0) {
                el = findExtElement(configurationId, elm);
            }
            if (el != null) {
                break;
            }
        }
        return el;
    }

    /**
     * A template element with the requested id is preferred over anything in the parent's subtree.
     * When there is no template, or its id differs, the parent subtree is searched.
     */
    public static ExtElement findExtElement(int configurationId, ExtElement parentElement, ExtElement templateElement) {
        if ((templateElement != null) && templateElement.getConfiguration() != null) {
            if (configurationId == templateElement.getConfiguration().getConfigurationId()) {
                return templateElement;
            }
        }
        return findExtElement(configurationId, parentElement);
    }

    /**
     * Returns whether the surrounding sequence should go on. actionResult starts as false, so
     * unknown types, BREAK (14) and NOTIFICATION (17) stop syncexecute. Most other branches return
     * true, even after a runtime failure.
     */
    public boolean doAction(Action a, final ExtElement extElement) {
        boolean actionResult = false;
        Boolean checkCondition;
        final List<Binding> bindings = a.getBindingsList();
        switch (a.getType()) {
            // A failing group condition skips every child but still returns true, so the outer
            // sequence goes on. Each child overwrites actionResult, so only the last child's
            // result is returned, and a false child does not stop its siblings. Example: children
            // [BREAK, TOAST] run both and return true.
            case 0: {
                Log.d(LOG_TAG, "doAction: MULTIACTION_VALUE");
                checkCondition = true;
                // A single ConditionManager is shared by the group conditions and all child
                // conditions. It reads the element's pool dataset, or null when there is no
                // element.
                ConditionManager conditionManager = new ConditionManager(null == extElement ? null : extElement.getPoolDataset(), Logix.getInstance().getCacheManager(), extElement);
                for (Condition c : a.getConditionsList()) {
                    if (!conditionManager.checkCondition(c)) {
                        checkCondition = false;
                        break;
                    }
                }
                actionResult = true;
                if (checkCondition) {
                    for (final Action ac : a.getChildrenList()) {
                        if (ac.getConditionsList().size() == 0) {
                            actionResult = doAction(ac, extElement);
                        } else {
                            checkCondition = true;
                            for (Condition c : ac.getConditionsList()) {
                                if (!conditionManager.checkCondition(c)) {
                                    checkCondition = false;
                                    break;
                                }
                            }
                            // a child whose conditions are not met counts as successful
                            actionResult = !checkCondition || doAction(ac, extElement);
                        }

                    }
                }
                break;
            }
            // Any visible soft keyboard is hidden first, using the focused view of the current
            // activity, before the screen changes.
            case 1: {
                Log.d(LOG_TAG, "doAction: SHOW_SCREEN");
                if (null != Logix.getInstance().getActivity()) {
                    View view = Logix.getInstance().getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) Logix.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

                System.gc();
                // -1 marks a missing or non-numeric id. In that case neither router call is made
                // and the action returns false, which ends the sequence.
                int screenId = -1;
                try {
                    screenId = Integer.parseInt(getData(a.getBindings(0), extElement));
                    Log.d(LOG_TAG, "BINDING SHOW_SCREEN = " + screenId);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "Error in binding data - " + e.getMessage());
                }
                // Only 0 and 2 are passed through. 1, any other number, a parse error or a missing
                // second binding all give 1, a new root. Example: "2" gives navigateById(id, 2),
                // while "7" gives newRootScreenById(id).
                int showType = 1; //New Root
                String showTypeStringValue = "";
                try {
                    // A list with a single binding makes getBindings(1) throw an index error. The
                    // catch below then keeps the default, a new root.
                    Binding showTypeBinding = a.getBindings(1);
                    if (null != showTypeBinding) {
                        showTypeStringValue = getData(showTypeBinding, extElement);
                        int showTypeIntValue = Integer.parseInt(showTypeStringValue);
                        if (showTypeIntValue == 0) {
                            showType = 0;
                        } else if (showTypeIntValue == 1) {
                            showType = 1;
                        } else if (showTypeIntValue == 2) {
                            showType = 2;
                        } else {
                            showType = 1;
                        }
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "Error in binding data - " + e.getMessage());
                }
                // Unlike GO_BACK, the router is called directly on the current thread, which is
                // the background task when the action arrived through execute.
                if (screenId != -1) {
                    Log.d(LOG_TAG, "showScreen: " + screenId);
                    if (showType == 1) {
                        router.newRootScreenById(screenId);
                        actionResult = true;
                    } else {
                        router.navigateById(screenId, showType);
                        actionResult = true;
                    }
                }
                break;
            }
            // The first binding's raw value is the dataset id and is not resolved through getData.
            // The others are resolved, and null values become "". Example: ["42", cookie "x",
            // const "a"] posts to dataset 42 with [value of x, "a"].
            case 8:
            case 20: {
                Log.d(LOG_TAG, "doAction: POST_VALUE or POST_ASYNC_VALUE");
                try {
                    final boolean async = a.getType() == 20;
                    int datasetid = -1;
                    int i = 0;
                    List<String> postData = new ArrayList<>();
                    List<Binding> mbindindgList = bindings;
                    postData.clear();
                    for (Iterator<Binding> ib = mbindindgList.iterator(); ib.hasNext(); i++) {
                        Binding bind = ib.next();
                        if (i == 0) {
                            datasetid = Integer.parseInt(bind.getValue());
                        } else {
                            String data = getData(bind, extElement);
                            postData.add(data == null ? "" : data);
                        }
                    }
                    Log.d(LOG_TAG, "datasetid: " + datasetid + " , postData: " + postData.toString());
                    // Only the synchronous variant shows progress, and both callbacks hide it only
                    // for that variant. The async variant never touches the progress indicator.
                    if (!async)
                        Logix.getInstance().getScreenActionHandler().showProgress();
                    // Success and failure both raise POSTED on the acting element, so the element
                    // gets the same event whatever the server answers.
                    Logix.getInstance().sendPost(datasetid, postData, new ICallback() {
                        @Override
                        public void success(Object returnedObject) {
                            Log.d(LOG_TAG, "success post/post_async action");
                            try {
                                if (Logix.getInstance().getScreenActionHandler() != null && !async)
                                    Logix.getInstance().getScreenActionHandler().hideProgress();
                            } catch (Exception e) {
                                Log.d(LOG_TAG, "success(Object object): error during post/post_async - " + e.getMessage());
                            }
                            if (null != extElement)
                                extElement.event(EventType.POSTED);
                        }

                        @Override
                        public void failure() {
                            Log.d(LOG_TAG, "failure post/post_async action");
                            try {
                                if (Logix.getInstance().getScreenActionHandler() != null && !async)
                                    Logix.getInstance().getScreenActionHandler().hideProgress();
                            } catch (Exception e) {
                                Log.d(LOG_TAG, "failure() error during post/post_async - " + e.getMessage());
                            }
                            if (null != extElement)
                                extElement.event(EventType.POSTED);
                        }
                    });
                } catch (Exception e) {
                    Log.d(LOG_TAG, "doAction: POST_VALUE or POST_ASYNC_VALUE error - " + e.getMessage());
                    e.printStackTrace();
                    YandexMetrica.reportError(LOG_TAG, e);
                }
                // Set even when building the post threw. The sequence goes on right away and does
                // not wait for the server's answer.
                actionResult = true;
                break;
            }
            case 6: {
                Log.d(LOG_TAG, "doAction: SHOW_DIALOG_VALUE");

                // The dialog is built from all of this action's bindings and shown at once on the
                // current thread.
                FragmentActivity activity = Logix.getInstance().getActivity();
                dialog = new MainDialog(bindings, extElement, activity);
                dialog.show();
                actionResult = true;
                break;
            }
            // Bindings come in pairs: an even position holds the key as a raw value, and the next
            // position holds the value, resolved. Example: ["token", cookie "t"] stores token in
            // local storage and also sends it as a cookie. A pair whose value resolves to null is
            // skipped, and a final key with no value is ignored.
            case 4: {
                Log.d(LOG_TAG, "doAction: SET_COOKIE_VALUE");
                try {
                    Iterator<Binding> i = bindings.iterator();
                    int x = 0;
                    Binding slbinding = null;
                    String str = null;
                    while (i.hasNext()) {
                        Binding b = i.next();
                        if ((x % 2) == 1) {
                            str = getData(b, extElement);
                            Log.d(LOG_TAG, "set_cookie: " + slbinding.getValue());
                            if (str != null) {
                                Logix.getInstance().getLocalStorage().setStringValue(slbinding.getValue(), str);
                                // Keys with the local_ prefix stay in local storage only and are
                                // not sent through sendCookie.
                                if (!slbinding.getValue().startsWith("local_"))
                                    Logix.getInstance().sendCookie(slbinding.getValue(), str);
                            }
                        } else {
                            slbinding = b;
                        }
                        x++;
                    }
                    // Reached only when the whole loop finishes. An exception leaves false, which
                    // stops the sequence.
                    actionResult = true;
                } catch (Exception e) {
                    Log.d(LOG_TAG, "Set cookie error -" + e.getMessage());
                }
                break;
            }
            case 10: {
                Log.d(LOG_TAG, "doAction: HEADER_AUTH_VALUE");
                // Binding positions: 0 no-trusted code, 1 not-trusted body, 2 not-trusted status,
                // 3 no-msisdn code, 4 no-msisdn body, 5 no-msisdn status. With fewer bindings the
                // catch leaves the remaining ones null.
                String responseNoTrustedCode = null, responseNoMsisdnCode = null;
                String headerAuthNoTrustedStatus = null, headerAuthNoMsisdnStatus = null;
                String headerAuthNoMsisdnBody = null, headerAuthNotTrustedBody = null;

                try {
                    responseNoTrustedCode = getData(bindings.get(0), extElement);
                    headerAuthNotTrustedBody = getData(bindings.get(1), extElement);
                    headerAuthNoTrustedStatus = getData(bindings.get(2), extElement);
                    responseNoMsisdnCode = getData(bindings.get(3), extElement);
                    headerAuthNoMsisdnBody = getData(bindings.get(4), extElement);
                    headerAuthNoMsisdnStatus = getData(bindings.get(5), extElement);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "doAction: HEADER_AUTH_VALUE error - " + e.getMessage());
                    e.printStackTrace();
                    YandexMetrica.reportError(LOG_TAG, e);
                }

                HeaderAuth lHeaderAuth = new HeaderAuth();
                // Both outcomes raise POSTED on the element, the same event the POST action
                // raises.
                lHeaderAuth.setCallBack(new ICallback() {
                    @Override
                    public void success(Object returnedObject) {
                        Log.d(LOG_TAG, "lHeaderAuth.setCallBack - success");
                        if (null != extElement)
                            extElement.event(EventType.POSTED);
                    }

                    @Override
                    public void failure() {
                        Log.d(LOG_TAG, "lHeaderAuth.setCallBack - failure");
                        if (null != extElement)
                            extElement.event(EventType.POSTED);
                    }
                });
                // Null or empty values are never passed to HeaderAuth. The two codes must parse as
                // integers, or they are logged and left unset.
                if (!TextUtils.isEmpty(responseNoTrustedCode)) {
                    try {
                        lHeaderAuth.setResponseNoTrustedCode(Integer.parseInt(responseNoTrustedCode));
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(responseNoMsisdnCode)) {
                    try {
                        lHeaderAuth.setResponseNoMsisdnCode(Integer.parseInt(responseNoMsisdnCode));
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(headerAuthNoTrustedStatus)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoTrustedStatus(headerAuthNoTrustedStatus);
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(headerAuthNoMsisdnStatus)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoMsisdnStatus(headerAuthNoMsisdnStatus);
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(headerAuthNoMsisdnBody)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoMsisdnBody(headerAuthNoMsisdnBody);
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(headerAuthNotTrustedBody)) {
                    try {
                        lHeaderAuth.setHeaderAuthNotTrustedBody(headerAuthNotTrustedBody);
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "lHeaderAuth parram error: " + e.getMessage());
                    }
                }
                // The request gets the local storage and the Logix instance. The action returns
                // true without waiting for either callback.
                lHeaderAuth.sendRequest(Logix.getInstance().getLocalStorage(), Logix.getInstance());
                actionResult = true;
                break;
            }
            case 2: {
                // With no bindings the type stays 0 (all screens). A present first binding is
                // parsed without a guard, so it has to be numeric.
                int updateType = 0;
                Log.d(LOG_TAG, "doAction: UPDATE_VALUE");
                if (bindings.size() >= 1) {
                    String bindingString = bindings.get(0).getValue();
                    updateType = Integer.parseInt(bindingString);
                }
                Log.d(LOG_TAG, "doAction: UPDATE_VALUE TYPE=" + updateType);
                switch (updateType) {
                    case 0: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE all screens");
                        Logix.getInstance().getScreenActionHandler().screenUpdate(ru.dortavo.synnaps.ui.managers.screen.ScreenUpdateAction.ALL);
                        actionResult = true;
                        break;
                    }
                    case 1: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE current screen");
                        // The current screen is updated directly on this thread, while type 2
                        // posts its update to the UI handler.
                        ExtElement el = Logix.getInstance().get_currentScreen();
                        if (null != el) {
                            el.update();
                        }
                        actionResult = true;
                        break;
                    }
                    case 2: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE update element");
                        // Binding 1 holds the target element id, and 0 means there is no target.
                        // The current screen is checked by id before its tree is searched.
                        Integer elementId = Integer.parseInt(bindings.get(1).getValue());
                        if (elementId == 0) {
                            actionResult = true;
                            break;
                        }
                        ExtElement el = null;
                        ExtElement lCurrentScreen = Logix.getInstance().get_currentScreen();
                        if (null == lCurrentScreen) {
                            Log.d(LOG_TAG, "doAction: UPDATE_VALUE empty screen");
                        } else {
                            if (lCurrentScreen.getConfiguration().getConfigurationId() == elementId) {
                                el = lCurrentScreen;
                            } else {
                                el = findExtElement(elementId, lCurrentScreen);
                            }
                        }

                        if (el != null) {
                            Log.d(LOG_TAG, "update: element " + elementId);
                            // The cache pool is cleared on this thread before the update is
                            // queued, so the clear always comes before the element's update runs.
                            Logix.getInstance().getCacheManager().clearPool();
                            final ExtElement finalEl = el;
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finalEl.update();
                                }
                            });
                        } else {
                            Log.d(LOG_TAG, "doAction: UPDATE_VALUE element not found");
                        }
                        actionResult = true;
                        break;
                    }
                    case 3: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE update value in element");
                        // Binding 2 names the target element by value and the slot to set by
                        // index. Binding 3 is the source of the new value.
                        final Integer elementId = Integer.parseInt(bindings.get(2).getValue());
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE update value in element"+"ID="+elementId);
                        if (elementId == 0) {
                            actionResult = true;
                            break;
                        }
                        final ExtElement extElement1 = findExtElement(elementId);
                        if (extElement1 != null) {
                            final long finalElementID = elementId;
                            // The source value is resolved when the runnable runs on the UI
                            // thread, and it uses the acting element rather than the target.
                            // Example: bindings[2] = "15" with index 4 and bindings[3] = cookie
                            // "c" set slot 4 of element 15 to a constant holding c's value.
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String value = getData(bindings.get(3), extElement);
                                    Binding.Builder build = Binding.newBuilder();
                                    build.setIndex(bindings.get(2).getIndex());
                                    build.setType(0);
                                    build.setValue(value);

                                    Log.d(LOG_TAG, "update: element ID = " + finalElementID + "  value = " + value);
                                    extElement1.setBindingValue(bindings.get(2).getIndex(), build.build(), null);
                                }
                            });
                            actionResult = true;
                        } else {
                            // A target that cannot be found still counts as success, so the
                            // sequence is not stopped.
                            actionResult = true;
                        }
                        break;
                    }
                    // Types 5, 6 and 7 map to PREVIOUS, REBUILD_PREVIOUS and REBUILD. Type 4 and
                    // any other unknown type go to default.
                    case 5: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE previous screen");
                        Logix.getInstance().getScreenActionHandler().screenUpdate(ru.dortavo.synnaps.ui.managers.screen.ScreenUpdateAction.PREVIOUS);
                        actionResult = true;
                        break;
                    }
                    case 6: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE rebuild previous screens");
                        Logix.getInstance().getScreenActionHandler().screenUpdate(ru.dortavo.synnaps.ui.managers.screen.ScreenUpdateAction.REBUILD_PREVIOUS);
                        actionResult = true;
                        break;
                    }
                    case 7: {
                        Log.d(LOG_TAG, "doAction: UPDATE_VALUE rebuild current screen");
                        Logix.getInstance().getScreenActionHandler().screenUpdate(ru.dortavo.synnaps.ui.managers.screen.ScreenUpdateAction.REBUILD);
                        actionResult = true;
                        break;
                    }
                    // Unknown update types have no effect and still return true.
                    default: {
                        actionResult = true;
                        break;
                    }
                }
                break;
            }
            case 11: {
                Log.d(LOG_TAG, "doAction: GO_BACK_VALUE");
                // exitScreen is queued on the main thread, so the action returns true before the
                // screen has actually closed.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        router.exitScreen();
                    }
                });
                actionResult = true;
                break;
            }
            case 12: {
                Log.d(LOG_TAG, "doAction: SEND_COOKIE_VALUE");
                // No work is done here, and the action simply counts as successful.
                actionResult = true;
                break;
            }
            case 5: {
                Log.d(LOG_TAG, "doAction: CALL_VALUE");
                try {
                    // With no binding at position 0 the call throws and actionResult stays false.
                    // The value is resolved before the null check.
                    Binding binding = a.getBindings(0);
                    final String phoneNumber = getData(binding, extElement);
                    if (null != binding) {
                        // ACTION_DIAL only pre-fills the dialer with the number and places no
                        // call. The resolveActivity check means nothing starts on a device with no
                        // dialer, though the action still returns true.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        Context context = Logix.getInstance().getContext();
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                        actionResult = true;
                    } else {
                        Log.d(LOG_TAG, "doAction: CALL_VALUE empty binding");
                        actionResult = true;
                    }
                } catch (Exception e) {
                    Log.d("BINDING CALL", "Error in binding data");
                }
                break;
            }
            case 3: {
                Log.d(LOG_TAG, "doAction: OPEN_URL_VALUE");
                try {
                    Binding binding = a.getBindings(0);
                    if (null != binding) {
                        final String data = getData(binding, extElement);
                        // The bound value is parsed as a URI as is. FLAG_ACTIVITY_NEW_TASK is
                        // needed because the activity is started from a Context that need not be
                        // an Activity. A failure leaves the result false.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(data));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Logix.getInstance().getContext().startActivity(intent);
                        actionResult = true;
                    } else {
                        Log.d(LOG_TAG, "doAction: OPEN_URL_VALUE empty binding");
                        actionResult = true;
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "doAction: OPEN_URL_VALUE - " + e.getLocalizedMessage());
                }
                break;
            }
            case 14: {
                // Leaves actionResult false so that syncexecute stops. As the last child of a
                // multi-action it makes the group return false.
                Log.d(LOG_TAG, "doAction: BREAK_VALUE");
                break;
            }
            case 7: {
                Log.d(LOG_TAG, "doAction: FULL_RESET_VALUE");
                // Does nothing and only counts as success.
                actionResult = true;
                break;
            }
            case 18: {
                Log.d(LOG_TAG, "doAction: EVENT_VALUE");
                // Needs seven bindings. With fewer, the get call throws out of doAction, since
                // this branch has no catch.
                String reportType = "", context = "", eventJson = "", profileJson = "", page = "", reportValue = "", clientID = "";
                reportType = getData(bindings.get(0), extElement);
                context = getData(bindings.get(1), extElement);
                eventJson = getData(bindings.get(2), extElement);
                profileJson = getData(bindings.get(3), extElement);
                page = getData(bindings.get(4), extElement);
                reportValue = getData(bindings.get(5), extElement);
                clientID = getData(bindings.get(6), extElement);

                // Compared in lower case, so "Yandex" and "yandex" both send the report. Any other
                // type does nothing and still succeeds.
                switch (reportType == null ? "" : reportType.toLowerCase()) {
                    case "yandex":
                        ReportUtil.sendReport(context, eventJson, profileJson, page, reportValue, clientID);

                }

                actionResult = true;
                break;
            }
            case 17: {
                Log.d(LOG_TAG, "doAction: NOTIFICATION_VALUE");
                // Does nothing and leaves the result false, which ends the sequence.
                break;
            }
            case 13: {
                Log.d(LOG_TAG, "doAction: TOAST_VALUE");
                if (bindings.size() > 0) {
                    String str = getData(bindings.get(0), extElement);
                    Log.d(LOG_TAG, "doAction: TOAST_VALUE - str = " + str);
                    if (str != null) {
                        // The toast is shown only when the Logix context is an Activity, through
                        // runOnUiThread. Otherwise nothing appears, and the action still returns
                        // true.
                        if (Logix.getInstance().getContext() instanceof Activity) {
                            final String msg = str;
                            ((Activity) Logix.getInstance().getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Logix.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
                actionResult = true;
                break;
            }
            case 9: {
                Log.d(LOG_TAG, "doAction: RUN_EXTERNAL_VALUE");
                // Binding 0 is read raw as the event name, and bindings 1 to 5 are resolved. If
                // reading fails partway, later fields keep "". A failure on the first binding
                // leaves the name "", so nothing runs.
                String p1 = "", p2 = "", p3 = "", p4 = "", callbackurl = "", eventName = "";
                try {
                    eventName = bindings.get(0).getValue();
                    p1 = getData(bindings.get(1), extElement);
                    p2 = getData(bindings.get(2), extElement);
                    p3 = getData(bindings.get(3), extElement);
                    p4 = getData(bindings.get(4), extElement);
                    callbackurl = getData(bindings.get(5), extElement);

                    Log.d(LOG_TAG, "doAction RUN_EXTERNAL_VALUE params: " +
                            p1 + ", " + p2 + ", " + p3 + ", " + p4 + ", " + callbackurl + ", " + eventName);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "doAction RUN_EXTERNAL_VALUE error: " + e.getMessage());
                    e.printStackTrace();
                    YandexMetrica.reportError(LOG_TAG, e);
                }
                // "email" is the only event handled. Any other name still returns true.
                switch (eventName) {
                    case "email":
                        Email.send(p1, p2, p3, p4, callbackurl);
                }
                actionResult = true;
                break;
            }
            case 15: {
                Log.d(LOG_TAG, "doAction: CALCULATE_VALUE");
                // Binding 0 is the raw storage key and binding 1 the resolved expression. Bindings
                // 2 onward are resolved in order as parameters. The result of Calculate is written
                // to local storage under that key.
                List<String> paramsList = new ArrayList<String>();
                String key = "";
                String resultCalculate = "";
                String condition = "";

                key = bindings.get(0).getValue();
                condition = getData(bindings.get(1), extElement);
                for (int i = 2; i < bindings.size(); i++) {
                    paramsList.add(getData(bindings.get(i), extElement));
                }
                resultCalculate = new Calculate(condition, paramsList).calculate();
                Log.d(LOG_TAG, "doAction: CALCULATE_VALUE resultCalculate=" + resultCalculate);
                Logix.getInstance().getLocalStorage().setStringValue(key, resultCalculate);
                actionResult = true;
                break;
            }
            case 16: {
                Log.d(LOG_TAG, "doAction: CLOSE_DIALOG_VALUE");
                // The field is cleared after dismissing, so a second CLOSE_DIALOG, or one with no
                // open dialog, does nothing and succeeds.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                actionResult = true;
                break;
            }
        }
        return actionResult;
    }

    /**
     * Resolves by type: 0 is the constant, 1 is a field of the first row of the given dataset, 2
     * is a cookie named by the value, 3 is a field of the element whose id is the value, and 4 is
     * a dataset status. Any other type gives null. When called from the ExtElement overload the
     * dataset is null, and type 1 never reaches this method that way.
     */
    protected String getData(Binding value, Dataset poolDataset) {
        String result = null;
        if (null != value) {
            Log.d(LOG_TAG, "getData(Binding,Dataset): BindingType = " + value.getType());
            if (value.getType() == 0) {
                result = value.getValue();
                Log.d(LOG_TAG, "getData(Binding,Dataset): constant value=" + result);
            } else if (value.getType() == 1 && null != poolDataset) {
                int index = value.getIndex();
                // An empty dataset gives null, and a bad field index is reported to metrics and
                // also gives null.
                if (poolDataset.getRowsCount() > 0) {
                    try {
                        result = poolDataset.getRows(0).getFields(index);
                    } catch (Exception e) {
                        YandexMetrica.reportError(LOG_TAG, e);
                    }
                }
                Log.d(LOG_TAG, "getData(Binding,Dataset): dataset value=" + result);
            } else if (value.getType() == 2) {
                result = Logix.getInstance().getCookie(value.getValue());
                Log.d(LOG_TAG, "getData(Binding,Dataset): cookie @" + value.getValue());
            } else if (value.getType() == 3) {
                ExtElement lExtElement = null;
                try {
                    int elementId = Integer.parseInt(value.getValue());
                    // A non-numeric id or a missing element leaves the result null. The element is
                    // searched only in the current screen.
                    lExtElement = findExtElement(elementId);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "getData(Binding,Dataset): BindingType.ELEMENT_VALUE error - " + e.getMessage());
                }
                if (null != lExtElement) {
                    result = lExtElement.getField(value.getIndex());
                    Log.d(LOG_TAG, "getData(Binding,Dataset): element value=" + result);
                }
            } else if (value.getType() == 4) {
                // The value is the dataset id, parsed without a guard. The index picks what is
                // reported: 0 is the cache status, and 1 is the row count in the current screen's
                // pool, or "-1" when that dataset is absent. Other indexes give null.
                int datasetId = Integer.parseInt(value.getValue());
                Log.d(LOG_TAG, "getData(Binding,Dataset): DATASET_STATUS_VALUE datasetId = " + datasetId);
                switch (value.getIndex()) {
                    case 0:
                        result = String.valueOf(Logix.getInstance().getCacheManager().getDatasetStatus(datasetId));
                        break;
                    case 1:
                        Dataset tmpDataset = (Dataset) Logix.getInstance().get_currentScreen().getPoolDataset().get(datasetId);
                        if (tmpDataset != null) {
                            result = String.valueOf(tmpDataset.getRowsCount());
                        } else {
                            result = "-1";
                        }
                        break;
                }
                Log.d(LOG_TAG, "getData(Binding,Dataset): DATASET_STATUS_VALUE status = " + result);
            }
        } else {
            Log.d(LOG_TAG, "getData(Binding,Dataset): empty BindingType");
        }
        return result;
    }

    /**
     * Type 1 is read differently here. The value is a dataset id and the index is a field, looked
     * up through getPostData. The acting element's non-null result overrides the current screen's.
     * Example: value "7", index 2, screen "a", element "b" gives "b". With a null element it gives
     * "a".
     */
    public String getData(Binding binding, ExtElement extElement) {
        String result = null;
        if (null != binding) {
            Log.d(LOG_TAG, "getData(Binding, ExtElement): BindingType=" + binding.getType());
            if (binding.getType() == 1) {
                int datasetid = Integer.parseInt(binding.getValue());
                int fieldId = binding.getIndex();

                if (Logix.getInstance().get_currentScreen() != null)
                    result = Logix.getInstance().get_currentScreen().getPostData(datasetid, fieldId);

                if (extElement != null) {
                    String tmpResult = extElement.getPostData(datasetid, fieldId);
                    if (tmpResult != null) result = tmpResult;
                }

                Log.d(LOG_TAG, "getData: dataset id=" + datasetid + " index=" + fieldId + " value=" + result);
            } else {
                // Every other type goes to the Dataset overload with a null dataset. That overload
                // only handles types 0, 2, 3 and 4 here, and returns null for any other type.
                result = getData(binding, (Dataset) null);
            }
        } else {
            Log.d(LOG_TAG, "getData(Binding, ExtElement): empty BindingType");
        }
        return result;
    }
}
