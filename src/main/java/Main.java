/*
 * Builds the game window and fills a Board before showing it. A menu bar's actions set Board
 * fields (level, nextLevel, pause), open small text windows or exit. The board's key listeners are
 * also attached to the frame. The player figure, a ground box, a background image and an
 * instruction screen of rectangles and texts are added to the Board's lists. MIDI music is
 * started, and only then is the frame packed and shown, so everything is in place before the first
 * paint.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;

public class Main {

	public static void main(String[] args) {
		JFrame f = new JFrame();
		Board b = new Board();
		
		//Menu
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("Datei");
		menuBar.add(fileMenu);
		f.setJMenuBar(menuBar);
		JMenu helpMenu = new JMenu("Hilfe");
		menuBar.add(helpMenu);
		Action about = new AbstractAction("Info") {
			public void actionPerformed(ActionEvent e) {
				JFrame infof = new JFrame();
				JTextArea ta = new JTextArea(" Programmiert: Max Muster \n Grafik: Max Muster \n Musik: Jonas Muster \n", 3, 30);
				infof.add(ta);
				infof.pack();
				infof.setVisible(true);
			}
		};
		helpMenu.add(about);
		Action anleitung = new AbstractAction("Anleitung") {
			public void actionPerformed(ActionEvent e) {
				JFrame infof = new JFrame();
				JTextArea ta = new JTextArea("Steuer Die Figur duch das Level und sammel alle Punkte ein.\n Mit Leertatste koennen neue Stufen erstellt werden.\n Lass dich nicht von Baellen treffen, sie ziehen die Energie von deinem Leben ab.\n Sammel die viereckigen Bonus Kisten ein um Extras zu erlangen.", 5, 20);
				infof.add(ta);
				infof.pack();
				infof.setVisible(true);
			}
		};
		helpMenu.add(anleitung);
		Action newAction = new AbstractAction("Neu") {
			public void actionPerformed(ActionEvent e) {
				// Only sets these two Board fields. No level is built here.
				b.level = 1;
				b.nextLevel = true;			
			}
		};
		fileMenu.add(newAction);
		Action pause = new AbstractAction("Pause") {
			public void actionPerformed(ActionEvent e) {
				// Flips the flag, the same as b.pause = !b.pause.
				if (b.pause) {
					b.pause = false;
				} else{
					b.pause = true;
				}
			}
		};
		fileMenu.add(pause);
		Action exitAction = new AbstractAction("Beenden") {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);					
			}
		};
		fileMenu.add(exitAction);
		
		// Key events go to the focused component, so registering the same listeners on the frame
		// lets keys reach the game when the frame, not the board, has focus.
		for (KeyListener ki : b.getKeyListeners()) {
			f.addKeyListener(ki);
		}
		
		//Man
		String[] WalkinMan1 = { "man012.gif", "man011.gif", "man010.gif", "man009.gif", "man008.gif", "man007.gif",
				"man006.gif", "man005.gif", "man004.gif", "man003.gif", "man002.gif", "man001.gif" };
		String[] WalkinMan2 = { "manl001.gif", "manl002.gif", "manl003.gif", "manl004.gif", "manl005.gif", "manl006.gif", "manl007.gif",
				"manl008.gif", "manl009.gif","manl010.gif","manl011.gif","manl012.gif" };
		String[] WalkinMan3 = { "manduck.gif" };
		// Row 3 stays null. Man skips null rows, so its set counter ends at 3 and left walking can
		// use row 1.
		String[][] WalkinMan = new String[4][];
		WalkinMan[0] = WalkinMan1;
		WalkinMan[1] = WalkinMan2;
		WalkinMan[2] = WalkinMan3;

		// Arguments are frames, width 50, height 90, x 10, y 500, dx 10 and dy 32. The Board is
		// passed as the ImageObserver and cast back to Board inside Objects.
		Man man = new Man(WalkinMan, 50, 90, 10, 500, 10, 32, b);
		b.LMan.add(man);
		// Ground strip at y 550, 800 wide and 50 high, along the bottom of the 800 by 600 area
		// covered by the instruction rectangle.
		b.LBox.add(new Box(0, 550, 800, 50, b));

		// background
		StaticImage background = new StaticImage("background.jpg", 0, 0, b.getPreferredSize().width,
				b.getPreferredSize().height, b);
		b.LStaticImage.add(background);

		// game.mid Musik
		try {
			Sequence sequence;
			// Any failure to load or play the file is caught and ignored, so the game runs without
			// music.
			sequence = MidiSystem.getSequence(new File("game.mid"));
			Sequencer sequencer = MidiSystem.getSequencer();
			sequencer.open();
			sequencer.setSequence(sequence);
			// The sequence repeats 100 more times after the first play.
			sequencer.setLoopCount(100);
			sequencer.start();
		} catch (IOException | MidiUnavailableException | InvalidMidiDataException e1) {
		}

		// Anleitung
		b.LRect.add(new Rect(0, 0, 800, 600, Color.black,b));
		b.LText.add(new Text("Sammel alle Muenzen ein und lass dich nicht von den Baellen erwischen!","Arial",Color.yellow, 20, 50, 80));
		// Coloured squares sit at the left of the text lines at y 140, 180 and 220, serving as
		// legends for the box types.
		b.LRect.add(new Rect(50,120,30,30,Color.red,b));
		b.LRect.add(new Rect(50,160,30,30,Color.gray,b));
		// A 32 by 32 white square at 49,199 drawn under the 30 by 30 black one at 50,200 leaves a
		// one-pixel white frame, so the black square shows on the black backdrop.
		b.LRect.add(new Rect(49,199,32,32,Color.white,b));
		b.LRect.add(new Rect(50,200,30,30,Color.black,b));
		b.LText.add(new Text("Sammel alle Muenzen ein und lass dich nicht von den Baellen erwischen!","Arial",Color.yellow, 20, 50, 80));
		b.LText.add(new Text("Sammel die roten Boxen und deine Lebensenergie wird aufgefuellt!","Arial",Color.yellow, 20, 90, 140));
		b.LText.add(new Text("Sammel die grauen Boxen und die Baelle bewegen sich in Zeitlupe!","Arial",Color.yellow, 20, 90, 180));
		b.LText.add(new Text("Sammel die schwarzen Boxen und du kannst duch Hindernisse gehen!","Arial",Color.yellow, 20, 90, 220));
		b.LText.add(new Text("Mit der Leertaste koennen neue Stufen erzeugt werden","Arial",Color.yellow, 20, 90, 260));
		b.LText.add(new Text("Mit p kann das spiel angehalten werden (Pause)","Arial",Color.yellow, 20, 90, 300));
		b.LText.add(new Text("Mit n kannst du neu anfangen und das Spiel starten","Arial",Color.yellow, 20, 90, 340));
		b.LText.add(new Text("Besonderen Dank an meinen Bruder Jonas fuer das Komponieren der Musik","Arial",Color.yellow, 20, 50, 450));
		
		// Einstellungen Hauptfenster:
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.add(b);
		// pack sizes the frame to the board's preferred size.
		f.pack();
		f.setVisible(true);

		
	}

}
