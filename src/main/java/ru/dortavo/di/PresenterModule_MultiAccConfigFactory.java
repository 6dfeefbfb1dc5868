/*
 * Produces the multi-account widget configuration presenter by passing an IWidgetConfigInteractor,
 * fetched on each get(), to PresenterModule.multiAccConfig. The same interactor type also feeds
 * the counters configuration factory.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.widget.config.IWidgetConfigInteractor;
import ru.dortavo.widget.config.multiacc.IWidgetMultiAccConfigPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_MultiAccConfigFactory implements Provider<IWidgetMultiAccConfigPresenter> {
  private final PresenterModule module;

  private final Provider<IWidgetConfigInteractor> interactorProvider;

  public PresenterModule_MultiAccConfigFactory(PresenterModule module,
      Provider<IWidgetConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IWidgetMultiAccConfigPresenter get() {
    return multiAccConfig(module, interactorProvider.get());
  }

  public static IWidgetMultiAccConfigPresenter multiAccConfig(PresenterModule instance,
      IWidgetConfigInteractor interactor) {
    // A null from the module becomes an exception rather than a returned value.
    return Preconditions.checkNotNullFromProvides(instance.multiAccConfig(interactor));
  }
}
