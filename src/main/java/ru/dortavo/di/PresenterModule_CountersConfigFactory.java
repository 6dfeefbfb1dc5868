/*
 * Produces the counters widget configuration presenter by passing an IWidgetConfigInteractor to
 * PresenterModule.countersConfig. The interactor is taken from its provider on each get(), and the
 * module method runs again every time.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.widget.config.IWidgetConfigInteractor;
import ru.dortavo.widget.config.counters.IWidgetCountersConfigPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_CountersConfigFactory implements Provider<IWidgetCountersConfigPresenter> {
  private final PresenterModule module;

  private final Provider<IWidgetConfigInteractor> interactorProvider;

  public PresenterModule_CountersConfigFactory(PresenterModule module,
      Provider<IWidgetConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IWidgetCountersConfigPresenter get() {
    return countersConfig(module, interactorProvider.get());
  }

  public static IWidgetCountersConfigPresenter countersConfig(PresenterModule instance,
      IWidgetConfigInteractor interactor) {
    // Throws instead of returning null when the module yields no presenter.
    return Preconditions.checkNotNullFromProvides(instance.countersConfig(interactor));
  }
}
