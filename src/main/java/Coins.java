/*
 * Collectible drawn as a yellow filled oval at its blueprint bounds; its velocity is zero, so it
 * stays in place.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Coins extends Objects{
	Coins (int width,int height,double x, double y, ImageObserver b){
		super(x,y,width,height,0,0,b);
	}
	void paintMeTo(Graphics g){
		g.setColor(Color.yellow);
		g.fillOval((int)blueprint.getX(), (int)blueprint.getY(), (int)blueprint.getWidth(), (int)blueprint.getHeight());
	}
}
