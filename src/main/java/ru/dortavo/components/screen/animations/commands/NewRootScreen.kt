package ru.dortavo.components.screen.animations.commands

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Navigation command that clears the back stack and shows [screen] as the new root.
 */
data class NewRootScreen(val screen: Screen) : Command
