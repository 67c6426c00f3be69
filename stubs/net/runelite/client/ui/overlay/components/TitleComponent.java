// Stand-in for the game client: a panel's title, centred, in its colour.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class TitleComponent implements PanelLine
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = String.valueOf(text);
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public int getWidth(FontMetrics metrics)
	{
		return metrics.stringWidth(text);
	}

	@Override
	public void draw(Graphics2D graphics, int x, int y, int width)
	{
		graphics.setColor(color);
		graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, y);
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
