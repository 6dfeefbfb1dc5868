/*
 * Dagger members injector that gives a ListRemoteViewsFactory its WidgetStorage by writing the
 * storage field directly.
 */
package ru.dortavo.widget.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.widget.WidgetStorage;

public final class ListRemoteViewsFactory_MembersInjector implements MembersInjector<ListRemoteViewsFactory> {
  private final Provider<WidgetStorage> storageProvider;

  public ListRemoteViewsFactory_MembersInjector(Provider<WidgetStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public void injectMembers(ListRemoteViewsFactory instance) {
    // The provider is queried on each injection rather than once at construction.
    injectStorage(instance, storageProvider.get());
  }

  public static void injectStorage(ListRemoteViewsFactory instance, WidgetStorage storage) {
    instance.storage = storage;
  }
}
