/*
 * Singleton that wires local storage, the cache/network manager, the action manager and the normal
 * and widget screen managers, then drives startup. start() sends the stored cookies in a
 * StartRequest, and the returned Application either supplies the widget element or, through
 * setApp, queues the startup actions and builds the menu. While app is unset most work is skipped,
 * so order matters: set the context, run start() (init does this itself when the binary protocol
 * is connecting), and call setActivity so the screen managers can render. It also forwards
 * activity and permission results to registered listeners and serves cookies, including computed
 * "local_" ones.
 */
package ru.dortavo.logix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import by.mts.client.R;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.protobuf.GeneratedMessageV3;
import com.yandex.metrica.YandexMetrica;

import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Application;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.Event;
import ru.dortavo.configuration.proto.PostRequest;
import ru.dortavo.configuration.proto.PostResponse;
import ru.dortavo.configuration.proto.SendCookiesRequest;
import ru.dortavo.configuration.proto.StartRequest;
import ru.dortavo.configuration.proto.StartResponse;
import ru.dortavo.fragment.BlankFragment;
import ru.dortavo.managers.ActionManager;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.managers.IScreenManager;
import ru.dortavo.managers.ScreenManager;
import ru.dortavo.managers.ScreenManagerWidget;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.net.cache.CacheListener;
import ru.dortavo.net.cache.CacheManager;
import ru.dortavo.net.cache.CacheManagerDB;
import ru.dortavo.net.queuemanager.QueueManager;
import ru.dortavo.threading.BackgroundTask;
import ru.dortavo.threading.TaskManager;
import ru.dortavo.synnaps.utils.FingerHelper;
import ru.dortavo.utils.TimerManager;
import ru.dortavo.utils.Visual;

import templates.ExtElement;
import templates.ICallback;
import templates.LanguageConstants;

public class Logix  {

  /**
   * Shared instance. Only getInstance(context, widget, recreate) with recreate true replaces an
   * existing one.
   */
  private static Logix logix = null;
  private Context context;

  /**
   * Read by init when it creates CacheManagerDB, so it must be set before init runs.
   */
  private boolean isNeedRecreate = false;

  private IScreenManager iScreenManager;
  private LocalStorage localStorage;
  private IActionManager actionManager;
  /**
   * Application from the start response. Null means startup has not finished, and that gates
   * setApp, onResume, event and getMenuItems.
   */
  private Application app = null;
  private CacheManager cacheManager;
  private IScreenManager wScreenManager;

  /**
   * Listeners keyed by screen id, and the map below by permission name. A second put with the same
   * key replaces the first, and the concurrent maps let a listener remove itself during dispatch
   * without a ConcurrentModificationException.
   */
  private ConcurrentHashMap<String, PreferenceManager.OnActivityResultListener> activityResultListener = new ConcurrentHashMap<String, PreferenceManager.OnActivityResultListener>();

  private ConcurrentHashMap<String, ActivityCompat.OnRequestPermissionsResultCallback> permissionResultListener = new ConcurrentHashMap<String, ActivityCompat.OnRequestPermissionsResultCallback>();

  private boolean IsWidgetNeed = false;
  /**
   * Started at most once per instance, as checked in setContext.
   */
  private GetAidTask taskGetAid = new GetAidTask();

  public static boolean IsAppActive()
  {
    // True only after a start response has set the application on the current instance.
    return logix != null && logix.getApp() != null;
  }
  public static boolean IsActive()
  {
    return logix != null;
  }

  public static Logix getInstance(){
    if(logix == null)
    {
      // Created without a context, so init falls back to the application instance for storage.
      logix = new Logix();
      logix.init();
    }

    return logix;
  }

  private void init()
  {
    IsWidgetNeed = false;
    Log.d("Logix", "init logix without widget");

    // Returns the LocalStorage singleton. The fallback context matters only if no storage exists
    // yet.
    localStorage = LocalStorage.getInstance(this.context == null ? MtsApplication.getInstance() : this.context);      // Создать хранилище локальных переменных

    // IsWidgetNeed was just cleared, so only the recreate flag reaches the cache manager here.
    cacheManager = new CacheManagerDB(isNeedRecreate || IsWidgetNeed);

    iScreenManager = ScreenManager.getInstance();

    actionManager = new ActionManager();

    wScreenManager = ScreenManagerWidget.getInstance();

    // Arms the splash-screen fallback before any start request is sent.
    setTimeoutForSplashScreen();

    // Sends the start request right away only when the connection is already being set up.
    if(QueueManager.getInstance().getBinaryProtocol().isConnecting())
    {
      start();
    }
  }

