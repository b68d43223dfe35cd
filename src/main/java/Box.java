/*
 * Static black rectangle with zero velocity, filled at its blueprint bounds; Board uses it for
 * floors, walls and platforms.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Box extends Objects{
	Box(int x, int y, int width, int height, ImageObserver b){
		super(x,y,width,height,0,0,b);
	}
	void paintMeTo( Graphics g){
		g.setColor(Color.black);
		g.fillRect((int)blueprint.getX(), (int)blueprint.getY(), (int)blueprint.getWidth(), (int)blueprint.getHeight());
	}
}
