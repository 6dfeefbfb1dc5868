/*
 * Declares running or queuing a list of actions against an element, and showing the root screen.
 */
package ru.dortavo.managers;

import java.util.List;

import ru.dortavo.configuration.proto.Action;

import templates.ExtElement;

public interface IActionManager {
	public void syncexecute(List<Action> actions, templates.ExtElement el);

	public void putActions(List<Action> actions, templates.ExtElement el);

	public void showScreenRoot(String curr_title, boolean req);
}
