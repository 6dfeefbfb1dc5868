/*
 * Executes lists of configuration-driven Action objects, dispatching each action's integer type to
 * navigation, screen and element updates, dialogs, local storage and cookies, network posts,
 * external intents, toasts and analytics reports. execute hands a list to a background thread,
 * where syncexecute runs the actions in order through doAction and stops at the first one that
 * returns false. A type 0 action nests child actions behind Condition checks. Each action reads
 * its parameters from Binding entries through getData, which resolves constants, dataset fields,
 * cookies, element fields and dataset status. UI work is posted to the main thread through one
 * shared Handler, and the dialog field is shared between the show-dialog and close-dialog actions.
 */
package ru.dortavo.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.dortavo.configuration.proto.Action;
import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Condition;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.external.Email;
import ru.dortavo.external.Zendesk;
import ru.dortavo.logix.Logix;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.ui.view.MainDialog;
import ru.dortavo.utils.Calculate;
import ru.dortavo.utils.HeaderAuth;
import ru.dortavo.utils.ReportUtil;

import templates.ExtElement;
import templates.ICallback;

/**
 * Keeps two pieces of state for all action sequences it runs: a main-thread Handler for UI work,
 * and the last dialog opened by a show-dialog action.
 */
public class ActionManager implements IActionManager {

    /**
     * Bound to the main looper so posted Runnables can touch views even though actions run on a
     * background thread; it stays null if the constructor found no context, until getUiHandler
     * fills it.
     */
    private Handler mUiHandler;
    /**
     * Written only inside the Runnable that show-dialog posts, so it holds a dialog only after the
     * main thread has run that post; close-dialog reads it and clears it.
     */
    private MainDialog dialog = null;

    /**
     * Builds the Handler from the Logix context's main looper when that context already exists;
     * otherwise creation is deferred to getUiHandler.
     */
    public ActionManager() {
        if (Logix.getInstance().getContext() != null) {
            mUiHandler = new Handler(Logix.getInstance().getContext().getMainLooper());
        }
    }

    /**
     * Creates the Handler on first use from the application's main looper when the constructor
     * could not, and stores it in mUiHandler, so later direct reads of mUiHandler after this call
     * see a non-null value.
     */
    public Handler getUiHandler() {
        if (mUiHandler == null) {
            Log.d("ActionManager", "getUiHandler is null");
            mUiHandler = new Handler(MtsApplication.getInstance().getMainLooper());
        } else {
            Log.d("ActionManager", "getUiHandler is exist");
        }

        return mUiHandler;
    }

