// Stand-in for the game client: a panel line with a text on the left and one on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements PanelLine
{
	private static final int GAP = 10;

	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		// A null text shows as the word null here, whereas RuneLite's LineComponent draws an unset
		// side as empty.
		this.left = String.valueOf(left);
		this.right = String.valueOf(right);
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public int getWidth(FontMetrics metrics)
	{
		return metrics.stringWidth(left) + GAP + metrics.stringWidth(right);
	}

	@Override
	public void draw(Graphics2D graphics, int x, int y, int width)
	{
		graphics.setColor(Color.WHITE);
		graphics.drawString(left, x, y);
		graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), y);
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
