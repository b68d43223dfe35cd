/*
 * A stationary black rounded box of the given size. move ignores its arguments, and img, set and
 * frame are never drawn.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class WTW extends Objects {
	Image[] img;
	int set = 0;
	int frame;

	WTW(int x, int y, int width, int height, ImageObserver observer) {
		super(x, y, width, height, 0, 0,observer);
	}

	void paintMeTo(Graphics g) {
				
		g.setColor(Color.BLACK);
		g.fillRoundRect((int) x, (int) y, width, height, 3, 3);		
		
	}
	void move(String s, int jump){
		
	}
}
