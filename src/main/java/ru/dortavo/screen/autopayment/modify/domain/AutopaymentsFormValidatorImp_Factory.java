/*
 * Builds AutopaymentsFormValidatorImp objects, each backed by the autopayment settings cache.
 * get() resolves the cache from the stored provider and hands it to newInstance, which calls the
 * constructor, so every get() makes a fresh validator. Whether validators share one cache depends
 * on the cache provider.
 */
package ru.dortavo.screen.autopayment.modify.domain;

import dagger.internal.Provider;

import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache;

public final class AutopaymentsFormValidatorImp_Factory implements Provider<AutopaymentsFormValidatorImp> {
  private final javax.inject.Provider<IAutoPaymentsSettingsCache> cacheProvider;

  public AutopaymentsFormValidatorImp_Factory(javax.inject.Provider<IAutoPaymentsSettingsCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AutopaymentsFormValidatorImp get() {
    return newInstance(cacheProvider.get());
  }

  public static AutopaymentsFormValidatorImp_Factory create(
      javax.inject.Provider<IAutoPaymentsSettingsCache> cacheProvider) {
    return new AutopaymentsFormValidatorImp_Factory(cacheProvider);
  }

  public static AutopaymentsFormValidatorImp newInstance(IAutoPaymentsSettingsCache cache) {
    return new AutopaymentsFormValidatorImp(cache);
  }
}
