/*
 * A fixed 200 by 20 box. Painting fills its outline rectangle in whatever colour the Graphics
 * currently holds.
 */
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class NormBox extends Box {

    NormBox(int x,int y,ImageObserver observer){   
        super(x,y,200,20,observer);
    }
    
    @Override
    void paintMeTo(Graphics g){
        g.fillRect((int)this.blueprint.getX(),(int) this.blueprint.getY(), (int)this.blueprint.getWidth(), (int)this.blueprint.getHeight());
    }
        
    
}
