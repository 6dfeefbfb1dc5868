/*
 * Produces an IWidgetInteractor from WidgetModule.widget, given a widget repository, an image
 * repository and a WidgetStorage. Each get() call queries all three javax.inject providers in
 * parameter order and passes the results to the static widget method, which can also be called
 * directly.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.IWidgetRepository;
import ru.dortavo.widget.IWidgetInteractor;
import ru.dortavo.widget.WidgetStorage;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WidgetModule_WidgetFactory implements Provider {
    private final WidgetModule module;

    private final javax.inject.Provider<IWidgetRepository> repoProvider;

    private final javax.inject.Provider<IImageRepository> imageProvider;

    private final javax.inject.Provider<WidgetStorage> storageProvider;

    public WidgetModule_WidgetFactory(WidgetModule module,
                                      javax.inject.Provider<IWidgetRepository> repoProvider, javax.inject.Provider<IImageRepository> imageProvider, javax.inject.Provider<WidgetStorage> storageProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.imageProvider = imageProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public IWidgetInteractor get() {
        // The factory keeps no result between calls, so whether callers share one interactor or
        // get a new one depends on the module method and the providers it is given.
        return widget(module, repoProvider.get(), imageProvider.get(), storageProvider.get());
    }

    public static WidgetModule_WidgetFactory create(WidgetModule module,
                                                    javax.inject.Provider<IWidgetRepository> repoProvider, javax.inject.Provider<IImageRepository> imageProvider, javax.inject.Provider<WidgetStorage> storageProvider) {
        return new WidgetModule_WidgetFactory(module, repoProvider, imageProvider, storageProvider);
    }

    public static IWidgetInteractor widget(WidgetModule instance, IWidgetRepository repo,
                                           IImageRepository imageRepo, WidgetStorage storage) {
        // A null interactor from the module is turned into a NullPointerException here, so null is
        // not handed on to callers.
        return Preconditions.checkNotNullFromProvides(instance.widget(repo, imageRepo, storage));
    }
}
