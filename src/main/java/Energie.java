/*
 * Red energy bar whose own width field sets the drawn length. subEnergie adds its argument, so
 * negative values shorten the bar, and move does nothing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class Energie extends Objects {
	int height;
	int width;
	Energie(int x, int y , int width, int height,ImageObserver b){
		super(x,y,width,height,0,0,b);
		this.height=height;
		this.width=width;
	}	
	void move(String s, int jump){
		
	}
	void paintMeTo(Graphics g){
		g.setColor(Color.red);
		g.fillRect((int)x, (int)y, width, height);
	}
	void subEnergie(int i){
		width=width+i;
	}

}