  /**
   * Same wiring as init but for widget mode: there is no splash timeout and no automatic start,
   * and the cache manager always receives true.
   */
  private void initWidget()
  {
    IsWidgetNeed = true;
    Log.d("Logix", "init logix with widget");

    localStorage = LocalStorage.getInstance(this.context == null ? MtsApplication.getInstance() : this.context);

    cacheManager = new CacheManagerDB(IsWidgetNeed);

    iScreenManager = ScreenManager.getInstance();

    actionManager = new ActionManager();

    wScreenManager = ScreenManagerWidget.getInstance();
  }

  private void setTimeoutForSplashScreen()
  {
    // One-shot check with a 15000 delay. If no screen is shown by then and the context is an
    // Activity, the splash views are swapped for a connection error.
    TimerManager.addSingleTask("CHECK_CURRENT_SCREEN_NOT_EMPTY", 15000, new TimerManager.ITimerCallback()
    {
      @Override
      public void onTimerEvent(String taskKey)
      {
        if(ScreenManager.getInstance().getCurrentScreen() == null)
          if(getInstance().getContext() instanceof Activity)
          {
            // View changes are posted to the context's main looper so that they run on the UI
            // thread.
            Handler mainHandler = new Handler(getInstance().getContext().getMainLooper());

            mainHandler.post(new Runnable()
            {
              @Override
              public void run()
              {
                View progressView = (((Activity) getInstance().getContext())).findViewById(R.id.progress_view_servise);
                View logotype = (((Activity) getInstance().getContext())).findViewById(R.id.logo);

                // Checked again on the UI thread, so if startup finished in the meantime nothing
                // is hidden.
                if(getInstance().app == null)
                {
                  if(progressView != null)
                  {
                    ViewGroup parentView = (ViewGroup) progressView.getParent();
                    progressView.setVisibility(View.GONE);
                    // The connection error is placed in the parent of each hidden view.
                    LanguageConstants.getInstance().setInternetConnectionFailError(parentView);
                  }
                  if(logotype != null)
                  {
                    ViewGroup parentView = (ViewGroup) logotype.getParent();
                    logotype.setVisibility(View.GONE);
                    LanguageConstants.getInstance().setInternetConnectionFailError(parentView);
                  }

                  YandexMetrica.reportError("EMPTY_APP_AND_EMPTY_CURRENT_SCREEN", new Throwable());
                }
              }
            });
          }
      }
    });
  }

  /**
   * If an instance already exists, the given context is ignored and setContext must be used to
   * change it.
   */
  public static Logix getInstance(Context context)
  {
    if(logix == null)
    {
      Log.d("Logix", "init logix with context");
      logix = new Logix(context);
      Log.d("Logix", "create new logix object with context");
      logix.init();
    }

    return logix;
  }

  public static Logix getInstance(Context context, boolean isWidgetNeed, boolean isNeedRecreate)
  {
    Log.d("Logix", "init logix with context and widget flag");
    // With recreate true a new instance always replaces the singleton. Start callbacks of the old
    // instance then see logix != Logix.this and skip setApp.
    if(logix == null || isNeedRecreate)
    {
      logix = new Logix(context);
      Log.d("Logix", "init logix with context and widget flag and recreate");
      if(isWidgetNeed)
      {
        logix.initWidget();
      } else {
        // Must run before init, which reads the flag when it creates the cache manager.
        logix.setIsNeedRecreate(isNeedRecreate);
        logix.init();
      }
    }

    return logix;
  }

  public CacheManager getCacheManager()
  {
    return cacheManager;
  }

  public IActionManager getActionManager()
  {
    return actionManager;
  }

  public IScreenManager getScreenManager(){ return iScreenManager; }

  public IScreenManager getWidgetScreenManager() { return wScreenManager;}

