/*
 * Bouncing ball that moves only on frames where motionCounter is a multiple of slowMotion. It
 * rises while up until dy turns negative, falls with dy growing by 1 per step, and reverses dx at
 * the panel's side edges.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Ball extends Objects{
	boolean up;
	double gy;
	double ox,oy;
	Ball(int width,int height ,double x,double y,double dx,double dy, ImageObserver b){
		super(x,y,width,height,dx,dy,b);
		ox=x;
		oy=y;
		// Deceleration while rising; a ball created with dy 0 loses 1.065 of speed per step.
		gy=1.065+dy;
	}
	void paintMeTo(Graphics g){
		motionCounter=(motionCounter+1)%100;

		if((motionCounter%slowMotion) == 0){
			if(((y-dy)>=0 && up==true && dy>=0 )|| ((y+height)>=b.getPreferredSize().height )){
				y=y-dy;
				dy=dy-gy;
				up=true;
			}	
			else{
				y=y+dy;

				dy=dy+1;
				up=false;

			}
			if(((x+width)>=b.getPreferredSize().width ||( x<=0)))
				dx=dx*-1;
			x=x+dx;
		}
		moveBlueprint();
		g.setColor(Color.white);
		g.fillOval((int)blueprint.getX(), (int)blueprint.getY(), (int)blueprint.getWidth(), (int)blueprint.getHeight());
		g.setColor(Color.black);
		g.drawOval((int)blueprint.getX(), (int)blueprint.getY(), (int)blueprint.getWidth(), (int)blueprint.getHeight());

	}
}
