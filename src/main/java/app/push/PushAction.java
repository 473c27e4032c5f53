/*
 * Holds one push-notification action: its title, its id and its JSON payload, all fixed at
 * construction.
 */
package app.push;

import org.json.JSONObject;

public final class PushAction
{
	public final String title;
	public final String actionId;
	public final JSONObject action;

	public PushAction(final String title, final JSONObject action, final String actionId)
	{
		this.title = title;
		this.actionId = actionId;
		this.action = action;
	}

	/**
	 * Places title and actionId between quotes exactly as given, and inserts action through its
	 * own toString.
	 */
	@Override
	public final String toString()
	{
		return "{\n" +
				"\"title\": \"" + title + "\" ,\n" +
				" \"actionId\": \"" + actionId + "\" ,\n" +
				" \"action\": " + action + ",\n" +
				"}";
	}
}
