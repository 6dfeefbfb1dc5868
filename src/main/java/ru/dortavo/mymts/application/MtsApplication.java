/*
 * Boots the app process: it installs MultiDex, activates Yandex Metrica and its push module,
 * passes a key string to MapKitFactory, forces light mode, chains a crash-reporting handler ahead
 * of the previous default one, starts Firebase and builds the Dagger AppComponent. The component
 * and the Application are kept in static fields exposed through getAppComponent and getInstance.
 * After building the component the class injects itself, and only then calls the injected metrica
 * repository.
 */
package ru.dortavo.mymts.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import by.mts.client.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import javax.inject.Inject;

import ru.dortavo.di.AppComponent;
import ru.dortavo.di.AppModule;
import ru.dortavo.di.DaggerAppComponent;
import ru.dortavo.di.NetworkModule;
import ru.dortavo.di.RepositoryModule;
import ru.dortavo.repository.IMetricaRepository;

public class MtsApplication extends Application {
    private static AppComponent mAppComponent;
    private static Application app;
    @Inject
    IMetricaRepository metrica;

    /**
     * Returns null until onCreate has built the component.
     */
    public static AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * The field is set in onCreate, so this returns null before that runs.
     */
    public static Application getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before onCreate so that classes in secondary dex files can load by
        // then.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String yandexKey = getResources().getString(R.string.YANDEX_API_KEY);
        // Metrica is configured and activated only when the key string from resources is not
        // empty, with logs on and location tracking off.
        if (!yandexKey.equals("")) {
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(yandexKey);
            configBuilder.withLogs();
            configBuilder.withLocationTracking(false);
            YandexMetricaConfig config = configBuilder.build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(this);
        }
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetricaPush.init(getApplicationContext());
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
        app = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // This handler wraps the previous default one for every thread. It logs each uncaught
        // exception, reports it to both Metrica and Crashlytics, then passes it on.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // previousHandler is captured before the new handler is set, so the lambda delegates to
        // the old handler rather than to itself.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.d("application", "uncaughtException: " + e.getMessage());
            YandexMetrica.reportUnhandledException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        });
        FirebaseApp.initializeApp(this);
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(getApplicationContext()))
                .networkModule(new NetworkModule(getApplicationContext()))
                .repositoryModule(new RepositoryModule(getApplicationContext()))
                .build();
        // This must run before the next line, because metrica stays null until inject fills it.
        mAppComponent.inject(this);
        metrica.launchApp();
    }
}
