/*
 * Menu lock states; Menu starts in LOCK and publishes on each switch.
 */
package ru.dortavo.ui.navigation.menu

enum class MenuMode {
	LOCK,
	UNLOCK
}
