/*
 * Exercises the game end to end by sharing one window, Board and figure across all tests through
 * static fields set once in startGame. Most tests begin with newGame, so they do not depend on the
 * order JUnit runs them in. Each test builds input with key and menu, advances the game with tick,
 * and then checks Board fields, on-screen texts or pixels of the shared screen image. Every Board
 * access runs inside edt.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the game as Main builds it: the Board is driven through its own key listeners, timer action
 * and paintComponent, on the event thread. The Board's timer is stopped so that the tests count the
 * frames themselves.
 */
public class GameTest {
	static JFrame f;
	static Board b;
	static Man man;
	/**
	 * Each tick paints into this 800x600 image, so pixel checks read the last frame drawn.
	 */
	static BufferedImage screen = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
	static Graphics g = screen.getGraphics();

	@BeforeClass
	public static void startGame() throws Throwable {
		f = launch();
		edt(() -> {
			// The Board is taken as the first component of the content pane, and the figure as the
			// first entry of LMan.
			b = (Board) f.getContentPane().getComponent(0);
			b.t.stop();
			man = b.LMan.get(0);
		});
	}

	/**
	 * Finds the game window by comparing Frame.getFrames before and after Main.main, so the window
	 * must already exist when main returns.
	 */
	static JFrame launch() {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Main.main(new String[0]);
		for (Frame fr : Frame.getFrames())
			if (!before.contains(fr)) return (JFrame) fr;
		throw new AssertionError("no window");
	}

