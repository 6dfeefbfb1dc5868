/*
 * A Dagger MembersInjector for Navigator: it holds providers for an IStorageProvider and a Menu,
 * and on injectMembers it takes one instance from each and assigns them to Navigator's cookies and
 * menu fields, cookies first.
 */
package ru.dortavo.ui.navigation.routing;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.ui.navigation.menu.Menu;

public final class Navigator_MembersInjector implements MembersInjector<Navigator> {
  private final Provider<IStorageProvider> cookiesProvider;

  private final Provider<Menu> menuProvider;

  public Navigator_MembersInjector(Provider<IStorageProvider> cookiesProvider,
      Provider<Menu> menuProvider) {
    this.cookiesProvider = cookiesProvider;
    this.menuProvider = menuProvider;
  }

  public static MembersInjector<Navigator> create(
      Provider<IStorageProvider> cookiesProvider, Provider<Menu> menuProvider) {
    return new Navigator_MembersInjector(cookiesProvider, menuProvider);
  }

  @Override
  public void injectMembers(Navigator instance) {
    injectCookies(instance, cookiesProvider.get());
    injectMenu(instance, menuProvider.get());
  }

  /**
   * The static setters let a caller assign one field directly; they write it with no null check.
   */
  public static void injectCookies(Navigator instance, IStorageProvider cookies) {
    instance.cookies = cookies;
  }

  public static void injectMenu(Navigator instance, Menu menu) {
    instance.menu = menu;
  }
}
