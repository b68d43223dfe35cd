/*
 * A rectangle with a fixed colour and zero speed, filled at its position each paint. Main builds
 * its instruction screen from these.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Rect extends Objects {
	Color c;
	Rect(int x, int y, int width, int height, Color c,ImageObserver observer) {
		super(x, y, width, height, 0, 0, observer);
		this.c = c;
	}
	void paintMeTo(Graphics g) {
		g.setColor(this.c);
		g.fillRect((int) x, (int) y, width, height);
	}
}
