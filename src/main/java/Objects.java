import java.awt.Graphics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

/*
 * every independent object (including Man, Box) has this behaviors:
 */

public abstract class Objects {
	ImageObserver observer;
	Board b;
	double x;
	double y;
	double dx;
	double dy;
	int width;
	int height;

	int slowMotion = 1;
	int motionCounter = 0;

	// 4 lines
	Line2D o;
	Line2D r;
	Line2D u;
	Line2D l;
	/**
	 * Horizontal middle line, set only in the constructor.
	 */
	Line2D m;
	// and a rectangle (for detecting colliding of objects and for somethings
	// else...)
	Rectangle2D blueprint;

	//Constructor
	Objects(double x, double y, int width, int height, double dx, double dy, ImageObserver observer) {
		this.observer = observer;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.height = height;
		this.width = width;
		// The observer must be a Board, otherwise this cast throws ClassCastException.
		this.b = (Board) observer;
		this.o = new Line2D.Double(x, y, x + width, y);
		this.r = new Line2D.Double(x + width, y, x + width, y + height);
		this.u = new Line2D.Double(x + width, y + height, x, y + height);
		this.l = new Line2D.Double(x, y + height, x, y);
		// height / 2 is integer division, so a height of 91 puts the line at y + 45.
		this.m = new Line2D.Double(x, y + height / 2, x + width, y + height / 2);
		this.blueprint = new Rectangle2D.Double(x, y, width, height);
	}

	//Touches - if the bllueprint of the Objectand an other Object touches the two Objects touches each other
	public boolean touches(Objects that) {
		//this.u and that.o
		if (x <= that.x && x + width >= that.x && y <= that.y && y + height >= that.y) {
			return true;
		}
		//this.l and that.l
		if (that.x <= x && that.x + that.width >= x && that.y <= y && that.y + that.height >= y) {
			return true;
		}
		//this.u and that.l
		if (x <= that.x && y >= that.y && x + width > that.x && y < that.y + that.height) {
			return true;
		}
		//this.l and that.u
		if (that.x <= x && that.y >= y && that.x + that.width > x && that.y < y + height) {
			return true;
		}
		return false;

	}

	//paintMeTo Object
	abstract void paintMeTo(Graphics g);

	//move Blueprint
	public void moveBlueprint() {
		this.o = new Line2D.Double(x, y, x + width, y);
		this.r = new Line2D.Double(x + width, y, x + width, y + height);
		this.u = new Line2D.Double(x + width, y + height, x, y + height);
		this.l = new Line2D.Double(x, y + height, x, y);
		this.blueprint = new Rectangle2D.Double(x, y, width, height);
	}
}
