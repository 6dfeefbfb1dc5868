/*
 * Exposes NetworkModule.cookiesEmitter(), a BehaviorSubject<CookieModel>. get() delegates to the
 * static cookiesEmitter(), which checks the module result for null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import ru.dortavo.components.utils.cacheBox.CookieModel;

public final class NetworkModule_CookiesEmitterFactory implements Provider {
    private final NetworkModule module;

    public NetworkModule_CookiesEmitterFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<CookieModel> get() {
        // Each get() calls the module method again; this factory does not store the subject.
        return cookiesEmitter(module);
    }

    public static NetworkModule_CookiesEmitterFactory create(NetworkModule module) {
        return new NetworkModule_CookiesEmitterFactory(module);
    }

    public static BehaviorSubject<CookieModel> cookiesEmitter(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.cookiesEmitter());
    }
}
