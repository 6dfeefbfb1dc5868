/*
 * Wires location support around one BehaviorSubject held by the module:
 * LocationServiceConnectionImpl receives it to publish LocationData, and locationSubscriber
 * exposes the same subject as an Observable to readers, who get the latest location on subscribing
 * if one was published.
 */
package ru.dortavo.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.utils.location.LocalizationProvider
import ru.dortavo.components.utils.location.LocalizationProviderImpl
import ru.dortavo.components.utils.location.LocationData
import ru.dortavo.components.utils.location.LocationHelper
import ru.dortavo.components.utils.location.LocationServiceConnection
import ru.dortavo.components.utils.location.LocationServiceConnectionImpl

@Module
class LocationModule {

    /**
     * Created on first access by either provider method and then kept, so the publishing
     * connection and every subscriber use the same subject for the life of this module instance.
     */
    private val locationPublisher by lazy {
        BehaviorSubject.create<LocationData>()
    }

    @Provides
    fun locationHelper(
        lp: LocalizationProvider,
        lc: LocationServiceConnection,
        alertDialog: DialogDelegate,
        alertSettings: AlertDialogSettings
    ): LocationHelper =
        LocationHelper(lp, lc, alertDialog, alertSettings)

    @Provides
    @Reusable
    fun localizationProvider(c: Context): LocalizationProvider =
        LocalizationProviderImpl(c)

    @Provides
    @Reusable
    fun locationSubscriber(): Observable<LocationData> = locationPublisher

    /**
     * Unscoped, so each request builds a new connection, yet all of them push into the shared
     * subject.
     */
    @Provides
    fun locationService(c: Context): LocationServiceConnection =
        LocationServiceConnectionImpl(c, locationPublisher)
}
