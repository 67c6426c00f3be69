// Stand-in for the game client: a box of lines drawn one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<PanelLine> children = new ArrayList<>();
	// Insets: x is the left, y the top, width the right and height the bottom.
	private Rectangle border = new Rectangle();

	public List<PanelLine> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = 0;
		for (PanelLine child : children)
		{
			width = Math.max(width, child.getWidth(metrics));
		}
		int lineHeight = metrics.getHeight();
		Dimension size = new Dimension(border.x + width + border.width, border.y + children.size() * lineHeight + border.height);
		graphics.setColor(new Color(40, 40, 40, 200));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = border.y + metrics.getAscent();
		for (PanelLine child : children)
		{
			child.draw(graphics, border.x, y, width);
			y += lineHeight;
		}
		return size;
	}
}
