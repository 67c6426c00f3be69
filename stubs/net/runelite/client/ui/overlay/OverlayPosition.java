// Stand-in for the game client: where on the screen an overlay is placed.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
