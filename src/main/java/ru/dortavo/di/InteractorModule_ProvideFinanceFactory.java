/*
 * Assembles an IFinanceInteractor from five inputs: an installment repository, a finance
 * repository, an image repository, a storage provider and an IMainInteractor. The providers are
 * kept as given and asked for values only in get(), which passes them to
 * InteractorModule.provideFinance through the static provideFinance method. Because one input is
 * an IMainInteractor, the factory that produces that type can feed this one, so resolving a
 * finance interactor also resolves a main interactor on each call.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.IMainInteractor;
import ru.dortavo.repository.IFinanceRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.IInstallmentMainRepository;
import ru.dortavo.screen.finance.IFinanceInteractor;

public final class InteractorModule_ProvideFinanceFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IInstallmentMainRepository> repoMainInstallmentProvider;
  private final javax.inject.Provider<IFinanceRepository> repoProvider;
  private final javax.inject.Provider<IImageRepository> imageRepoProvider;
  private final javax.inject.Provider<IStorageProvider> storageProvider;
  /**
   * Supplies the IMainInteractor passed as the last argument. Its get() runs on every finance
   * get(), so an unscoped binding builds a new main interactor each time.
   */
  private final javax.inject.Provider<IMainInteractor> mainInteractorProvider;

  public InteractorModule_ProvideFinanceFactory(InteractorModule module,
      javax.inject.Provider<IInstallmentMainRepository> repoMainInstallmentProvider,
      javax.inject.Provider<IFinanceRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imageRepoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IMainInteractor> mainInteractorProvider) {
    this.module = module;
    this.repoMainInstallmentProvider = repoMainInstallmentProvider;
    this.repoProvider = repoProvider;
    this.imageRepoProvider = imageRepoProvider;
    this.storageProvider = storageProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public IFinanceInteractor get() {
    // Providers are read left to right in the module method's parameter order. An exception from
    // any of them stops the call before the module is reached.
    return provideFinance(module, repoMainInstallmentProvider.get(), repoProvider.get(), imageRepoProvider.get(), storageProvider.get(), mainInteractorProvider.get());
  }

  public static InteractorModule_ProvideFinanceFactory create(InteractorModule module,
      javax.inject.Provider<IInstallmentMainRepository> repoMainInstallmentProvider,
      javax.inject.Provider<IFinanceRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imageRepoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IMainInteractor> mainInteractorProvider) {
    return new InteractorModule_ProvideFinanceFactory(module, repoMainInstallmentProvider, repoProvider, imageRepoProvider, storageProvider, mainInteractorProvider);
  }

  public static IFinanceInteractor provideFinance(InteractorModule instance,
      IInstallmentMainRepository repoMainInstallment, IFinanceRepository financeRepository, IImageRepository repo, IStorageProvider storageProvider, IMainInteractor mainInteractor) {
    // The image repository arrives here under the name repo. A null module result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFinance(repoMainInstallment, financeRepository, repo, storageProvider, mainInteractor));
  }
}
