import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * A stationary grey rounded box. img, set and frame are not used when drawing.
 */
public class bonusSlowMotion extends Objects {
	Image[] img;
	int set = 0;
	int frame;

	bonusSlowMotion(int x, int y, int width, int height, ImageObserver observer) {
		super(x, y, width, height, 0, 0,observer);
	}

	void paintMeTo(Graphics g) {
				
		g.setColor(Color.gray);
		g.fillRoundRect((int) x, (int) y, width, height, 3, 3);		
		
	}
}
