/*
 * Sets NavHeaderLayout's router field. injectMembers takes one value from the provider per call
 * and passes it to the static injectRouter, which assigns it directly. The constructor and create
 * build the same injector.
 */
package templates;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;

/**
 * Sets the field directly, so NavHeaderLayout.router must stay non-private.
 */
public final class NavHeaderLayout_MembersInjector implements MembersInjector<NavHeaderLayout> {
  private final Provider<MTSRouter> routerProvider;

  public NavHeaderLayout_MembersInjector(Provider<MTSRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<NavHeaderLayout> create(Provider<MTSRouter> routerProvider) {
    return new NavHeaderLayout_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(NavHeaderLayout instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(NavHeaderLayout instance, MTSRouter router) {
    instance.router = router;
  }
}
