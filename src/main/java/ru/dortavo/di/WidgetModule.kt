/*
 * Builds the widget layer in three pieces: a config interactor and a data interactor, each over
 * its repository and a shared WidgetStorage, and a data loader built on the data interactor with a
 * Context. All three are @ActivityScope, so the loader gets the same IWidgetInteractor instance as
 * every other consumer in that component.
 */
package ru.dortavo.di

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IWidgetConfigRepository
import ru.dortavo.repository.IWidgetRepository
import ru.dortavo.widget.IWidgetInteractor
import ru.dortavo.widget.WidgetInteractor
import ru.dortavo.widget.WidgetStorage
import ru.dortavo.widget.config.IWidgetConfigInteractor
import ru.dortavo.widget.config.WidgetConfigInteractor
import ru.dortavo.widget.dataloader.IWidgetDataLoader
import ru.dortavo.widget.dataloader.WidgetDataLoader

@Module
class WidgetModule {

    @Provides
    @ActivityScope
    fun widgetConfig(repo: IWidgetConfigRepository, storage: WidgetStorage): IWidgetConfigInteractor = WidgetConfigInteractor(repo, storage)

    /**
     * Combines the widget data and image repositories with WidgetStorage, which has no provider in
     * this module.
     */
    @Provides
    @ActivityScope
    fun widget(repo: IWidgetRepository, image: IImageRepository,
               storage: WidgetStorage): IWidgetInteractor =
            WidgetInteractor(repo, image, storage)

    /**
     * Takes the IWidgetInteractor bound above instead of constructing one, so the loader and other
     * consumers see one interactor.
     */
    @ActivityScope
    @Provides
    fun widgetLoader(context: Context, interactor: IWidgetInteractor): IWidgetDataLoader =
            WidgetDataLoader(context, interactor)
}
