/*
 * Supplies an IPromotionDetailsInteractor by taking a promotion-details repository from its
 * provider on every get() call and passing it to InteractorModule.promotionDetailsInteractor.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IPromotionDetailsRepository;
import ru.dortavo.screen.promotionDetails.IPromotionDetailsInteractor;

public final class InteractorModule_PromotionDetailsInteractorFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IPromotionDetailsRepository> repositoryProvider;

  public InteractorModule_PromotionDetailsInteractorFactory(InteractorModule module,
      javax.inject.Provider<IPromotionDetailsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IPromotionDetailsInteractor get() {
    // The repository is fetched here rather than in the constructor, so building the factory
    // resolves nothing.
    return promotionDetailsInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_PromotionDetailsInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IPromotionDetailsRepository> repositoryProvider) {
    // Static alternative to the constructor with identical arguments.
    return new InteractorModule_PromotionDetailsInteractorFactory(module, repositoryProvider);
  }

  public static IPromotionDetailsInteractor promotionDetailsInteractor(InteractorModule instance,
      IPromotionDetailsRepository repository) {
    // checkNotNullFromProvides makes a null from the module method fail immediately with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.promotionDetailsInteractor(repository));
  }
}
