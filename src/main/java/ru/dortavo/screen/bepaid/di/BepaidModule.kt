/*
 * Dagger module that supplies IBepaid by building a Bepaid from the injected context, OkHttp
 * client and reporter.
 */
package ru.dortavo.screen.bepaid.di

import android.content.Context
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.utils.bepaidHandler.Bepaid
import ru.dortavo.utils.bepaidHandler.IBepaid

@Module
interface BepaidModule {

    companion object {
        @Provides
        fun bepaid(c: Context, cr: CompositeReporter, okHttpClient: OkHttpClient): IBepaid {
            return Bepaid(c, okHttpClient, cr)
        }
    }
}
