/*
 * Builds the IBepaid instance for injection by taking a Context, a CompositeReporter and an
 * OkHttpClient from their providers and passing them to the module's companion factory method.
 * That method is reached statically, so no module object is held. The create method builds the
 * factory, and get does the lookups.
 */
package ru.dortavo.screen.bepaid.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.utils.bepaidHandler.IBepaid;

public final class BepaidModule_Companion_BepaidFactory implements Provider {
    private final javax.inject.Provider<Context> cProvider;

    private final javax.inject.Provider<CompositeReporter> crProvider;

    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    public BepaidModule_Companion_BepaidFactory(javax.inject.Provider<Context> cProvider, javax.inject.Provider<CompositeReporter> crProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
        this.cProvider = cProvider;
        this.crProvider = crProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public IBepaid get() {
        // Each call reads all three providers again and calls the factory method again. Nothing is
        // cached here, so reuse of one instance depends on whatever wraps this factory.
        return bepaid(cProvider.get(), crProvider.get(), okHttpClientProvider.get());
    }

    public static BepaidModule_Companion_BepaidFactory create(javax.inject.Provider<Context> cProvider, javax.inject.Provider<CompositeReporter> crProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
        return new BepaidModule_Companion_BepaidFactory(cProvider, crProvider, okHttpClientProvider);
    }

    public static IBepaid bepaid(Context c, CompositeReporter cr, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws a NullPointerException if the companion method returns
        // null, so callers never receive a null IBepaid.
        return Preconditions.checkNotNullFromProvides(BepaidModule.Companion.bepaid(c, cr, okHttpClient));
    }
}
