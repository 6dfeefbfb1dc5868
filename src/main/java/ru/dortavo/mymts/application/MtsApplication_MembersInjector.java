/*
 * Sets the metrica field of MtsApplication from one Dagger provider. injectMembers calls get and
 * passes the result to a static setter that writes the field directly, so that field must stay
 * non-private in this package.
 */
package ru.dortavo.mymts.application;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.dortavo.repository.IMetricaRepository;

public final class MtsApplication_MembersInjector implements MembersInjector<MtsApplication> {
  private final Provider<IMetricaRepository> metricaProvider;

  public MtsApplication_MembersInjector(Provider<IMetricaRepository> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public void injectMembers(MtsApplication instance) {
    injectMetrica(instance, metricaProvider.get());
  }

  @InjectedFieldSignature("ru.dortavo.mymts.application.MtsApplication.metrica")
  public static void injectMetrica(MtsApplication instance, IMetricaRepository metrica) {
    instance.metrica = metrica;
  }
}
