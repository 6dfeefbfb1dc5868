/*
 * Bottom menu model that republishes itself through observable: mode, state and visible emit only
 * on a real change, while view emits on every assignment.
 */
package ru.dortavo.ui.navigation.menu

import android.view.View

import io.reactivex.subjects.BehaviorSubject

import ru.dortavo.synnaps.SynnapsMenu

class Menu : SynnapsMenu {

	var mode: MenuMode = MenuMode.LOCK
		get() {
			return field
		}
		set(value) {
			if (field != value) {
				field = value
				observable.onNext(this)
			}
		}

	var state: MenuItemsState = MenuItemsState.DEFAULT
		set(value) {
			if (field != value) {
				field = value
				observable.onNext(this)
			}
		}

	override var visible = false
		get() {
			return field
		}
		set(value) {
			if (field != value) {
				field = value
				observable.onNext(this)
			}
		}

	var view: View? = null
		set(value) {
			field = value
			observable.onNext(this)
		}

	/**
	 * Seeded with this menu so each new subscriber gets the current state at once.
	 */
	val observable: BehaviorSubject<Menu> = BehaviorSubject.createDefault(this)

}
