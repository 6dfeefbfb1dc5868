/*
 * Declares screen navigation: showing screens by title and configuration id, history and back
 * handling, locking, building and showing the menu, and finding elements by class. Implementations
 * work against a FragmentActivity supplied through setActivity.
 */
package ru.dortavo.managers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import ru.dortavo.configuration.proto.Element;

import templates.ExtElement;

public interface IScreenManager {
	public void showScreen(Integer id_title, Integer id_config);

	public void saveToHistory(int id, int configId);

	public Fragment getCurrentScreen();

	public void screenUpdate(UpdateScreen update);

	public FragmentActivity getActivity();

	public void openMenu(boolean swipe);

	public void lockScreen();

	public void unlockScreen();

	public boolean isEmpty();

	public void setActivity(FragmentActivity var);

	public void setMode(MenuMode mode);

	public ExtElement getWidget();

	public ExtElement getMenu();

	public void buildMenu();

	public void backUser();

	public void back();

	public void buildMenu(Element el_twin);

	public <T> ArrayList<T> findExtElement(Class<T> clazz);

	public boolean isMenuVisible();

	/**
	 * Scope of refresh requested through screenUpdate.
	 */
	public enum UpdateScreen {
		ALL, PREVIOUS, REBUILD_PREVIOUS, REBUILD
	}

	/**
	 * Menu state passed to setMode.
	 */
	public enum MenuMode {
		LOCK, UNLOCK
	}
}
