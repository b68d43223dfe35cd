/*
 * The player figure. The constructor loads rows of animation frames. move() turns a command string
 * into changes of position, facing, jump and touch state. paintMeTo(), called once per paint,
 * wraps the figure around screen edges, counts down the shot cooldown, advances a jump arc,
 * applies the touch drop, refreshes the outline and draws a frame chosen from the position. Frames
 * are held in a static array, so every Man shares the frames of the last one built.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

public class Man extends Objects {
	static Image[][] img;
	int set = 0;
	/**
	 * A value of 20 means a shot is ready. Firing sets it to 19, and each paint lowers it until it
	 * passes below 0, then it resets to 20. So 19 takes 20 paints to be ready again.
	 */
	int shotIntervall = 20;
	boolean touch = false;
	String imgInfo[] = new String[10];
	ImageObserver observer;
	int way = 0;
	public int direction = 1;
	/**
	 * Current jump speed. It starts at dy, and the jump ends when it is back at dy.
	 */
	public double gy;
	/**
	 * -1 means no jump. 0 or more means a jump is running.
	 */
	public int space = -1;
	boolean up = true;

	Man(String[][] imgFile, int width, int height, double x, double y, double dx, double dy, ImageObserver observer) {
		super(x, y, width, height, dx, dy, observer);
		this.gy = dy;
		this.img = new Image[imgFile.length][];

		for (int i = 0; i < imgFile.length; i++) {
			if (imgFile[i] != null) {
				// Ends as one past the last non-null row. With Main's input (rows 0 to 2) it is 3.
				set = i+1;
				img[i] = new Image[imgFile[i].length];
				int j = 0;
				for (String im : imgFile[i]) {
					this.img[i][j] = Toolkit.getDefaultToolkit().createImage(getClass().getClassLoader().getResource(im));
					this.img[i][j] = this.img[i][j].getScaledInstance(this.width, this.height, 100);
					j++;
				}
			}
		}
	}
	
	//move Man
	void move(String s, int jump){
		//Shot
		if (s.equals("s")){
			if (shotIntervall == 20){
				// The shot starts at the figure's position and moves by direction, so 1 or -1
				// pixel per paint.
				Shot shot = new Shot(50,10,x,y,direction,0,b);
				b.LShot.add(shot);
				shotIntervall--;
			}		
		}
		//move right
		if (s.equals("r")) {
			direction = 1;
			// Once the centre passes the right edge, x jumps to -10 minus jump, re-entering from
			// the left.
			if (b.getPreferredSize().width > x + width / 2) {
				x = x + dx + jump;
			}else {
				x = -10 - jump;
			}
			way = 0;
		}
		//move left
		if (s.equals("l")) {
			direction = -1;
			if (x + width / 2 > 0) {
				// jump is added in both directions, not subtracted when moving left.
				x = x - dx + jump;
			} else{
				x = b.getPreferredSize().width - width / 2;
				
			}
			// Row 1 holds the left frames. With fewer than two loaded rows, row 0 is reused.
			if (set < 2) {
			way = 0;
			} else {
				way = 1;
			}
		}
		//move down
		if (s.equals("d")) {
			
			if (b.getPreferredSize().height > y + height / 2) {
				y = y + dy + jump;
			} else{
				y = -height / 2;
			}

			way = 0;
		}
		//jump
		if (s.equals("u") && space == -1) {
			this.space = 0;
		}
		//end of jump
		if (s.equals("jump_stop")) {
			this.space = -1;
		}
		//if the man touches an Object
		if (s.equals("touch")) {
			// Here jump is a flag: 1 sets touch, any other value clears it.
			if (jump == 1) {
				touch = true;
			} else {
			touch = false;
			}
		}
	}

	//setter for the jump state
	public void setSpace(int i) {
		space = i;
	}
	
	//move Blueprint
	public void moveBlueprint() {
		this.o = new Line2D.Double(x, y, x + width, y);
		this.r = new Line2D.Double(x + width, y, x + width, y + height);
		this.u = new Line2D.Double(x + width, y + height, x, y + height);
		this.l = new Line2D.Double(x, y + height, x, y);
		this.blueprint = new Rectangle2D.Double(x, y, width, height);
	}

	/**
	 * Draws every loaded frame in a grid beside the figure, one column per row and one line per
	 * frame.
	 */
	void printAllImages(Graphics g) {
		for (int i = 0; i < img.length; i++) {
			if (img[i] != null) {
				for (int j = 0; j < img[i].length; j++) {
					g.drawImage(img[i][j], (int) x + i * width + 20, (int) y + j * height + 20, observer);
				}
			}
		}
	}
	
	//paintMeTo
	void paintMeTo(Graphics g) throws ArrayIndexOutOfBoundsException {
		//go out screen
		if (b.getPreferredSize().width < x + width / 2) {
			x = -10;
		}
		if (x + width / 2 < 0) {
			x = b.getPreferredSize().width - width / 2;
		}
		if (this.shotIntervall < 20) {
			this.shotIntervall--;
			if (this.shotIntervall < 0){
				this.shotIntervall = 20;
			}
		}
		
		int sequence = img[way].length;
		
		//jump
		if (space > -1) {
			// Trace with dy 32: y rises by 32, 30 and so on down to 2 (272 pixels in 16 paints).
			// Then gy climbs 2, 4 and so on up to 32 while y falls the same 272. When gy equals dy
			// again the jump ends, so the figure lands where it started.
			if (up && this.gy > 0) {
				this.y -= this.gy;
				this.gy -= 2;
			} else if (gy != dy) {
				up = false;
				this.gy += 2;
				this.y += gy;
			} else {
				up = true;
				space = -1;
			}
		}
		//if the man touches an Object
		if (touch) {
			// While touching, the figure is pushed down by dy each paint.
			this.move("d",0);
		}
		//paint image and start moveBlueprint
		moveBlueprint();
		// The frame index is (x/dx + y/dy) floor-mod frames, so a negative sum near the top left
		// edge stays in range. (int)dx and (int)dy must be nonzero. Example: x 10, y 500 gives
		// (1 + 15) mod 12 = 4.
		if (img[way][Math.floorMod((int)x/(int)dx + (int)y/(int)dy, sequence)] != null) {
			g.drawImage(img[way][Math.floorMod((int)x/(int)dx + (int)y/(int)dy, sequence)], (int) x, (int) y, observer);
		}
	}
}