  public void setContext(Context context)
  {
    // Set context for app
    this.context = context;
    Log.d("Logix", context == null ? "set empty context" : "set context normal");
    // Storage stays the first-created singleton. The values written here later leave the device as
    // cookies through getAllCookie.
    localStorage = LocalStorage.getInstance(context);
    localStorage.setStringValue("os", "android");
    localStorage.setStringValue("device_os", "android");
    localStorage.setStringValue("dpi",Visual.getMetric(context));

    // Reads the singleton's context, which is the one just set when this instance is the
    // singleton.
    localStorage.setStringValue("device_uid", Settings.Secure.getString(Logix.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    localStorage.setStringValue("device_fcmid", FirebaseInstanceId.getInstance().getToken());
    localStorage.setStringValue("os_version", String.valueOf(Build.VERSION.RELEASE));
    localStorage.setStringValue("os_version_sdk", String.valueOf(Build.VERSION.SDK_INT));

    // A task can run only once, and PENDING means it has not been started yet, so repeated
    // setContext calls do not run it again.
    if(taskGetAid.getStatus() == AsyncTask.Status.PENDING)
      TaskManager.execTask(taskGetAid);
  }

  public void start()
  {
    StartRequest.Builder requestStart = StartRequest.newBuilder();
    // Sends every stored value except null ones and "local_" keys.
    requestStart.putAllCookies(localStorage.getAllCookie());
    StartRequest start = requestStart.build();
    StartResponse.Builder response = StartResponse.newBuilder();

    Log.d("Logix", "start request");

    cacheManager.sendRequest(new CacheListener(start, response) {
      @Override
      public void onSuccess(GeneratedMessageV3 response)
      {
        // Any other response type schedules RestartTask, which sends start again on the current
        // singleton.
        if(response instanceof StartResponse)
        {
          // Responses that arrive after the app is set are ignored, so a repeated start does not
          // rebuild anything.
          if(Logix.this.app == null)
          {
            if(IsWidgetNeed)
            {
              Log.d("Logix", "start response for IsWidgetNeed=true");
              // Widget mode keeps the app and builds only the widget element; it queues no actions
              // and builds no menu.
              Logix.this.app = ((StartResponse) response).getApplication();
              getWidgetElement(new ICallback() {
                @Override
                public void success(Object o)
                {
                  Log.d("Logix", "success start response for IsWidgetNeed=true");
                  ((ScreenManagerWidget) wScreenManager).buildWidget((Element)o);
                }

                @Override
                public void failure() {
                  Log.d("Logix", "failure start response for IsWidgetNeed=true");
                }
              });
            } else {
              Log.d("Logix", "start response for IsWidgetNeed = false");
              // Cleared so that setApp's guard lets the new app through. The call is skipped when
              // a recreate has replaced this instance.
              Logix.this.app = null;
              if(logix == Logix.this)
                setApp(((StartResponse) response).getApplication());
            }
          }
        }
        else
          TaskManager.execTask(new RestartTask());
      }

      @Override
      public void onFailure()
      {
        // Failure is only logged, and nothing here retries.
        Log.d("Logix", "error start request");
      }
    });
  }

  public void setApp(Application app)
  {
    // Only the first application is accepted. The menu failure callback below clears it so that a
    // later response can try again.
    if(this.app != null) {
      Log.d("Logix", "setApp() - app not null");
      return;
    }

    Log.d("Logix", "setApp() - app is null");
    this.app = app;

    // Startup actions are queued on the singleton's action manager before the menu is requested.
    getInstance().actionManager.putActions(app.getActionsList(), null);

    getMenuItems(new ICallback()
    {
      @Override
      public void success(final Object o)
      {
        // Builds the menu from the element looked up by the app's menu element id.
        iScreenManager.buildMenu((Element) o);
      }

      @Override
      public void failure()
      {
        Log.d("ERROR_SHOW_FIRST_SCREEN", "error on first screen");
        // Reset so that a later start response can pass setApp's guard again.
        Logix.this.app = null;
      }
    });
  }

  public void onResume()
  {
    Log.d("Logix", "onResume: ");
    // Queues the startup actions again when the app is loaded but no screen is showing, for
    // example after the screen stack was emptied.
    if(iScreenManager !=null && (iScreenManager.isEmpty() || iScreenManager.getCurrentScreen() == null) && app != null){
      Log.d("Logix", "onResume: start app actions");
      getInstance().actionManager.putActions(app.getActionsList(), null);
    }
  }

  public void showScreen(int id, int mode)
  {
    Log.d("Logix", "showScreen() id = " + id);
    Log.d("Logix", "showScreen() class screenmanager " + iScreenManager.getClass().getSimpleName());
    Log.d("Logix", "widget flag = " + IsWidgetNeed);

    // In widget mode screen requests are dropped.
    if(!IsWidgetNeed)
      iScreenManager.showScreen(id, mode);
  }

  public Bitmap getImage(int id, ICallback callback)
  {
    return cacheManager.getImage(id, callback);
  }

  public Element getMenuItems(ICallback callback)
  {
    // Returns null before startup finishes. Otherwise the element is fetched by the app's menu
    // element id and the callback receives the result.
    if(app != null)
      return cacheManager.getElement((int)app.getMenuElementId(), callback);
    else
      return null;
  }

  public void setActivity(FragmentActivity activity)
  {
    if(iScreenManager != null)
      iScreenManager.setActivity(activity);
    if(wScreenManager != null)
      wScreenManager.setActivity(activity);
  }

  public android.content.Context getContext()
  {
    return context;
  }

  public LocalStorage getLocalStorage()
  {
    return localStorage;
  }

  public Element getElement(int id, ICallback callback)
  {
    return cacheManager.getElement(id, callback);
  }

  /**
   * Only AWAKE and PAUSE are acted on by event().
   */
  public static enum EventType
  {
    AWAKE,
    PAUSE,
    PUSH_RECEIVE,
    PUSH_RESPONSE
  }

  public Application getApp()
  {
    return app;
  }

  public void addActivityResultListener(String screenId, PreferenceManager.OnActivityResultListener listener)
  {
    activityResultListener.put(screenId, listener);
  }

  public void removeActivityResultListener(String screenId)
  {
    activityResultListener.remove(screenId);
  }

  public void onActivityResultListener(int requestCode, int resultCode, Intent data)
  {
    // Every listener receives every result, so each listener has to filter by request code itself.
    Enumeration<PreferenceManager.OnActivityResultListener> iterator = activityResultListener.elements();
    while (iterator.hasMoreElements())
    {
      PreferenceManager.OnActivityResultListener listener = iterator.nextElement();
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  public ExtElement get_currentScreen()
  {
    if(iScreenManager != null)
    {
      Fragment currentScreen = iScreenManager.getCurrentScreen();
      // Only BlankFragment screens expose an element; any other fragment gives null.
      if(currentScreen instanceof BlankFragment)
        return ((BlankFragment) currentScreen).getScreen();
    }
    return null;
  }

  public void setScreen(ExtElement screen)
  {
  }

  public void sendPost(long datasetId, final List<String> parameters, final ICallback callback)
  {
    PostRequest.Builder post = PostRequest.newBuilder();

    post.setDatasetId(datasetId);
    // Parameters keep their list order. The list must not be null.
    for(int i = 0; i < parameters.size(); i += 1)
      post.addParameters(parameters.get(i));

    PostRequest postRequest = post.build();
    PostResponse.Builder postResponse = PostResponse.newBuilder();

    // Actions from a PostResponse are queued before the caller's callback runs. The callback
    // receives the response whatever its type, and failure goes straight to callback.failure.
    cacheManager.sendRequest(new CacheListener(postRequest, postResponse) {
      @Override
      public void onSuccess(GeneratedMessageV3 response)
      {
        if(response instanceof PostResponse)
          getActionManager().putActions(((PostResponse) response).getActionsList(), null);
        // Просто возврат в колбек
        callback.success(response);
      }

      @Override
      public void onFailure()
      {
        callback.failure();
      }
    }, 45000);
  }

  public void back()
  {
    iScreenManager.backUser();
  }

  public void sendCookie(String key, String value)
  {
    // A null key or value sends nothing, and the outcome of the send is ignored.
    if(value != null && key != null)
    {
      SendCookiesRequest.Builder sendCookiesRequest = SendCookiesRequest.newBuilder();
      sendCookiesRequest.putCookies(key, value);
      SendCookiesRequest request = sendCookiesRequest.build();

      cacheManager.sendRequest(new CacheListener(request, null)
      {
        @Override
        public void onSuccess(GeneratedMessageV3 response) {

        }

        @Override
        public void onFailure() {

        }
      });
    }
  }

  public void setCookie(String key, String value)
  {
    if(value != null && key != null)
    {
      // Stored only locally; the value reaches the server in the next start request's cookies.
      localStorage.setStringValue(key, value);
    }
  }

  private Element getWidgetElement(ICallback callback)
  {
    // Needs app to be set. It is called only from the start response after app is assigned.
    return cacheManager.getElement((int) app.getWidgetElementId(), callback);
  }

  public boolean isWidgetNeed() {
    return IsWidgetNeed;
  }

  public void setWidgetNeed(boolean widgetNeed) {
    IsWidgetNeed = widgetNeed;
  }

  @SuppressLint("StaticFieldLeak")
  private class GetAidTask extends BackgroundTask
  {
    GetAidTask()
    {
    }

    @Override
    protected Boolean exec() throws InterruptedException
    {
      // When the advertising id lookup throws, the error is reported and adInfo stays null, so the
      // next block's exception skips storing and sending the id.
      String google_aid = null;
      AdvertisingIdClient.Info adInfo = null;
      try
      {
        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      } catch (Exception e)
      {
        YandexMetrica.reportError("Logix", e);
        e.printStackTrace();
      }

      try
      {
        google_aid = adInfo.getId();
        localStorage.setStringValue("google_aid", google_aid);
        sendCookie("google_aid", google_aid);
      } catch (Exception e)
      {
        YandexMetrica.reportError("Logix", e);
        e.printStackTrace();
      }

      // The push token is saved and sent whether or not the advertising id was read.
      localStorage.setStringValue("android_push_token", FirebaseInstanceId.getInstance().getToken());
      sendCookie("android_push_token", FirebaseInstanceId.getInstance().getToken());

      return null;
    }

    @Override
    protected void postExec(Boolean result)
    {
    }
  }

  public void addPermissionRequestListener(String permissionName, ActivityCompat.OnRequestPermissionsResultCallback listener)
  {
    permissionResultListener.put(permissionName, listener);
  }

  public void removePermissionRequestListener(String permissionName)
  {
    permissionResultListener.remove(permissionName);
  }

  public void onRequestPermissionsResultListener(int requestCode, String permissions[], int[] grantResults)
  {
    Enumeration<ActivityCompat.OnRequestPermissionsResultCallback> iterator = permissionResultListener.elements();
    while (iterator.hasMoreElements())
    {
      ActivityCompat.OnRequestPermissionsResultCallback listener = iterator.nextElement();
      listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Instances come only from the getInstance overloads.
   */
  private Logix()
  {

  }

  private Logix(Context context)
  {
    this.context = context;
  }

  /**
   * Restarts whichever instance is the singleton when the task runs, not necessarily the one that
   * received the unexpected response.
   */
  static class RestartTask extends BackgroundTask
  {
    @Override
    protected Boolean exec()
    {
      getInstance().start();
      return null;
    }

    @Override
    protected void postExec(Boolean result)
    {

    }
  }


  public String getCookie(String name)
  {
    // The stored value is read first and then overridden for the computed "local_" names below.
    // Any other name returns the stored value, or "" when it is missing.
    String result = getLocalStorage().getStringValue(name);

    // Если время то вернуть текущее время
    if (name.equals("local_time"))
    {
      long localtime = System.currentTimeMillis();
      // Whole seconds since the epoch: for example, 1700000000123 ms gives "1700000000".
      long secondsTime = localtime / 1000;
      result = String.valueOf(secondsTime);
    } else
    if (name.equals("local_release_version"))
    {
      result = "2.4.7";
    } else
    if (name.equals("local_release_build"))
    {
      result = String.valueOf(279);
    } else
    if (name.equals("local_device_touch_id"))
    {
      // local_device_touch_id = 1 для устройств с API 23 и более с активной функцией распознавания отпечатка пальцев. Во всех других случаях local_device_touch_id=0.
      if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
         &&FingerHelper.isPresent(context))
      {
        result = "1";
      }
      else
      {
        result = "0";
      }

    }

    Log.d("Logix", "getCookie " + name);
    return result;
  }

  public void event(EventType eventType)
  {
    // Events are ignored until startup has set the application. AWAKE queues the actions of events
    // with type 9, PAUSE those with type 10, and the other event types do nothing.
    if(app != null)
    switch (eventType)
    {
      case AWAKE:
        for(Event event : app.getEventsList())
          if(event.getType() == 9)
            actionManager.putActions(event.getActionsList(), null);
        break;
      case PAUSE:
        for(Event event : app.getEventsList())
          if(event.getType() == 10)
            actionManager.putActions(event.getActionsList(), null);
        break;
    }
    else
      Log.d("Logix", "event cansel, app == null");
  }

  private void setIsNeedRecreate(boolean bIsNeedRecreate)
  {
    isNeedRecreate = bIsNeedRecreate;
  }

  public static void reactivate()
  {
    // Rebuilds the menu from the element the screen manager already holds, without any new
    // request.
    if(logix != null && logix.iScreenManager != null && logix.iScreenManager.getMenu() != null)
      logix.iScreenManager.buildMenu(logix.iScreenManager.getMenu().getElement());
    else
      Log.d("Logix", "reactivate: empty var logix");
  }
}
