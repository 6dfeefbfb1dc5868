/*
 * Builds the for-you screen presenter by calling PresenterModule.forYouPresenter with an
 * IForYouInteractor and an IAuthUserStateUseCase. get() resolves the interactor first, then the
 * auth use case, and calls the module on every invocation without keeping the result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.foryou.IForYouInteractor;
import ru.dortavo.screen.foryou.IForYouPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ForYouPresenterFactory implements Provider<IForYouPresenter> {
  private final PresenterModule module;

  private final Provider<IForYouInteractor> interactorProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_ForYouPresenterFactory(PresenterModule module,
      Provider<IForYouInteractor> interactorProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IForYouPresenter get() {
    return forYouPresenter(module, interactorProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IForYouPresenter forYouPresenter(PresenterModule instance,
      IForYouInteractor interactor, IAuthUserStateUseCase authUserStateUseCase) {
    // Serves callers that already hold both inputs. The null check makes a null presenter fail
    // here rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.forYouPresenter(interactor, authUserStateUseCase));
  }
}
