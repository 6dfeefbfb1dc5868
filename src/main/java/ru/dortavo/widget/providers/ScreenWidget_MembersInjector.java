/*
 * Dagger members injector for ScreenWidget that sets its broadcast provider, widget data loader
 * and widget interactor fields. injectMembers pulls one value from each provider and hands it to
 * the matching static setter. The setters write the fields directly and can also be called one by
 * one.
 */
package ru.dortavo.widget.providers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.widget.IWidgetInteractor;
import ru.dortavo.widget.dataloader.IWidgetDataLoader;

public final class ScreenWidget_MembersInjector<G> implements MembersInjector<ScreenWidget<G>> {
  private final Provider<IBroadcastProvider> broadcastProvider;

  private final Provider<IWidgetDataLoader> loader;

  private final Provider<IWidgetInteractor> interactor;

  public ScreenWidget_MembersInjector(
      Provider<IBroadcastProvider> broadcastProvider,
      Provider<IWidgetDataLoader> loader,
      Provider<IWidgetInteractor> interactor) {
    this.broadcastProvider = broadcastProvider;
    this.loader = loader;
    this.interactor = interactor;
  }

  @Override
  public void injectMembers(ScreenWidget<G> instance) {
    // A fresh get() is made on every provider for every widget instance injected.
    injectBroadcastProvider(instance, broadcastProvider.get());
    injectLoader(instance, loader.get());
    injectInteractor(instance, interactor.get());
  }

  public static <G> void injectBroadcastProvider(ScreenWidget<G> instance,
      IBroadcastProvider broadcastProvider) {
    instance.broadcastProvider = broadcastProvider;
  }

  public static <G> void injectLoader(ScreenWidget<G> instance, IWidgetDataLoader loader) {
    instance.loader = loader;
  }

  public static <G> void injectInteractor(ScreenWidget<G> instance, IWidgetInteractor interactor) {
    instance.interactor = interactor;
  }
}
