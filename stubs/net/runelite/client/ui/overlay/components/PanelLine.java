// Stand-in for the game client: one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

public interface PanelLine
{
	int getWidth(FontMetrics metrics);

	// Draws the line with its baseline at y, in a column of the given width.
	void draw(Graphics2D graphics, int x, int y, int width);
}
