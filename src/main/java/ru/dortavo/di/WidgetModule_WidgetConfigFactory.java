/*
 * Produces an IWidgetConfigInteractor by handing a repository and a WidgetStorage to
 * WidgetModule.widgetConfig. get() asks both javax.inject providers on every call and forwards to
 * the static widgetConfig, which callers can also use directly with ready values.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IWidgetConfigRepository;
import ru.dortavo.widget.WidgetStorage;
import ru.dortavo.widget.config.IWidgetConfigInteractor;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WidgetModule_WidgetConfigFactory implements Provider {
    private final WidgetModule module;

    private final javax.inject.Provider<IWidgetConfigRepository> repoProvider;

    private final javax.inject.Provider<WidgetStorage> storageProvider;

    public WidgetModule_WidgetConfigFactory(WidgetModule module,
                                            javax.inject.Provider<IWidgetConfigRepository> repoProvider, javax.inject.Provider<WidgetStorage> storageProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public IWidgetConfigInteractor get() {
        // Dependencies are pulled here rather than in the constructor, so nothing is resolved
        // until an interactor is requested; the repository is fetched before the storage.
        return widgetConfig(module, repoProvider.get(), storageProvider.get());
    }

    public static WidgetModule_WidgetConfigFactory create(WidgetModule module,
                                                          javax.inject.Provider<IWidgetConfigRepository> repoProvider, javax.inject.Provider<WidgetStorage> storageProvider) {
        return new WidgetModule_WidgetConfigFactory(module, repoProvider, storageProvider);
    }

    public static IWidgetConfigInteractor widgetConfig(WidgetModule instance,
                                                       IWidgetConfigRepository repo, WidgetStorage storage) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(instance.widgetConfig(repo, storage));
    }
}
