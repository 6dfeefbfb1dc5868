/*
 * Supplies an ISpeedTestInteractor by gathering five inputs and passing them to
 * SpeedTestModule.interactor: a speed-test repository, an INetSpeedManager, a Single<String> from
 * imeiProvider, a Single<Integer> from pingProvider and an Observable<LocationData>. The stored
 * providers are read only inside get, so building the factory triggers none of them. The get
 * method then routes through the static interactor method, which performs the module call and the
 * null check.
 */
package ru.dortavo.screen.speedtest.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.dortavo.components.utils.location.LocationData;
import ru.dortavo.screen.speedtest.ISpeedTestInteractor;
import ru.dortavo.screen.speedtest.ISpeedTestRepository;
import ru.dortavo.screens.speedtest.measurements.INetSpeedManager;

public final class SpeedTestModule_InteractorFactory implements Provider<ISpeedTestInteractor> {
  private final SpeedTestModule module;

  private final javax.inject.Provider<ISpeedTestRepository> repoProvider;

  private final javax.inject.Provider<INetSpeedManager> smProvider;

  private final javax.inject.Provider<Single<String>> imeiProvider;

  private final javax.inject.Provider<Single<Integer>> pingProvider;

  private final javax.inject.Provider<Observable<LocationData>> locationProvider;

  public SpeedTestModule_InteractorFactory(
      SpeedTestModule module,
      javax.inject.Provider<ISpeedTestRepository> repoProvider,
      javax.inject.Provider<INetSpeedManager> smProvider,
      javax.inject.Provider<Single<String>> imeiProvider,
      javax.inject.Provider<Single<Integer>> pingProvider,
      javax.inject.Provider<Observable<LocationData>> locationProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.smProvider = smProvider;
    this.imeiProvider = imeiProvider;
    this.pingProvider = pingProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public ISpeedTestInteractor get() {
    // Providers are queried on every call in field order, repository first and location last. The
    // Single and Observable values are handed over as objects, not as their emitted results.
    return interactor(
        module,
        repoProvider.get(),
        smProvider.get(),
        imeiProvider.get(),
        pingProvider.get(),
        locationProvider.get());
  }

  public static SpeedTestModule_InteractorFactory create(
      SpeedTestModule module,
      javax.inject.Provider<ISpeedTestRepository> repoProvider,
      javax.inject.Provider<INetSpeedManager> smProvider,
      javax.inject.Provider<Single<String>> imeiProvider,
      javax.inject.Provider<Single<Integer>> pingProvider,
      javax.inject.Provider<Observable<LocationData>> locationProvider) {
    return new SpeedTestModule_InteractorFactory(
        module, repoProvider, smProvider, imeiProvider, pingProvider, locationProvider);
  }

  /**
   * The last parameter is named locationProvider but carries the Observable itself, not a
   * provider.
   */
  public static ISpeedTestInteractor interactor(
      SpeedTestModule module,
      ISpeedTestRepository repo,
      INetSpeedManager manager,
      Single<String> imei,
      Single<Integer> ping,
      Observable<LocationData> locationProvider) {
    // A null interactor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.interactor(repo, manager, imei, ping, locationProvider));
  }
}
