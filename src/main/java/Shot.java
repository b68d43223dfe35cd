/*
 * A projectile that moves dx along x on each paint. It is drawn as a red bar shifted down by half
 * its height, and ox and oy keep its start point.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Shot extends Objects {
	boolean up;
	double gy;
	double ox;
	double oy;

	Shot(int width, int height, double x, double y, double dx, double dy, ImageObserver observer) {
		super(x, y, width, height, dx, dy, observer);
		ox = x;
		oy = y;
		gy = 1.065 + dy;
	}

	void paintMeTo(Graphics g) {
		this.x += this.dx;
		this.dy -= 1;
		moveBlueprint();
		g.setColor(Color.red);
		g.fillRect((int) x, (int) (y + height/2), width, height);
	}
}
