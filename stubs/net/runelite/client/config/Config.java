// Stand-in for the game client: the type that every plugin config interface extends.
package net.runelite.client.config;

public interface Config
{
}
