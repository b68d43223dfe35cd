import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

public class Text {
	public String s;
	public String font;
	public Color c;
	public int size;
	public int x;
	public int y;
	Rectangle2D bg;
	
	Text(String s, String font, Color c, int size, int x, int y) {
		this.s = s;
		this.font = font;
		this.c = c;
		this.size = size;
		this.x = x;
		this.y = y;
		// bg is a rough bounding box, 30 pixels wide per character and vertically centred on y. It
		// plays no part in painting.
		bg = new Rectangle2D.Double(x, y - size/2, 30*s.length(), size);
	}

	/**
	 * x and y give the baseline start of the bold text in the named font.
	 */
	void paintMeTo(Graphics g) {
		g.setColor(c);
		g.setFont(new Font(font, Font.BOLD, size));
		g.drawString(s, x, y);
	}
}
