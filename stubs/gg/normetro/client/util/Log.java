// Stand-in for the game client: its log.
package gg.normetro.client.util;

public final class Log
{
	private Log()
	{
	}

	public static void info(String message)
	{
		System.err.println("[info] " + message);
	}

	public static void error(String where, Throwable error)
	{
		System.err.println("[error] " + where + ": " + error);
	}
}
