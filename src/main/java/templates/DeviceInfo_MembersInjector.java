/*
 * Dagger members injector for DeviceInfo. injectMembers takes an IStorageProvider from the
 * provider and writes it straight into the instance's storage field.
 */
package templates;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;

/**
 * Sets the field directly, so DeviceInfo.storage must stay non-private.
 */
public final class DeviceInfo_MembersInjector implements MembersInjector<DeviceInfo> {
  private final Provider<IStorageProvider> storageProvider;

  public DeviceInfo_MembersInjector(Provider<IStorageProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<DeviceInfo> create(Provider<IStorageProvider> storageProvider) {
    return new DeviceInfo_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(DeviceInfo instance) {
    // Calls the provider once per injected instance.
    injectStorage(instance, storageProvider.get());
  }

  public static void injectStorage(DeviceInfo instance, IStorageProvider storage) {
    instance.storage = storage;
  }
}
