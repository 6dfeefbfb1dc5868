/*
 * Fills fifteen fields of MainActivity from Dagger providers: its presenter, navigation and screen
 * helpers, storage, reporters, a URI handler, location and WebSocket clients, and an Observable of
 * Bundle. The constructor stores one provider per field. injectMembers then calls get on each, top
 * to bottom, and passes the value to a matching static setter that writes that field directly.
 * Each setter's InjectedFieldSignature string names the field it fills, and a setter can be used
 * alone to set one field. Because the setters assign fields by name, every such field of
 * MainActivity must stay non-private within this package.
 */
package ru.dortavo.mymts;

import android.os.Bundle;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Observable;

import javax.inject.Provider;

import ru.dortavo.components.deeplink.IUriHandler;
import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.screen.ScreenFactory;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.components.utils.location.LocationHelper;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler;
import ru.dortavo.ui.navigation.menu.Menu;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * IMainPresenter is not imported, so it resolves from the ru.dortavo.mymts package itself.
   */
  private final Provider<IMainPresenter> mPresenterProvider;

  private final Provider<Logix> logixProvider;

  private final Provider<ScreenActionHandler> screenActionHandlerProvider;

  private final Provider<ScreenHistoryHolder> screenHistoryProvider;

  private final Provider<Menu> menuProvider;

  /**
   * The field it fills is named cookies, but this provider yields an IStorageProvider, and the
   * type, not the name, decides which binding supplies it.
   */
  private final Provider<IStorageProvider> cookiesProvider;

  private final Provider<NavigatorHolder> mNavigatorHolderProvider;

  /**
   * Two providers share the CompositeReporter type, one for reporter and one for
   * compositeReporter. Whether both get calls return the same object depends on how the component
   * binds that type.
   */
  private final Provider<CompositeReporter> reporterProvider;

  private final Provider<IUriHandler> uriHandlerProvider;

  private final Provider<CompositeReporter> compositeReporterProvider;

  private final Provider<ScreenFactory> screenFactoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<IInitNavigationUseCase> initNavigationUseCaseProvider;

  private final Provider<WebSocketClient> webSocketClientProvider;

  /**
   * Supplies an RxJava Observable of Bundle, so the activity receives the stream itself and not
   * any Bundle emitted on it.
   */
  private final Provider<Observable<Bundle>> shareDataObservableForSynnapsProvider;

  /**
   * Parameters are taken by position and stored one to one. Because reporterProvider and
   * compositeReporterProvider have the same type, swapping them at a call site would still compile
   * but fill the two fields the other way round.
   */
  public MainActivity_MembersInjector(Provider<IMainPresenter> mPresenterProvider,
      Provider<Logix> logixProvider, Provider<ScreenActionHandler> screenActionHandlerProvider,
      Provider<ScreenHistoryHolder> screenHistoryProvider, Provider<Menu> menuProvider,
      Provider<IStorageProvider> cookiesProvider, Provider<NavigatorHolder> mNavigatorHolderProvider,
      Provider<CompositeReporter> reporterProvider, Provider<IUriHandler> uriHandlerProvider,
      Provider<CompositeReporter> compositeReporterProvider,
      Provider<ScreenFactory> screenFactoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<IInitNavigationUseCase> initNavigationUseCaseProvider,
      Provider<WebSocketClient> webSocketClientProvider,
      Provider<Observable<Bundle>> shareDataObservableForSynnapsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.logixProvider = logixProvider;
    this.screenActionHandlerProvider = screenActionHandlerProvider;
    this.screenHistoryProvider = screenHistoryProvider;
    this.menuProvider = menuProvider;
    this.cookiesProvider = cookiesProvider;
    this.mNavigatorHolderProvider = mNavigatorHolderProvider;
    this.reporterProvider = reporterProvider;
    this.uriHandlerProvider = uriHandlerProvider;
    this.compositeReporterProvider = compositeReporterProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.initNavigationUseCaseProvider = initNavigationUseCaseProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.shareDataObservableForSynnapsProvider = shareDataObservableForSynnapsProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Providers are queried in field order, so any provider whose get builds an object does so
    // here, in this sequence. An exception from one get leaves every later field unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectLogix(instance, logixProvider.get());
    injectScreenActionHandler(instance, screenActionHandlerProvider.get());
    injectScreenHistory(instance, screenHistoryProvider.get());
    injectMenu(instance, menuProvider.get());
    injectCookies(instance, cookiesProvider.get());
    injectMNavigatorHolder(instance, mNavigatorHolderProvider.get());
    // reporter and compositeReporter are filled from separate providers, each called once per
    // injection.
    injectReporter(instance, reporterProvider.get());
    injectUriHandler(instance, uriHandlerProvider.get());
    injectCompositeReporter(instance, compositeReporterProvider.get());
    injectScreenFactory(instance, screenFactoryProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectInitNavigationUseCase(instance, initNavigationUseCaseProvider.get());
    injectWebSocketClient(instance, webSocketClientProvider.get());
    injectShareDataObservableForSynnaps(instance, shareDataObservableForSynnapsProvider.get());
  }

  /**
   * The setter is static so that a single field can be set without the whole injector, and every
   * setter below has the same shape.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.mPresenter")
  public static void injectMPresenter(MainActivity instance, IMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.logix")
  public static void injectLogix(MainActivity instance, Logix logix) {
    instance.logix = logix;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.screenActionHandler")
  public static void injectScreenActionHandler(MainActivity instance,
      ScreenActionHandler screenActionHandler) {
    instance.screenActionHandler = screenActionHandler;
  }

  /**
   * screenHistory receives the ScreenHistoryHolder object itself.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.screenHistory")
  public static void injectScreenHistory(MainActivity instance,
      ScreenHistoryHolder screenHistory) {
    instance.screenHistory = screenHistory;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.menu")
  public static void injectMenu(MainActivity instance, Menu menu) {
    instance.menu = menu;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.cookies")
  public static void injectCookies(MainActivity instance, IStorageProvider cookies) {
    instance.cookies = cookies;
  }

  /**
   * Only the holder is stored; no navigator is set on it here.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.mNavigatorHolder")
  public static void injectMNavigatorHolder(MainActivity instance,
      NavigatorHolder mNavigatorHolder) {
    instance.mNavigatorHolder = mNavigatorHolder;
  }

  /**
   * reporter is typed as CompositeReporter, the same type as compositeReporter below.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.reporter")
  public static void injectReporter(MainActivity instance, CompositeReporter reporter) {
    instance.reporter = reporter;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.uriHandler")
  public static void injectUriHandler(MainActivity instance, IUriHandler uriHandler) {
    instance.uriHandler = uriHandler;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.compositeReporter")
  public static void injectCompositeReporter(MainActivity instance,
      CompositeReporter compositeReporter) {
    instance.compositeReporter = compositeReporter;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.screenFactory")
  public static void injectScreenFactory(MainActivity instance, ScreenFactory screenFactory) {
    instance.screenFactory = screenFactory;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.locationHelper")
  public static void injectLocationHelper(MainActivity instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.initNavigationUseCase")
  public static void injectInitNavigationUseCase(MainActivity instance,
      IInitNavigationUseCase initNavigationUseCase) {
    instance.initNavigationUseCase = initNavigationUseCase;
  }

  /**
   * Only the client reference is stored; this setter opens no connection.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.webSocketClient")
  public static void injectWebSocketClient(MainActivity instance,
      WebSocketClient webSocketClient) {
    instance.webSocketClient = webSocketClient;
  }

  /**
   * Assigns the Observable reference itself; nothing here subscribes to it.
   */
  @InjectedFieldSignature("ru.dortavo.mymts.MainActivity.shareDataObservableForSynnaps")
  public static void injectShareDataObservableForSynnaps(MainActivity instance,
      Observable<Bundle> shareDataObservableForSynnaps) {
    instance.shareDataObservableForSynnaps = shareDataObservableForSynnaps;
  }
}
