/*
 * Supplies the navigation Menu, one instance per ActivityScope component.
 */
package ru.dortavo.di

import dagger.Module
import dagger.Provides

import ru.dortavo.ui.navigation.menu.Menu

@Module
class Visible {

    @ActivityScope
    @Provides
    fun menu(): Menu = Menu()

}