    /**
     * Runs the list off the caller's thread on AsyncTask's default executor and returns true at
     * once, so the value never reflects how the actions ended.
     */
    public boolean execute(final List<Action> actions, final ExtElement extElement) {
        Boolean result = true;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the actions in the background with the same element, so every Runnable
                // below that touches views must go through the UI handler.
                syncexecute(actions, extElement);
            }
        });
        return result;
    }

    @Override
    public synchronized void syncexecute(List<Action> actions, ExtElement extElement) {
        for (Action action : actions) {
            if (!doAction(action, extElement)) break;
        }
    }

    @Override
    public void putActions(List<Action> actions, ExtElement extElement) {
        // Queues the actions asynchronously through execute; callers get control back before any
        // action has run.
        execute(actions, extElement);
    }

    /**
     * Looks for an element by configuration id in three places, in order: the current screen, then
     * the menu, then the widget; the first tree that yields a match wins, and null is returned
     * when none does or none exists.
     */
    public static ExtElement findExtElement(int elementId) {
        ExtElement screen = Logix.getInstance().get_currentScreen();
        Log.d("ActionManager", "findExtElement: screenIsNull = " + (screen == null));

        ExtElement menu = null;
        if (Logix.getInstance().getScreenManager() != null) {
            menu = Logix.getInstance().getScreenManager().getMenu();
        }
        Log.d("ActionManager", "findExtElement: menuIsNull = " + (menu == null));

        ExtElement result = findExtElement(elementId, screen);
        Log.d("ActionManager", "findExtElement: elementIsNull = " + (result == null));

        ExtElement widget = null;
        if (Logix.getInstance().getWidgetScreenManager() != null) {
            widget = Logix.getInstance().getWidgetScreenManager().getWidget();
        }
        Log.d("ActionManager", "findExtElement: widgetIsNull = " + (widget == null));

        if (result == null && menu != null) {
            result = ActionManager.findExtElement(elementId, menu);
        }

        if (result == null && widget != null) {
            result = ActionManager.findExtElement(elementId, widget);
        }

        return result;
    }

    /**
     * Depth-first, pre-order search: the element itself is checked first, then each child in list
     * order, recursing only into children that have children of their own. The first match found
     * is returned, so if two elements share an id the one earlier in the tree wins.
     */
    public static ExtElement findExtElement(int elementId, ExtElement element) {
        if (element == null) {
            return null;
        }

        if (element.getConfiguration() != null && elementId == element.getConfiguration().getConfigurationId()) {
            return element;
        }

        ExtElement result = null;
        // Null children are skipped rather than ending the search.
        for (ExtElement elm : element.getChildren()) {
            if (elm == null) {
                continue;
            }

            if ((elm.getConfiguration() != null) && (elm.getConfiguration().getConfigurationId() == elementId)) {
                result = elm;
                break;
            } else {
                if ((elm.getChildren() != null) && (elm.getChildren().size() != 0)) {
                    result = ActionManager.findExtElement(elementId, elm);
                }
            }

            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns mElement when its own configuration id matches; in every other case, including a
     * null mElement, it falls back to searching the holder tree.
     */
    public static ExtElement findExtElement(int elementId, ExtElement holder, ExtElement mElement) {
        if (mElement != null) {
            if (mElement.getConfiguration() != null) {
                if (elementId == mElement.getConfiguration().getConfigurationId()) {
                    return mElement;
                }
            }
        } else {
            return findExtElement(elementId, holder);
        }
        return findExtElement(elementId, holder);
    }

    /**
     * Runs one action and reports whether the sequence should continue. Handled cases return
     * result, which is true except in a multi-action; cases that break out of the switch, such as
     * a failed binding, a break action or an unknown type, reach the final return false.
     */
    public boolean doAction(Action action, final ExtElement extElement) {
        boolean result = true;
        final List<Binding> bindings = action.getBindingsList();
        ICacheManager cacheManager = null;
        ExtElement topElement = null;
        ConditionManager condition;
        // When an element is given, conditions are checked against that element's pool dataset;
        // without one, the ConditionManager gets no dataset and only the cache manager.
        if (extElement != null) {
            topElement = extElement;
            cacheManager = Logix.getInstance().getCacheManager();
            condition = new ConditionManager(extElement.getPoolDataset(), cacheManager, topElement);
        } else {
            condition = new ConditionManager(null, Logix.getInstance().getCacheManager(), topElement);

        }

        switch (action.getType()) {
            // Multi-action: all of the action's own conditions must hold or no child runs and true
            // is returned. Children then run in order, and each child that has its own conditions
            // runs only if all of them hold.
            case 0:
                Log.d("ActionManager", "doAction: MULTIACTION_VALUE");
                boolean condTrue = true;
                for (Condition c : action.getConditionsList()) {

                    if (!condition.checkCondition(c)) {
                        condTrue = false;
                        break;
                    }
                }
                if (condTrue) {
                    // A child's false does not stop its siblings; result holds only the last
                    // child's outcome. For children A returning false then B returning true, the
                    // multi-action returns true; for A true then B false it returns false, which
                    // ends the outer sequence in syncexecute.
                    for (Action a : action.getChildrenList()) {
                        if (a.getConditionsList().size() == 0) {
                            result = doAction(a, extElement);
                        } else {
                            boolean lCondTrue = true;
                            for (Condition c : a.getConditionsList()) {
                                if (!condition.checkCondition(c)) {
                                    lCondTrue = false;
                                    break;
                                }
                            }
                            if (lCondTrue) {
                                if (!doAction(a, extElement)) {
                                    result = false;
                                } else {
                                    result = true;
                                }
                            } else {
                                // A child skipped by its conditions counts as success, so it
                                // resets result to true.
                                result = true;
                            }
                        }
                    }
                }
                return result;
            // Update action: binding 0 holds a mode from 0 to 7, and a missing binding means mode
            // 0, all screens. A mode outside 0 to 7 does nothing and still returns true.
            case 2:
                ExtElement lElement = null;
                Integer eId = 0;
                Log.d("ActionManager", "doAction: UPDATE_VALUE");
                // Integer.parseInt throws on a non-numeric mode; nothing here catches it.
                int updVer = (bindings.size() >= 1) ? Integer.parseInt(bindings.get(0).getValue()) : 0;
                Log.d("ActionManager", "doAction: UPDATE_VALUE TYPE=" + updVer);

                switch (updVer) {
                    case 0:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE all screens");
                        Logix.getInstance().getScreenManager().screenUpdate(IScreenManager.UpdateScreen.ALL);
                        break;
                    case 1:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE current screen");
                        ExtElement elementScreenCurent = Logix.getInstance().get_currentScreen();
                        if (elementScreenCurent != null) {
                            elementScreenCurent.update();
                        }
                        break;
                    case 2:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE update element");
                        // Mode 2 reads the element id from binding 1; an id of 0 skips the update.
                        eId = Integer.parseInt(bindings.get(1).getValue());
                        if (eId != 0) {
                            ExtElement elementScreenCurent1 = Logix.getInstance().get_currentScreen();
                            ExtElement menuElement = Logix.getInstance().getScreenManager().getMenu();
                            ExtElement widget = null;
                            if (Logix.getInstance().getWidgetScreenManager() != null) {
                                widget = Logix.getInstance().getWidgetScreenManager().getWidget();
                            }
                            // The current screen root is compared directly before its subtree is
                            // searched, then the menu and the widget are tried, matching the order
                            // used by findExtElement(int).
                            if (elementScreenCurent1 == null) {
                                Log.d("ActionManager", "doAction: UPDATE_VALUE empty screen");
                            } else
                            if (elementScreenCurent1.getConfiguration().getConfigurationId() == eId) {
                                lElement = elementScreenCurent1;
                            } else {
                                lElement = findExtElement(eId, elementScreenCurent1);
                            }

                            if (lElement == null) {
                                lElement = findExtElement(eId, menuElement);
                            }

                            if (lElement == null) {
                                lElement = findExtElement(eId, widget);
                            }

                            if (lElement != null) {
                                Log.d("ActionManager", "update: element " + eId);
                                // The cache pool is cleared before the update is posted, so the
                                // element rebuilds from fresh data rather than pooled values.
                                Logix.getInstance().getCacheManager().clearPool();
                                if (getUiHandler() != null) {
                                    final ExtElement extFinalElement = lElement;
                                    mUiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the main thread because update touches
                                            // views.
                                            extFinalElement.update();
                                        }
                                    });
                                }
                            } else {
                                Log.d("ActionManager", "doAction: UPDATE_VALUE element not found");
                            }
                        }
                        break;
                    case 3:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE update value in element");
                        // Mode 3 writes one value into an element: binding 2 names the target
                        // element and gives the binding index to overwrite, and binding 3 supplies
                        // the value.
                        eId = Integer.parseInt(bindings.get(2).getValue());
                        Log.d("ActionManager", "doAction: UPDATE_VALUE update value in elementID=" + eId);
                        if (eId != 0) {
                            // The search covers the current screen, menu and widget in that order.
                            lElement = findExtElement(eId);
                            if (lElement != null) {

                                final long finalELementId = eId;
                                final ExtElement finalElement = lElement;

                                if (getUiHandler() != null) {
                                    mUiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The value is resolved inside the Runnable, so it
                                            // reflects the data at the moment the main thread runs
                                            // it, not when the action was queued.
                                            String clearStr = getData(bindings.get(3), extElement);
                                            Binding.Builder nValueBinding = Binding.newBuilder();
                                            nValueBinding.setIndex(bindings.get(2).getIndex());
                                            // Type 0 makes the new binding a constant, so the
                                            // element stores the resolved string as is instead of
                                            // resolving it again.
                                            nValueBinding.setType(0);
                                            nValueBinding.setValue(clearStr);

                                            Log.d("ActionManager", "update: element ID = " + finalELementId + "  value = " + clearStr);
                                            finalElement.setBindingValue(bindings.get(2).getIndex(), nValueBinding.build(), null);
                                        }
                                    });
                                } else {
                                    Log.d("ActionManager", "doAction: UPDATE_VALUE update value in element - mUiHandler is empty");
                                }
                            }

                        }
                        break;
                    case 4:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE update menu");
                        Logix.getInstance().getScreenManager().buildMenu();
                        break;
                    case 5:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE previous screen");
                        Logix.getInstance().getScreenManager().screenUpdate(IScreenManager.UpdateScreen.PREVIOUS);
                        break;
                    case 6:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE rebuild previous screens");
                        Logix.getInstance().getScreenManager().screenUpdate(IScreenManager.UpdateScreen.REBUILD_PREVIOUS);
                        break;
                    case 7:
                        Log.d("ActionManager", "doAction: UPDATE_VALUE rebuild current screen");
                        Logix.getInstance().getScreenManager().screenUpdate(IScreenManager.UpdateScreen.REBUILD);
                        break;
                }

                return result;
            // Open URL: binding 0 resolves to the address, which is opened with ACTION_VIEW in
            // whichever app handles it.
            case 3:
                Log.d("ActionManager", "doAction: OPEN_URL_VALUE");

                try {
                    Binding data1 = action.getBindings(0);
                    if (data1 != null) {
                        String mUrl = getData(data1, extElement);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mUrl));
                        // FLAG_ACTIVITY_NEW_TASK is needed because the Logix context may not be an
                        // Activity, and Android refuses to start an activity from a non-Activity
                        // context without it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Logix.getInstance().getContext().startActivity(intent);
                    } else {
                        Log.d("ActionManager", "doAction: OPEN_URL_VALUE empty binding");
                    }
                    return result;
                } catch (Exception e) {
                    Log.d("ActionManager", "doAction: OPEN_URL_VALUE - " + e.getLocalizedMessage());
                }
                break;
            // Dial: binding 0 resolves to a number, and ACTION_DIAL opens the dialer with it
            // filled in, for example "123" becomes "tel:123", without placing the call.
            case 5:
                Log.d("ActionManager", "doAction: CALL_VALUE");
                try {
                    Binding data2 = action.getBindings(0);
                    String mUrl = getData(data2, extElement);
                    if (data2 != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mUrl));

                        Context context = Logix.getInstance().getContext();
                        // Starts the dialer only when some app can handle the intent; otherwise
                        // nothing happens and the action still returns true.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    } else {
                        Log.d("ActionManager", "doAction: CALL_VALUE empty binding");
                    }
                    return result;
                } catch (Exception e) {
                    Log.d("BINDING CALL", "Error in binding data");
                }
                break;
            // Show screen: binding 0 resolves to the screen id and binding 1 to a task mode, 0 for
            // add to task, 1 for clear task, 2 for modal. A missing or unknown mode keeps clear
            // task.
            case 1:
                Log.d("ActionManager", "doAction: SHOW_SCREEN");

                //noinspection ConstantConditions
                if (Logix.getInstance().getScreenManager().getActivity() != null) {
                    // Hides the soft keyboard of the focused view before the screen changes, so it
                    // is not left open over the new screen.
                    View v = Logix.getInstance().getScreenManager().getActivity().getCurrentFocus();
                    if (v != null) {
                        InputMethodManager im = (InputMethodManager) Logix.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                System.gc();
                int swScreenId = -1;
                try {
                    // A missing binding or a non-numeric id leaves swScreenId at -1, and the
                    // action then breaks and returns false.
                    swScreenId = Integer.parseInt(getData(action.getBindings(0), extElement));
                    Log.d("ActionManager", "BINDING SHOW_SCREEN = " + swScreenId);
                } catch (Exception e) {
                    Log.d("ActionManager", "Error in binding data - " + e.getMessage());
                }
                int addToTask = ScreenManager.FLAG_CLEAR_TASK;
                try {
                    Binding fr = action.getBindings(1);
                    if (fr != null) {
                        switch (Integer.parseInt(getData(action.getBindings(1), extElement))) {
                            case 0:
                                addToTask = ScreenManager.FLAG_ADD_TO_TASK;
                                break;
                            case 1:
                                addToTask = ScreenManager.FLAG_CLEAR_TASK;
                                break;
                            case 2:
                                addToTask = ScreenManager.FLAG_SHOW_MODAL;
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.d("ActionManager", "Error in binding data - " + e.getMessage());
                }

                if (swScreenId != -1) {
                    Log.d("ActionManager", "showScreen: " + swScreenId);
                    Logix.getInstance().showScreen(swScreenId, addToTask);
                    return result;
                }
                break;
            // Show dialog: the MainDialog receives the whole binding list and the element, and is
            // built and shown on the main thread.
            case 6:
                Log.d("ActionManager", "doAction: SHOW_DIALOG_VALUE");
                final Context context = Logix.getInstance().getContext();
                getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the dialog lets a later close-dialog action (type 16) dismiss
                        // it.
                        dialog = new MainDialog(bindings, extElement, context);
                        dialog.show();
                    }
                });
                return result;
            case 16:
                // Dismisses and forgets the stored dialog only if it is still showing; a hidden
                // dialog stays referenced, and with no dialog this does nothing and returns true.
                Log.d("ActionManager", "doAction: CLOSE_DIALOG_VALUE");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                return result;
            // Set cookie: bindings alternate between a name and a value. Even positions give the
            // name as the binding's raw value, and odd positions are resolved through getData.
            case 4:
                Log.d("ActionManager", "doAction: SET_COOKIE_VALUE");
                try {
                    String cName = "";
                    int saveType = 0;
                    for (Binding b : bindings) {
                        if (saveType % 2 == 1) {
                            String value = getData(b, extElement);
                            Log.d("ActionManager", "set_cookie: " + cName);
                            // A null value skips that pair. Every other value is stored locally,
                            // and names not starting with "local_" are also sent through
                            // Logix.sendCookie. For [a, X, local_b, Y], a=X is stored and sent,
                            // while local_b=Y is only stored. A trailing name with no value is
                            // ignored.
                            if (value != null) {
                                Logix.getInstance().getLocalStorage().setStringValue(cName, value);
                                if (!cName.startsWith("local_")) {
                                    Logix.getInstance().sendCookie(cName, value);
                                }
                            }
                        } else {
                            cName = b.getValue();
                        }
                        saveType++;
                    }
                    return result;
                } catch (Exception ex) {
                    Log.d("ActionManager", "Set cookie error -" + ex.getMessage());
                }

                break;
            // Post: binding 0 is the dataset id as a raw number, and every later binding is
            // resolved into the post list in order, with null turned into "". Type 20 is the async
            // form and does not lock the screen.
            case 8:
            case 20:
                Log.d("ActionManager", "doAction: POST_VALUE or POST_ASYNC_VALUE");
                final boolean async = action.getType() == 20;
                try {
                    int mDatasetId = -1;
                    int index = 0;
                    List<String> mPostList = new ArrayList();
                    mPostList.clear();
                    for (Binding b : bindings) {
                        if (index == 0) {
                            mDatasetId = Integer.parseInt(b.getValue());
                        } else {
                            String resultValue = getData(b, extElement);
                            resultValue = resultValue == null ? "" : resultValue;
                            mPostList.add(resultValue);
                        }
                        index++;
                    }
                    Log.d("ActionManager", "datasetid: " + mDatasetId + " , postData: " + mPostList.toString());
                    if (!async) {
                        // The synchronous post locks the screen until the callback arrives; both
                        // success and failure unlock it.
                        Logix.getInstance().getScreenManager().lockScreen();
                    }

                    Logix.getInstance().sendPost(mDatasetId, mPostList, new ICallback() {
                        @Override
                        public void success(Object result) {
                            Log.d("ActionManager", "success post/post_async action");

                            try {
                                if ((Logix.getInstance().getScreenManager() != null) && !async) {
                                    Logix.getInstance().getScreenManager().unlockScreen();
                                }
                            } catch (Exception e) {
                                Log.d("ActionManager", "success(Object object): error during post/post_async - " + e.getMessage());
                            }

                            if (extElement != null) {
                                // Both outcomes fire POSTED on the element, so it reacts the same
                                // way to success and failure.
                                extElement.event(EventType.POSTED);
                            }

                        }

                        @Override
                        public void failure() {

                            Log.d("ActionManager", "failure post/post_async action");

                            try {
                                if ((Logix.getInstance().getScreenManager() != null) && !async) {
                                    Logix.getInstance().getScreenManager().unlockScreen();
                                }
                            } catch (Exception e) {
                                Log.d("ActionManager", "failure() error during post/post_async - " + e.getMessage());
                            }

                            if (extElement != null) {
                                extElement.event(EventType.POSTED);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.d("ActionManager", "doAction: POST_VALUE or POST_ASYNC_VALUE error - " + e.getMessage());
                    e.printStackTrace();
                    YandexMetrica.reportError("ActionManager", e);
                }
                return result;
            // Full reset: clears the cache manager. If that throws, the action breaks and returns
            // false.
            case 7:
                Log.d("ActionManager", "doAction: FULL_RESET_VALUE");
                try {
                    Logix.getInstance().getCacheManager().reset();
                    return result;
                } catch (Exception ex) {
                    Log.e("CACHE_FLUSH_ERROR", "Error in clear cache.");
                }
                break;
            // Runs an external service. Binding 0 names the service as a raw value, and bindings 1
            // to 5 resolve, in order, to to, cc, bcc, message and subject.
            case 9:
                Log.d("ActionManager", "doAction: RUN_EXTERNAL_VALUE");
                String serviceName = "";
                String to = "", cc = "", bcc = "", message = "", subject = "";
                try {
                    serviceName = bindings.get(0).getValue();
                    to = getData(bindings.get(1), extElement);
                    cc = getData(bindings.get(2), extElement);
                    bcc = getData(bindings.get(3), extElement);
                    message = getData(bindings.get(4), extElement);
                    subject = getData(bindings.get(5), extElement);
                    Log.d("ActionManager", "doAction RUN_EXTERNAL_VALUE params: "
                            + to + ", " + cc + ", " + bcc + ", " + message + ", " + subject + ", " + serviceName);
                } catch (Exception ex) {
                    Log.d("ActionManager", "doAction RUN_EXTERNAL_VALUE error: " + ex.getMessage());
                    ex.printStackTrace();
                    YandexMetrica.reportError("ActionManager", ex);
                }

                // Only "email" and "zendesk" are recognized; any other name does nothing and
                // returns true.
                switch (serviceName) {
                    case "email":
                        Email.send(to, cc, bcc, message, subject);
                        break;
                    case "zendesk":
                        Zendesk.runParams(to, cc, bcc, message, subject);
                        break;
                }
                return result;
            // Toast: shows the resolved text of binding 0 for a long duration. Nothing is shown
            // when there is no binding, the text is null, or the Logix context is not an Activity,
            // since runOnUiThread needs one.
            case 13:
                Log.d("ActionManager", "doAction: TOAST_VALUE");
                if (bindings.size() > 0) {
                    final String str = getData(bindings.get(0), extElement);
                    Log.d("ActionManager", "doAction: TOAST_VALUE - str = " + str);
                    if (str != null) {
                        if (Logix.getInstance().getContext() instanceof Activity) {
                            ((Activity) Logix.getInstance().getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Logix.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
                return result;
            // Break: leaves the switch so doAction returns false. That ends the current
            // syncexecute list and makes an enclosing multi-action report false if this was its
            // last child run.
            case 14:
                Log.d("ActionManager", "doAction: BREAK_VALUE");
                break;
            // Calculate: binding 0 is the storage key as a raw value, binding 1 resolves to the
            // first argument of Calculate, and bindings 2 onward resolve, in order, to its list
            // argument. The result is saved in local storage under the key.
            case 15:
                Log.d("ActionManager", "doAction: CALCULATE_VALUE");

                List<String> stringList = new ArrayList<>();
                String saveKey = bindings.get(0).getValue();
                String resultData = getData(bindings.get(1), extElement);

                for (int i = 2; i < bindings.size(); i++) {
                    stringList.add(getData(bindings.get(i), extElement));
                }

                Calculate lCalculate = new Calculate(resultData, stringList);
                String resultCalculate = lCalculate.calculate();

                Log.d("ActionManager", "doAction: CALCULATE_VALUE resultCalculate=" + resultCalculate);
                Logix.getInstance().getLocalStorage().setStringValue(saveKey, resultCalculate);
                return result;
            // Header auth: reads six bindings in this order: no-trusted code, no-trusted body,
            // no-trusted status, no-msisdn code, no-msisdn body, no-msisdn status. The request is
            // sent even if reading stops partway.
            case 10:
                Log.d("ActionManager", "doAction: HEADER_AUTH_VALUE");
                String responseNoTrustedCode = null;
                String headerAuthNoTrustedStatus = null;
                String headerAuthNotTrustedBody = null;
                String headerAuthNoMsisdnStatus = null;
                String headerAuthNoMsisdnBody = null;
                String responseNoMsisdnCode = null;

                try {
                    responseNoTrustedCode = getData(bindings.get(0), extElement);
                    headerAuthNotTrustedBody = getData(bindings.get(1), extElement);
                    headerAuthNoTrustedStatus = getData(bindings.get(2), extElement);

                    responseNoMsisdnCode = getData(bindings.get(3), extElement);
                    headerAuthNoMsisdnBody = getData(bindings.get(4), extElement);
                    headerAuthNoMsisdnStatus = getData(bindings.get(5), extElement);
                } catch (Exception ex) {
                    Log.d("ActionManager", "doAction: HEADER_AUTH_VALUE error - " + ex.getMessage());
                    ex.printStackTrace();
                    YandexMetrica.reportError("ActionManager", ex);
                }

                HeaderAuth lHeaderAuth = new HeaderAuth();
                // Either outcome fires POSTED on the element, as the post action does.
                lHeaderAuth.setCallBack(new ICallback() {
                    @Override
                    public void success(Object result) {
                        Log.d("ActionManager", "lHeaderAuth.setCallBack - success");
                        if (extElement != null) {
                            extElement.event(EventType.POSTED);
                        }
                    }

                    @Override
                    public void failure() {
                        Log.d("ActionManager", "lHeaderAuth.setCallBack - failure");
                        if (extElement != null) {
                            extElement.event(EventType.POSTED);
                        }
                    }
                });

                // Each parameter is passed on only if it is non-empty. The two codes must parse as
                // integers; a parse failure is logged and that setter is skipped, leaving
                // HeaderAuth's own value.
                if (!TextUtils.isEmpty(responseNoTrustedCode)) {
                    try {
                        lHeaderAuth.setResponseNoTrustedCode(Integer.parseInt(responseNoTrustedCode));
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(responseNoMsisdnCode)) {
                    try {
                        lHeaderAuth.setResponseNoMsisdnCode(Integer.parseInt(responseNoMsisdnCode));
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(headerAuthNoTrustedStatus)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoTrustedStatus(headerAuthNoTrustedStatus);
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(headerAuthNoMsisdnStatus)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoMsisdnStatus(headerAuthNoMsisdnStatus);
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(headerAuthNoMsisdnBody)) {
                    try {
                        lHeaderAuth.setHeaderAuthNoMsisdnBody(headerAuthNoMsisdnBody);
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(headerAuthNotTrustedBody)) {
                    try {
                        lHeaderAuth.setHeaderAuthNotTrustedBody(headerAuthNotTrustedBody);
                    } catch (Exception ex) {
                        Log.d("ActionManager", "lHeaderAuth parram error: " + ex.getMessage());
                    }
                }

                lHeaderAuth.sendRequest();

                return result;
            // Notification: only logs and breaks, so the action returns false and the sequence
            // stops.
            case 17:
                Log.d("ActionManager", "doAction: NOTIFICATION_VALUE");
                break;
            case 11:
                Log.d("ActionManager", "doAction: GO_BACK_VALUE");
                // ScreenManager.back runs on the main thread through the handler from
                // getUiHandler, which creates it when the constructor could not.
                getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Logix.getInstance().getScreenManager().back();
                    }
                });
                return result;
            // Send cookie: only logs and returns true.
            case 12:
                Log.d("ActionManager", "doAction: SEND_COOKIE_VALUE");
                return result;
            // Analytics event: reads seven bindings, namely system, event name, category, action,
            // label, a numeric value and a string value, all passed on as strings.
            case 18:
                Log.d("ActionManager", "doAction: EVENT_VALUE");
                String system = getData(bindings.get(0), extElement);
                String eventName = getData(bindings.get(1), extElement);
                String category = getData(bindings.get(2), extElement);
                String eventAction = getData(bindings.get(3), extElement);
                String label = getData(bindings.get(4), extElement);
                String valueLo = getData(bindings.get(5), extElement);
                String valueStr = getData(bindings.get(6), extElement);
                // The system name is matched case-insensitively, and a null system becomes "".
                // Only "yandex" sends a report; any other system is ignored and the action still
                // returns true.
                switch (system == null ? "" : system.toLowerCase()) {
                    case "yandex":
                        ReportUtil.sendReport(eventName, category, eventAction, label, valueLo, valueStr);
                        break;
                }

                return result;
        }
        return false;
    }

    /**
     * Resolves a binding against a given dataset. An unknown binding type, or a dataset binding
     * with a null dataset, falls through every branch and returns null.
     */
    protected String getData(final Binding binding, Dataset topElement) {
        String result = null;
        if (binding != null) {
            Log.d("ActionManager", "getData(Binding,Dataset): BindingType = " + binding.getType());

            // binding types: 0 constant, 1 dataset, 2 cookie, 3 element, 4 dataset status
            if (binding.getType() == 0) {
                result = binding.getValue();
                Log.d("ActionManager", "getData(Binding,Dataset): constant value=" + result);
            } else if ((binding.getType() == 1) && (topElement != null)) {

                // Dataset bindings read the field at the binding's index from the first row only,
                // and yield null when the dataset has no rows or the index is out of range.
                int index = binding.getIndex();

                if (topElement.getRowsCount() > 0) {
                    try {
                        result = topElement.getRows(0).getFields(index);
                    } catch (Exception e) {
                        YandexMetrica.reportError("ActionManager", e);
                    }
                }

                Log.d("ActionManager", "getData(Binding,Dataset): dataset value=" + result);
            } else if (binding.getType() == 2) {
                result = Logix.getInstance().getCookie(binding.getValue());
                Log.d("ActionManager", "getData(Binding,Dataset): cookie @" + binding.getValue());
            } else if (binding.getType() == 3) {
                ExtElement elm = null;
                try {
                    // Element bindings hold the element id in their value and the field number in
                    // their index; a non-numeric id or an element that cannot be found gives null.
                    elm = ActionManager.findExtElement(Integer.parseInt(binding.getValue()));
                } catch (Exception e) {
                    Log.d("ActionManager", "getData(Binding,Dataset): BindingType.ELEMENT_VALUE error - " + e.getMessage());
                }
                if (elm != null) {
                    result = elm.getField(binding.getIndex());
                    Log.d("ActionManager", "getData(Binding,Dataset): element value=" + result);
                }
            } else if (binding.getType() == 4) {
                // The dataset id is parsed here without a catch, so a non-numeric value throws out
                // of getData.
                int datasetId = Integer.parseInt(binding.getValue());
                Log.d("ActionManager", "getData(Binding,Dataset): DATASET_STATUS_VALUE datasetId = " + datasetId);
                int field = binding.getIndex();
                // Index 0 returns the cache manager's status code as a string. Index 1 returns the
                // current screen's row count for that dataset, or "-1" when the pool has none. Any
                // other index returns null.
                switch (field) {
                    case 0: //status
                        int datasetStatus = Logix.getInstance().getCacheManager().getDatasetStatus(datasetId);
                        result = String.valueOf(datasetStatus);
                        break;
                    case 1: //rows count
                        Dataset elm = Logix.getInstance().get_currentScreen().getPoolDataset().get(datasetId);
                        result = elm != null ? String.valueOf(elm.getRowsCount()) : "-1";
                        break;
                }
                Log.d("ActionManager", "getData(Binding,Dataset): DATASET_STATUS_VALUE status = " + result);
            }
            return result;
        } else {
            Log.d("ActionManager", "getData(Binding,Dataset): empty BindingType");
            return null;
        }
    }

    /**
     * Resolves a binding for an action. Dataset bindings (type 1) are handled here, using post
     * data from screens and elements; every other type goes to the Dataset overload with no
     * dataset, so type 1 never reaches its first-row path.
     */
    public String getData(final Binding binding, final ExtElement extElement) {
        String result = null;

        if (binding != null) {
            Log.d("ActionManager", "getData(Binding, ExtElement): BindingType=" + binding.getType());

            // dataset binding
            if (binding.getType() == 1) {
                Integer dId = Integer.parseInt(binding.getValue());
                int index = binding.getIndex();

                // Sources are checked in rising priority: current screen, then widget, then the
                // given element. The widget's answer replaces the screen's even when it is null;
                // for example, screen "5", widget null and no element yields null.
                if (Logix.getInstance().get_currentScreen() != null) {
                    result = Logix.getInstance().get_currentScreen().getPostData(dId, index);
                }

                if (Logix.getInstance().getWidgetScreenManager() != null) {
                    if (Logix.getInstance().getWidgetScreenManager().getWidget() != null) {
                        result = Logix.getInstance().getWidgetScreenManager().getWidget().getPostData(dId, index);
                    }
                }

                if (extElement != null) {
                    String lTempValue = extElement.getPostData(dId, index);
                    // The element's value wins only when it is non-null, so a missing field on the
                    // element keeps the earlier answer.
                    result = lTempValue != null ? lTempValue : result;
                }

                Log.d("ActionManager", "getData: dataset id=" + dId + " index=" + index + " value=" + result);
            } else {
                result = getData(binding, (Dataset) null);
            }
        } else {
            Log.d("ActionManager", "getData(Binding, ExtElement): empty BindingType");
        }

        return result;
    }

    @Override
    public void showScreenRoot(String screenId, boolean clearTask) {
        Log.d("ActionManager", "showScreen: screenId=" + screenId);
        Binding.Builder ScreenId = Binding.newBuilder()
                .setIndex(0)
                .setType(0)
                .setValue(String.valueOf(screenId));
        Binding.Builder ReturnFlag = Binding.newBuilder()
                .setIndex(1)
                .setType(0)
                .setValue(Integer.toString(clearTask ? ScreenManager.FLAG_CLEAR_TASK : ScreenManager.FLAG_ADD_TO_TASK));
        // action type 1 shows a screen
        Action.Builder showScreen = Action.newBuilder()
                .setType(1)
                .addBindings(ScreenId.build())
                .addBindings(ReturnFlag);
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(showScreen.build());

        // A null element means conditions see no pool dataset and dataset bindings fall back to
        // screen and widget post data.
        putActions(actions, null);
    }

}