	static void edt(Runnable r) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Rethrows the cause so that a failed assertion on the event thread reaches JUnit as
			// itself, not wrapped.
			throw e.getCause();
		}
	}

	static void key(int code, boolean down) {
		// The event is sent straight to every registered listener, so it needs neither focus nor
		// the event queue.
		KeyEvent e = new KeyEvent(b, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener k : b.getKeyListeners()) {
			if (down) k.keyPressed(e);
			else k.keyReleased(e);
		}
	}

	/**
	 * One frame is one timer step followed by one paint, the same pair the running timer and
	 * repaint would give.
	 */
	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			b.actionPerformed(null);
			b.paintComponent(g);
		}
	}

	/** N, then a few frames for the figure to land on the floor; the level's bonuses are taken away. */
	static void newGame() {
		key(KeyEvent.VK_N, true);
		key(KeyEvent.VK_N, false);
		tick(5);
		// After five frames the figure must stand on the floor at y 460.
		assertEquals(460, man.y, 0);
		noBonus();
	}

	static void noBonus() {
		// Bonus boxes and the sm and wallTime counters are cleared, so no bonus effect carries
		// into the test.
		b.LBonus.clear();
		b.sm = 0;
		b.wallTime = 0;
	}

	/**
	 * Matches by substring against every text object currently on the Board.
	 */
	static boolean shows(Board board, String s) {
		for (Text t : board.LText)
			if (t.s.contains(s)) return true;
		return false;
	}

	/**
	 * Returns the menu title first, then each item's text in order.
	 */
	static List<String> items(JFrame frame, int m) {
		JMenu menu = frame.getJMenuBar().getMenu(m);
		List<String> l = new ArrayList<String>();
		l.add(menu.getText());
		for (int i = 0; i < menu.getItemCount(); i++)
			l.add(menu.getItem(i).getText());
		return l;
	}

	static void menu(int m, int item) {
		// doClick runs the item's action listeners at once, so the effect is visible before the
		// next tick.
		f.getJMenuBar().getMenu(m).getItem(item).doClick();
	}

	@Test
	public void startOpensWindowWithMenusIntroAndMusic() throws Throwable {
		// Opens a second, separate window, which is disposed at the end of this test.
		JFrame frame = launch();
		boolean music = false;
		for (Thread t : Thread.getAllStackTraces().keySet())
			music |= t.getName().equals("Java Sound Sequencer");
		assertTrue("sequencer playing game.mid", music);
		edt(() -> {
			Board board = (Board) frame.getContentPane().getComponent(0);
			assertTrue(frame.isVisible());
			assertTrue(board.t.isRunning());
			board.t.stop();
			assertEquals(Arrays.asList("Datei", "Neu", "Pause", "Beenden"), items(frame, 0));
			assertEquals(Arrays.asList("Hilfe", "Info", "Anleitung"), items(frame, 1));
			assertEquals(1, board.LMan.size());
			assertEquals(550, board.LBox.get(0).y, 0);
			assertTrue(board.LStaticImage.get(0) instanceof StaticImage);
			assertTrue(shows(board, "Sammel alle Muenzen ein"));
			BufferedImage intro = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
			board.paintComponent(intro.getGraphics());
			// The intro draws red at (60, 130) and gray at (60, 170). The slow-motion box test
			// relies on that gray.
			assertEquals(Color.red.getRGB(), intro.getRGB(60, 130));
			assertEquals(Color.gray.getRGB(), intro.getRGB(60, 170));
			assertEquals(Color.black.getRGB(), intro.getRGB(700, 400));
			frame.dispose();
		});
	}

	@Test
	public void newGameFromMenuBuildsLevel1() throws Throwable {
		edt(() -> {
			// Score and energy are set away from their start values first, so the test shows that
			// Neu resets them.
			b.Points = 57;
			b.energie.width = 40;
			menu(0, 0);
			tick(1);
			assertEquals(1, b.level);
			assertTrue(b.LCoins.size() > 150);
			assertEquals(2, b.LBall.size());
			for (Objects bonus : b.LBonus)
				assertTrue(bonus instanceof bonusLive || bonus instanceof bonusSlowMotion);
			assertTrue(shows(b, "Live:"));
			assertEquals(200, b.energie.width);
			// Allows the few points that the first frame may already collect.
			assertTrue(b.Points <= 4);
		});
	}

	@Test
	public void arrowsMoveAndWrapUpJumpsAndLands() throws Throwable {
		edt(() -> {
			newGame();
			key(KeyEvent.VK_RIGHT, true);
			tick(1);
			assertEquals(20, man.x, 0);
			// Moving right from x 780 wraps to -10, and moving left from -30 wraps to 775.
			man.x = 780;
			tick(1);
			assertEquals(-10, man.x, 0);
			key(KeyEvent.VK_RIGHT, false);
			key(KeyEvent.VK_LEFT, true);
			man.x = -30;
			tick(1);
			assertEquals(775, man.x, 0);
			key(KeyEvent.VK_LEFT, false);
			key(KeyEvent.VK_UP, true);
			tick(3);
			key(KeyEvent.VK_UP, false);
			double top = man.y;
			for (int i = 0; i < 40; i++) {
				tick(1);
				top = Math.min(top, man.y);
			}
			// Three frames of holding up must lift the figure above y 400 before it lands again at
			// 460.
			assertTrue(top < 400);
			assertEquals(460, man.y, 0);
			key(KeyEvent.VK_RIGHT, true);
			man.x = 780;
			// Wrapping also happens in mid-air, here at y 0.
			man.y = 0;
			tick(1);
			key(KeyEvent.VK_RIGHT, false);
			assertEquals(-10, man.x, 0);
		});
	}

	@Test
	public void spaceFiresAFlyingStepThatCarriesTheFigure() throws Throwable {
		edt(() -> {
			newGame();
			tick(20);
			key(KeyEvent.VK_RIGHT, true);
			tick(1);
			key(KeyEvent.VK_RIGHT, false);
			key(KeyEvent.VK_SPACE, true);
			// While space is held, one step appears within 20 frames and a second one on the 21st
			// frame.
			tick(20);
			assertEquals(1, b.LShot.size());
			tick(1);
			assertEquals(2, b.LShot.size());
			key(KeyEvent.VK_SPACE, false);
			b.LShot.remove(1);
			Shot step = b.LShot.get(0);
			// The step starts 21 pixels to the right of the figure's x.
			assertEquals(man.x + 21, step.x, 0);
			man.y = step.y - man.height;
			tick(1);
			double x = man.x;
			tick(5);
			// Standing on the step carries the figure 15 pixels in 5 frames, which is 3 per frame,
			// while it stays on top of the step.
			assertEquals(x + 15, man.x, 0);
			assertEquals(step.y - man.height, man.y, 0);
		});
	}

	@Test
	public void spaceAndUpInMidAirDoNothing() throws Throwable {
		edt(() -> {
			newGame();
			tick(20);
			b.LShot.clear();
			// After two frames of falling from y 200, space and up are pressed while the figure is
			// off the ground.
			man.y = 200;
			tick(2);
			key(KeyEvent.VK_SPACE, true);
			key(KeyEvent.VK_UP, true);
			tick(1);
			assertTrue(b.LShot.isEmpty());
			assertEquals(-1, man.space);
			key(KeyEvent.VK_UP, false);
			tick(30);
			assertEquals(460, man.y, 0);
			// Once the figure lands after 30 frames, the space key that is still held fires
			// exactly one step.
			assertEquals(1, b.LShot.size());
			key(KeyEvent.VK_SPACE, false);
		});
	}

	@Test
	public void touchingACoinScoresInFourDigits() throws Throwable {
		edt(() -> {
			newGame();
			b.Points = 99;
			Coins coin = b.LCoins.get(b.LCoins.size() - 1);
			man.x = coin.x;
			man.y = coin.y - 40;
			tick(2);
			assertFalse(b.LCoins.contains(coin));
			assertTrue(b.Points > 99);
			// The score text gets one leading zero, so a three-digit score shows as four digits.
			assertEquals("0" + b.Points, b.textPoint.s);
		});
	}

	@Test
	public void clearingTheCoinsLeadsThroughLevels2To5ToTheWinner() throws Throwable {
		edt(() -> {
			newGame();
			for (int level = 2; level <= 5; level++) {
				b.LCoins.clear();
				// Two frames after the coins run out, the next level is built with as many boxes
				// as its level number.
				tick(2);
				assertEquals(level, b.level);
				assertEquals(level, b.LBox.size());
				assertFalse(b.LCoins.isEmpty());
			}
			assertTrue(b.LBox.get(1) instanceof NormBox);
			// 35 frames count as one second, so 35 * 50 = 1750 frames is reported as 50 seconds.
			b.timeCount = 35 * 50;
			b.LCoins.clear();
			tick(2);
			assertEquals(6, b.level);
			assertTrue(shows(b, "Winner!"));
			assertTrue(shows(b, "nur: 50 Sekunden"));
			assertTrue(shows(b, b.Points + " Punkte gesammelt!"));
			tick(40);
			assertEquals(6, b.level);
			// After winning, the level and the clock text stay frozen through 40 more frames.
			assertEquals("Time: 50", b.time.s);
		});
	}

	@Test
	public void clockRunsAgainInANewGameAfterWinning() throws Throwable {
		edt(() -> {
			newGame();
			b.timeCount = 35 * 50;
			b.level = 6;
			b.nextLevel = true;
			tick(1);
			newGame();
			// newGame's 5 frames plus these 32 make 37, which is more than the 35 needed to reach
			// one second.
			tick(32);
			assertEquals("Time: 1", b.time.s);
		});
	}

	@Test
	public void ballHitsTake40AndTheLastOneEndsTheGame() throws Throwable {
		edt(() -> {
			newGame();
			Ball ball = b.LBall.get(0);
			for (int i = 1; i <= 9; i++) {
				// Each frame the ball is placed onto the figure and its shape is rebuilt with
				// moveBlueprint.
				ball.x = man.x;
				ball.y = man.y;
				ball.moveBlueprint();
				tick(1);
				if (i == 4) {
					assertEquals(160, b.energie.width);
					// After four frames of contact the energy bar is at 160. Setting it to 80 lets
					// the remaining five frames drain it to 0.
					b.energie.width = 80;
				}
			}
			assertEquals(0, b.energie.width);
			assertEquals(-1, b.level);
			tick(1);
			assertTrue(shows(b, "Game Over!"));
			// Boxes at (100,100) and (80,120), each 50 by 50, overlap, so touches must report
			// true.
			assertTrue(new Box(100, 100, 50, 50, b).touches(new Box(80, 120, 50, 50, b)));
		});
	}

	@Test
	public void bonusBoxesRefillSlowDownAndLetWalkThroughBoxes() throws Throwable {
		edt(() -> {
			newGame();
			b.energie.width = 80;
			b.LBonus.add(new bonusLive(20, 470, 30, 30, b));
			tick(1);
			assertEquals(200, b.energie.width);
			b.LBonus.add(new bonusSlowMotion(20, 470, 30, 30, b));
			tick(2);
			assertTrue(b.LBonus.isEmpty());
			for (Ball ball : b.LBall)
				assertEquals(3, ball.slowMotion);

			b.level = 2;
			b.nextLevel = true;
			tick(1);
			noBonus();
			man.x = 250;
			key(KeyEvent.VK_RIGHT, true);
			tick(10);
			// On level 2, a box stops the figure from walking past x 300.
			assertTrue(man.x < 300);
			// A WTW box placed under the figure lets it walk through that box.
			b.LBonus.add(new WTW((int) man.x, 470, 30, 30, b));
			tick(10);
			key(KeyEvent.VK_RIGHT, false);
			assertTrue(man.x > 300);
		});
	}

	@Test
	public void slowMotionBoxIsGreyAsTheIntroSays() throws Throwable {
		edt(() -> {
			newGame();
			b.LBonus.add(new bonusSlowMotion(600, 100, 30, 30, b));
			tick(1);
			// The box drawn at (600,100) with size 30 must show gray at its centre, (615,115).
			assertEquals(Color.gray.getRGB(), screen.getRGB(615, 115));
		});
	}

	@Test
	public void pauseStopsClockAndMotionUntilResumed() throws Throwable {
		edt(() -> {
			newGame();
			key(KeyEvent.VK_P, true);
			key(KeyEvent.VK_P, false);
			int clock = b.timeCount;
			double ballX = b.LBall.get(0).x, manX = man.x;
			key(KeyEvent.VK_RIGHT, true);
			tick(10);
			key(KeyEvent.VK_RIGHT, false);
			assertEquals(clock, b.timeCount);
			assertEquals(ballX, b.LBall.get(0).x, 0);
			assertEquals(manX, man.x, 0);
			// Pixel (100,100) of the last frame drawn during the pause must be black.
			assertEquals(Color.black.getRGB(), screen.getRGB(100, 100));
			// The Pause item of the Datei menu resumes the game, and the clock then advances by
			// one per frame.
			menu(0, 1);
			tick(1);
			assertEquals(clock + 1, b.timeCount);
		});
	}

	@Test
	public void helpMenuOpensInfoAndAnleitung() throws Throwable {
		edt(() -> {
			menu(1, 0);
			menu(1, 1);
			String texts = "";
			for (Frame fr : Frame.getFrames())
				if (fr.isVisible() && ((JFrame) fr).getContentPane().getComponent(0) instanceof JTextArea) {
					texts += ((JTextArea) ((JFrame) fr).getContentPane().getComponent(0)).getText();
					fr.dispose();
				}
			assertTrue(texts.contains("Programmiert"));
			assertTrue(texts.contains("Steuer Die Figur"));
		});
	}
}
