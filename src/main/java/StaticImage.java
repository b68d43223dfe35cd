/*
 * Loads an image from the classpath, scaled to the given size, and draws it at a fixed position
 * each paint. move does nothing. Its own width and height fields hide the Objects fields of the
 * same names but hold equal values.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class StaticImage extends Objects {
	int height;
	int width;
	Image img;

	StaticImage(String imgFile, int x, int y, int width, int height, ImageObserver observer) {
		super(x, y, width, height, 0, 0, observer);
		this.height = height;
		this.width = width;
		img = Toolkit.getDefaultToolkit().createImage(getClass().getClassLoader().getResource(imgFile));
		img = img.getScaledInstance(this.width, this.height, 50);
	}

	void move(String s, int jump) {
	}

	@Override
	void paintMeTo(Graphics g) {
		g.drawImage(img, (int) x, (int) y, observer);
	}
}
