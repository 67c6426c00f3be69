// Stand-in for the game client: static access to the client, set by the host's injector.
package net.unethicalite.client;

import javax.inject.Inject;
import net.runelite.api.Client;

public final class Static
{
	@Inject
	private static Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}
}
