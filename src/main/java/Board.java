/*
 * Runs the whole game on one panel. A 20 ms Swing Timer calls actionPerformed, which turns
 * held-key flags into player moves and requests a repaint. paintComponent then does all level
 * switching, collision, scoring, power-up timers and drawing for that frame. Key listeners only
 * set flags that the next timer tick reads. Levels are built by clearing the per-level lists and
 * refilling them in the LevelN methods, while LMan and LStaticImage are never cleared here.
 * Objects hit in a frame are collected in toDelete and removed only after every list has been
 * iterated.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

class Board extends JPanel implements ActionListener{
	List<Objects> LBonus = new ArrayList<Objects>();
	List<Text> LText = new ArrayList<Text>();
	List<Objects> LRect = new ArrayList<Objects>();
	List<Box> LBox = new ArrayList<Box>();
	List<Man> LMan = new ArrayList<Man>();
	List<Ball> LBall = new ArrayList<Ball>();
	List<Coins> LCoins = new ArrayList<Coins>();
	List<Shot> LShot = new ArrayList<Shot>();
	List<Objects> LStaticImage = new ArrayList<Objects>();
	/**
	 * Score text, kept as four zero-padded digits by the coin pickup code.
	 */
	Text textPoint=new Text("0000","Arial",Color.yellow,40,20,40);
	Text time=new Text("Time: 0","Arial",Color.yellow,40,600,590);
	/**
	 * Frames of slow motion left: set to 250 by the slow-motion bonus and counted down once per
	 * unpaused frame. While it is positive, every ball gets slowMotion 3.
	 */
	public int sm;
	public boolean wallwalk;
	/**
	 * Frames of wall walking left, 500 per pickup; wallwalk mirrors wallTime > 0 and switches off
	 * the sideways push out of boxes.
	 */
	public int wallTime;

	/**
	 * 0 before the game starts (clock stopped, no auto-advance), 1 to 5 playable, 6 win screen, -1
	 * game over.
	 */
	public int level=0;
	/**
	 * Request to rebuild the level; it is honoured at the start of the next unpaused paint, not at
	 * once.
	 */
	public boolean nextLevel=false;
	public boolean up=false;
	public boolean down=false;
	public boolean left=false;
	public boolean right=false;
	public boolean space=false;
	public Energie energie=new Energie(300,570,200,10,this);
	/**
	 * Recomputed for each man every frame; actionPerformed reads the last value, so up and space
	 * only act while the man is standing.
	 */
	boolean fall=true;
	boolean start = false;
	boolean ende = false;
	boolean pause = false;
	/**
	 * Hit cooldown: 0 means a ball may hurt the man, and any other value counts up to 5 and wraps
	 * to 0.
	 */
	int count=0;
	int Points=0;
	/**
	 * Frames counted while unpaused and level is not 0; shown as timeCount/35.
	 */
	int timeCount=0;
	@Override
	public void paintComponent(Graphics g) throws ArrayIndexOutOfBoundsException{
		// The time text is rebuilt every frame except on game over and after a win, so the shown
		// time freezes there even though timeCount keeps running.
		if(level!=-1 && ende !=true)
			time=new Text("Time: "+timeCount/35,"Arial",Color.yellow,40,600,590);
		if(pause==false){
			if(level!=0)timeCount++;
			// Clears every per-level list, then fills them for the new level; with level -1 this
			// builds the game-over screen.
			if (nextLevel==true){
				LRect.clear();
				LBox.clear();
				LBonus.clear();;
				LCoins.clear();
				LBall.clear();
				LShot.clear();
				LText.clear();
				if(level==-1){
					gameOver();
				}
				if(level==1){
					Level1();
				}
				if(level==2){
					Level2();
				}
				if(level==3){
					Level3();
				}
				if(level==4){
					Level4();
				}
				if(level==5){
					Level5();
				}
				if(level==6){
					Level6();
					
				}
				nextLevel=false;
			}
			// Auto-advance once all coins are gone. Example: the last coin of level 5 sets level
			// 6, and the next frame builds the win screen; level 6 is excluded so it does not
			// advance further, and game over (-1) and level 0 are excluded by level > 0.
			if(LCoins.isEmpty()&& level > 0 && level !=6){
				nextLevel=true;
				level++;
			}
			// Paints the panel background first, so everything drawn below lands on a fresh frame.
			super.paintComponent(g);
			List<Objects> toDelete = new ArrayList<Objects>();

			// After a hit sets count to 1, it runs 2, 3, 4, then 5 wraps to 0, so the next hit can
			// land four frames later.
			if(count!=0){
				count++;
				if(count==5)count=0;
			}
			// drop coins that overlap boxes, texts, the score area, the player or bonuses
			if(start==false){
			for(Coins coin:LCoins){
				for(Box box:LBox){
					if(box.blueprint.intersects(coin.blueprint)){
						toDelete.add(coin);
					}
				}
				for(Text text:LText){
					if(text.bg.intersects(coin.blueprint)){
						toDelete.add(coin);
					}
				}
				// Corner where the score text is drawn; coins under it are removed.
				Rectangle2D scoreArea = new Rectangle2D.Double(0,0,100,40);
				if(scoreArea.intersects(coin.blueprint)){
					toDelete.add(coin);
				}
				for(Man man:LMan){
					if(man.blueprint.intersects(coin.blueprint)){
						toDelete.add(coin);
					}
				}
				// This runs once per coin, so a bonus sitting in a box is shifted by 100,100
				// repeatedly until it is clear of every box.
				for(Objects bonus:LBonus){
					for(Box box:LBox){
						if(bonus.blueprint.intersects(box.blueprint)){
							bonus.x=bonus.x+100; bonus.y=bonus.y+100;
						}
					}
					if(bonus.blueprint.intersects(coin.blueprint)){
						toDelete.add(coin);
					}
				}
				
			}}
			
			// Slow motion lasts 250 frames; afterwards every ball is set back to slowMotion 1.
			if(sm>0){
				for(Ball ball:LBall)
					ball.slowMotion=3;
				sm--;
			}
			else{
				for(Ball ball:LBall){
					if(ball.slowMotion!=1)
						ball.slowMotion=1;}
			}
			if(wallTime>0){
				wallwalk=true;
				wallTime--;
			}
			else { wallwalk=false;
			}
			// Static images are drawn first, so everything else appears on top of them.
			for(Objects simg:LStaticImage){
				simg.paintMeTo(g);
			}
			for(Man man : LMan){
				fall=true;
				for(Box box:LBox){
					// Touching the top edge line of a box counts as standing on it.
					if(man.u.intersectsLine(box.o)) fall=false;
					else if(man.blueprint.intersects(box.blueprint)) {
						if(wallwalk==false)
						{
							// Pushes the man out sideways only when exactly one side overlaps the
							// box; wall walking skips this so he can pass through.
							if(man.l.intersects(box.blueprint) && !man.r.intersects(box.blueprint)){
								man.x=box.x+box.width;
							}
							if(man.r.intersects(box.blueprint) && !man.l.intersects(box.blueprint)){
								man.x=box.x-man.width;
							}
						}
						// Lands the man on the box top when his vertical middle is at or above it,
						// so side hits lower down do not lift him.
						if(man.u.intersects(box.blueprint) && man.y+(man.height/2)<=box.y ){
							man.y=(box.y-man.height);
							man.gy=man.dy;
							fall=false;
							man.space=-1;
						} 
					}
					// Boxes, coins, shots and balls are drawn inside the per-man loop, so they are
					// drawn once per man and not at all when LMan is empty.
					box.paintMeTo(g);

				}
				for(Shot shot :LShot){
					// Standing on a shot carries the man sideways by three times its dx.
					if(man.u.intersectsLine(shot.o)) {man.x=man.x+(shot.dx*3); fall=false;}
					else if(man.blueprint.intersects(shot.blueprint)&&man.u.intersects(shot.blueprint) && man.up==false) {
						man.y=(shot.blueprint.getY()-man.height);
						man.gy=man.dy;
						fall=false;
						man.space=-1;
					} 

				}

				for(Coins coin:LCoins){
					if(man.blueprint.intersects(coin.blueprint)){
						toDelete.add(coin);
						Points++;
						// Zero-pads the score, for example 42 becomes "0042"; from 10000 on, the
						// text no longer changes.
						if(Points<10)
							textPoint.s="000"+Points;
						else if (Points<100)
							textPoint.s="00"+Points;
						else if (Points<1000)
							textPoint.s="0"+Points;
						else if (Points<10000)
							textPoint.s=""+Points;
					}
					else
						coin.paintMeTo(g);
				}

				// Bonus effects: slow motion for 250 frames, energy bar reset to full width 200,
				// or wall walking for 500 frames.
				for(Objects bonus:LBonus){
					if(man.blueprint.intersects(bonus.blueprint)){
						toDelete.add(bonus);
						if(bonus instanceof bonusSlowMotion){
							sm=250;
						}
						if(bonus instanceof bonusLive){
							energie.width=200;
						}
						if(bonus instanceof WTW){
							wallTime=500;
						}
					}
				}
				for(Shot shot:LShot){
					// Shots leaving the 800x600 area are queued for removal instead of drawn.
					if(shot.x>800 || shot.x+shot.width<0 || shot.y<0 || shot.y>600){
						toDelete.add(shot);
					}
					else shot.paintMeTo(g);
				}

				for(Ball ball:LBall ){
					// Each hit removes 40 from the 200-wide bar, so the fifth hit empties it and
					// switches to game over on the next frame.
					if(ball.blueprint.intersects(man.blueprint) && count==0) {
						energie.subEnergie(-40);
						count++;
						if(energie.width<=0){
							level=-1;
							nextLevel=true;
						}
					}
					// The man deflects a ball: a side contact reverses dx only when the ball moves
					// toward him, and top or bottom contact flips up.
					if(ball.r.intersects(man.blueprint) && ball.dx>0)
					{ball.dx=ball.dx*-1;}
					if(ball.l.intersects(man.blueprint) && ball.dx<0) 
					{ball.dx=ball.dx*-1;}
					if(ball.o.intersects(man.blueprint) && ball.up==true)
					{ball.up=false;}
					if(ball.u.intersects(man.blueprint) && ball.up==false)
					{ball.up=true;
					ball.dy=ball.dy+1;
					}
					ball.paintMeTo(g);
				}
				// A man with no support drops 10 pixels per frame.
				if(fall) man.y=man.y+10;
				man.paintMeTo(g);
			}
			// LRect is drawn after the play field, so the full-screen black rects of the win and
			// game-over screens cover it. Texts, bonuses, the energy bar, score and time come
			// later and stay visible.
			for(Objects rect:LRect){
				rect.paintMeTo(g);
			}
			for(Text text:LText){
				text.paintMeTo(g);
			}
			for(Objects bonus :LBonus){
				bonus.paintMeTo(g);	
			}
			energie.paintMeTo(g);
			textPoint.paintMeTo(g);
			time.paintMeTo(g);
			// Removing only after all loops avoids ConcurrentModificationException from changing a
			// list inside a for-each over it. A coin queued twice is removed once, and the second
			// remove finds nothing.
			for(Objects del:toDelete){
				if(del instanceof Shot)
					LShot.remove(del);
				else if(del instanceof Coins)
					LCoins.remove(del);
				else if(del instanceof bonusSlowMotion)
					LBonus.remove(del);
				else if(del instanceof bonusLive)
					LBonus.remove(del);
				else if(del instanceof WTW)
					LBonus.remove(del);
			}

		}
		else {
			// While paused, nothing moves or counts; only the black pause screen is drawn.
			Rect rect=new Rect(0,0,800,600,Color.black,this);
			rect.paintMeTo(g);
			Text pause=new Text("Pause.. press 'p' to continue ","Arial",Color.yellow,20,280,300);
			pause.paintMeTo(g);
		}
	}

	/**
	 * 800x600 also sets the ball bounce limits and the coin grid size in the level builders.
	 */
	public Dimension getPreferredSize(){
		return new Dimension(800,600);
	}
	/**
	 * Applies the held keys to each man, then asks for a repaint, which runs the frame logic in
	 * paintComponent.
	 */
	public void actionPerformed(ActionEvent a){
		if(pause==false){
			for (Man man:LMan){
				if(up == true && fall!=true)
					man.move("u",0);
				if(left == true)
					man.move("l", 0);
				if(right == true)
					man.move("r", 0);
				if(space == true && fall!=true)
					man.move("s", 0);
			}
		}
		repaint();
	}
	/**
	 * The field initializer runs before the constructor body, so t already exists when the
	 * constructor starts it.
	 */
	Timer t=new Timer(20,this);
	Board(){
		t.start();

		// Q exits on press or release, P toggles pause, and N restarts from level 1 on the next
		// frame; the arrow keys and space only set flags.
		addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(e.getKeyCode()==KeyEvent.VK_UP){
					up=true;
				}
				if(e.getKeyCode()==KeyEvent.VK_DOWN){
					down=true;
				}
				if(e.getKeyCode()==KeyEvent.VK_LEFT){
					left=true;
				}
				if(e.getKeyCode()==KeyEvent.VK_RIGHT){
					right=true;
				}
				if (e.getKeyCode()==KeyEvent.VK_Q){
					System.exit(1);
				}
				if (e.getKeyCode()==KeyEvent.VK_SPACE){
					space=true;
				}
				if (e.getKeyCode()==KeyEvent.VK_P){
					if (pause==true) pause=false;
					else pause=true; 
				}
				if (e.getKeyCode()==KeyEvent.VK_N){
					level=1;
					nextLevel=true;
				}
			}
			public void keyReleased(KeyEvent e){
				if(e.getKeyCode()==KeyEvent.VK_UP){
					up=false;
				}
				if(e.getKeyCode()==KeyEvent.VK_DOWN){
					down=false;
				}
				if(e.getKeyCode()==KeyEvent.VK_LEFT){
					left=false;
				}
				if(e.getKeyCode()==KeyEvent.VK_RIGHT){
					right=false;
				}
				if (e.getKeyCode()==KeyEvent.VK_Q){
					System.exit(1);
				}
				if (e.getKeyCode()==KeyEvent.VK_SPACE){
					space=false;
				}

			}
		});
	}
	/**
	 * Only Level1 resets the player position, score, clock (and its freeze after a win) and energy
	 * bar; later levels keep them.
	 */
	public void Level1(){
		// Level1 also puts each man back at the lower left, just above the 50-pixel floor.
		for(Man man:LMan){
			man.x=10;
			man.y=600-man.height-20;
		}
		Points=0;
		timeCount=0;
		ende=false;
		energie=new Energie(300,570,200,10, this);
		Text sLive=new Text("Live:","Arial",Color.red,40,200,590);
		LText.add(sLive);
		LBox.add(new Box(0,600-50,800,50,this));
		LRect.add(new Rect(300,570,200,10,Color.gray,this));
		Coins coin1=new Coins(20,20,250,15,this);	
		Ball ball= new Ball(40,40,200,100,5,0,this);
		Ball ball2=new Ball(40,40,200,300,0,0,this);
		// Picks two distinct slots in 0..199 for the bonuses; slot numbers nr start at 1, so a
		// value of 0 places no bonus.
		int random=(int)(Math.random()*200);
		int random2=(int)(Math.random()*200);
		while (random==random2){random2=(int)(Math.random()*200);	}				
		int nr=0;
		// The loop bounds are re-evaluated with the current coin1. The first test uses width 20,
		// giving 800/40 = 20, but after the first coin it is 25 wide, so there are 800/45 = 17
		// columns and 550/45 = 12 rows, 204 coins spaced 45 pixels apart. Coins under bonuses,
		// boxes or texts are then removed by the overlap check in paintComponent.
		for(int x=0; x<getPreferredSize().width/(coin1.width+20); x++){
			for(int y=0; y<(getPreferredSize().height-50)/(coin1.height+20); y++){
				nr++;
				if (nr==random){
					bonusLive live=new bonusLive((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
					LBonus.add(live);
				}
				if (nr==random2){
				bonusSlowMotion bsm=new bonusSlowMotion((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
				LBonus.add(bsm);
				}
				coin1=new Coins(25,25,(coin1.width+20)*x,(coin1.height+20)*y, this);
				LCoins.add(coin1);
			}
		}
		LBall.add(ball);
		LBall.add(ball2);	
	}

	/**
	 * Adds a tall wall in the middle and a third bonus that gives wall walking.
	 */
	public void Level2(){
		LBox.add(new Box(0,600-50,800,50, this));
		LBox.add(new Box(300,200,100,400, this));

		LRect.add(new Rect(300,570,200,10,Color.gray, this));
		Coins coin1=new Coins(20,20,250,15, this);	
		Ball ball= new Ball(40,40,200,100,5,0, this);
		Ball ball2=new Ball(40,40,200,300,10,0, this);

		int random=(int)(Math.random()*200);
		int random2=(int)(Math.random()*200);
		int random3=(int)(Math.random()*200);

		// Keeps random fixed and rerolls the other two together until all three differ.
		while (random==random2||random2==random3||random==random3){random2=(int)(Math.random()*200); random3=(int)(Math.random()*200);	}

		int nr=0;		
		for(int x=0; x<getPreferredSize().width/(coin1.width+20); x++){
			for(int y=0; y<(getPreferredSize().height-50)/(coin1.height+20); y++){
				nr++;
				if (nr==random){
					System.out.println(random);
					bonusLive live=new bonusLive((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
					LBonus.add(live);
				}
				if (nr==random2){
				bonusSlowMotion bsm=new bonusSlowMotion((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
				LBonus.add(bsm);
				}
				if (nr==random3){
					WTW wtw=new WTW((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
					LBonus.add(wtw);
					}
				coin1=new Coins(25,25,(coin1.width+20)*x,(coin1.height+20)*y, this);
				LCoins.add(coin1);
			}
		}
		LBall.add(ball);
		LBall.add(ball2);
	}

	/**
	 * One larger and faster ball, plus a block hanging from the top edge.
	 */
	public void Level3(){
		LBox.add(new Box(0,600-50,800,50,this));
		LBox.add(new Box(300,200,100,400,this));
		LBox.add(new Box(500,0,100,300,this));

		LRect.add(new Rect(300,570,200,10,Color.gray,this));
		Coins coin1=new Coins(20,20,250,15,this);	
		Ball ball= new Ball(60,60,200,100,20,0,this);
		int random=(int)(Math.random()*200);
		int random2=(int)(Math.random()*200);
		int random3=(int)(Math.random()*200);

		while (random==random2||random2==random3||random==random3){random2=(int)(Math.random()*200); random3=(int)(Math.random()*200);	}

		int nr=0;		
		for(int x=0; x<getPreferredSize().width/(coin1.width+20); x++){
			for(int y=0; y<(getPreferredSize().height-50)/(coin1.height+20); y++){
				nr++;
				if (nr==random){
					System.out.println(random);
					bonusLive live=new bonusLive((coin1.width+20)*x,(coin1.height+20)*y,30,30,this);
					LBonus.add(live);
				}
				if (nr==random2){
				bonusSlowMotion bsm=new bonusSlowMotion((coin1.width+20)*x,(coin1.height+20)*y,30,30,this);
				LBonus.add(bsm);
				}
				if (nr==random3){
					WTW wtw=new WTW((coin1.width+20)*x,(coin1.height+20)*y,30,30,this);
					LBonus.add(wtw);
					}
				coin1=new Coins(25,25,(coin1.width+20)*x,(coin1.height+20)*y,this);
				LCoins.add(coin1);
			}
		}
		LBall.add(ball);
	}

	/**
	 * Adds three NormBox steps climbing to the right.
	 */
	public void Level4(){
		LBox.add(new Box(0,600-50,800,50,this));
		LBox.add(new NormBox(100,230+200,this));
		LBox.add(new NormBox(200,110+200,this));
		LBox.add(new NormBox(300,-10+200,this));

		LRect.add(new Rect(300,570,200,10,Color.gray,this));
		Coins coin1=new Coins(20,20,250,15,this);	
		Ball ball= new Ball(60,60,200,100,20,0,this);
		int random=(int)(Math.random()*200);
		int random2=(int)(Math.random()*200);
		int random3=(int)(Math.random()*200);

		while (random==random2||random2==random3||random==random3){random2=(int)(Math.random()*200); random3=(int)(Math.random()*200);	}

		int nr=0;		
		for(int x=0; x<getPreferredSize().width/(coin1.width+20); x++){
			for(int y=0; y<(getPreferredSize().height-50)/(coin1.height+20); y++){
				nr++;
				if (nr==random){
					System.out.println(random);
					bonusLive live=new bonusLive((coin1.width+20)*x,(coin1.height+20)*y,30,30,this);
					LBonus.add(live);
				}
				if (nr==random2){
				bonusSlowMotion bsm=new bonusSlowMotion((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
				LBonus.add(bsm);
				}
				if (nr==random3){
					WTW wtw=new WTW((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
					LBonus.add(wtw);
					}
				coin1=new Coins(25,25,(coin1.width+20)*x,(coin1.height+20)*y, this);
				LCoins.add(coin1);
			}
		}
		LBall.add(ball);
	
	}
	/**
	 * Three small balls with slightly different speeds, plus the steps and the middle wall.
	 */
	public void Level5(){
		LBox.add(new Box(0,600-50,800,50,this));
		LBox.add(new NormBox(100,230+200,this));
		LBox.add(new NormBox(200,110+200,this));
		LBox.add(new NormBox(300,-10+200,this));
		LBox.add(new Box(300,200,100,400,this));

		LRect.add(new Rect(300,570,200,10,Color.gray,this));
		Coins coin1=new Coins(20,20,250,15,this);	
		Ball ball= new Ball(30,30,200,100,10,0,this);
		Ball ball2= new Ball(30,30,400,200,11,0,this);
		Ball ball3= new Ball(30,30,600,400,12,0,this);
		int random=(int)(Math.random()*200);
		int random2=(int)(Math.random()*200);
		int random3=(int)(Math.random()*200);

		while (random==random2||random2==random3||random==random3){random2=(int)(Math.random()*200); random3=(int)(Math.random()*200);	}

		int nr=0;		
		for(int x=0; x<getPreferredSize().width/(coin1.width+20); x++){
			for(int y=0; y<(getPreferredSize().height-50)/(coin1.height+20); y++){
				nr++;
				if (nr==random){
					System.out.println(random);
					bonusLive live=new bonusLive((coin1.width+20)*x,(coin1.height+20)*y,30,30,this);
					LBonus.add(live);
				}
				if (nr==random2){
				bonusSlowMotion bsm=new bonusSlowMotion((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
				LBonus.add(bsm);
				}
				if (nr==random3){
					WTW wtw=new WTW((coin1.width+20)*x,(coin1.height+20)*y,30,30, this);
					LBonus.add(wtw);
					}
				coin1=new Coins(25,25,(coin1.width+20)*x,(coin1.height+20)*y, this);
				LCoins.add(coin1);
			}
		}
		LBall.add(ball);
		LBall.add(ball2);
		LBall.add(ball3);
		
	}
	/**
	 * Win screen; ende freezes the time text, and the message shows the same timeCount/35 seconds.
	 */
	public void Level6(){
		ende=true;
		LRect.add(new Rect(0,0,800,600,Color.black,this));
		LText.add(new Text("Winner!","Arial",Color.yellow,100,100,200));
		LText.add(new Text("Du hast in nur: "+(timeCount/35)+" Sekunden","Arial",Color.yellow,40,100,260));
		LText.add(new Text(""+Points+" Punkte gesammelt!","Arial",Color.yellow,40,100,320));
	}
	/**
	 * Game-over screen; with level -1 and no coins, nothing advances until N is pressed.
	 */
	public void gameOver(){
		LRect.add(new Rect(0,0,800,600,Color.black,this));
		Text gameOver=new Text("Game Over!","Arial",Color.red,100,100,300);
		LText.add(gameOver);
	}
}
