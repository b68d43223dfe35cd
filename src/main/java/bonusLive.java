/*
 * A stationary red rounded box with small corner arcs. Its img, set and frame fields take no part
 * in drawing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class bonusLive extends Objects {
	Image[] img;
	int set = 0;
	int frame;

	bonusLive(int x, int y, int width, int height, ImageObserver observer) {
		super(x, y, width, height, 0, 0,observer);
	}

	void paintMeTo(Graphics g) {
				
		g.setColor(Color.red);
		g.fillRoundRect((int) x, (int) y, width, height, 3, 3);		
		
	}
}
