/*
 * Sound settings overlay with three buttons side by side. A tap inside one of the boxes spanning y
 * 155..310 shows that button's pressed sprite and applies the choice through the midlet. It also
 * passes the new value to store.updateRecord and schedules a TickTask for half a second later. The
 * cancel methods stop the timer and return to the menu. Pressed sprites are created on show only
 * when their slot is empty and are cleared on hide, so each visit starts with them hidden.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoundMenuScreen extends Canvas {

	// Leaves the menu once the pressed button has been shown.
	private static class CloseTask extends TimerTask {

	private final SoundMenuScreen menu;

	CloseTask(SoundMenuScreen menu) {
		this.menu = menu;
	}

	public void run() {
		menu.cancelAndClose();
	}
	}

	CheetaRun midlet;
	/**
	 * One timer for the life of the screen; once a cancel method has run, a later schedule on this
	 * java.util.Timer throws IllegalStateException.
	 */
	private Timer timer = new Timer(); 
	Image blankBg, menuBg, soundOnImage, placeholder, soundOffImage, spareImage, soundLabelImage;
	/**
	 * Pressed-state sprites: 0 is the sound label, 1 is on and 2 is off, each placed exactly over
	 * its plain image in paint.
	 */
	private Sprite[] buttons = new Sprite[3];
	boolean soundPressed,soundOnPressed,soundOffPressed;
	RecordStorage store;

	

	
    public SoundMenuScreen(Display display,  CheetaRun midlet) {
  this.midlet=midlet;
  this.store = new RecordStorage();

	setFullScreenMode(true);
	
    }
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		System.out.println("  "+x+" "+y);
		if ((x >= 193 && x <= 230) && (y >= 155 && y <= 310)) {
			buttons[0].setVisible(true);
			timer.schedule(new TickTask(this), 500);
            soundPressed=true;
			}
		if ((x >= 152 && x <= 185) && (y >= 155 && y <= 310)) {
			buttons[1].setVisible(true);
			// Writes only when the setting actually changes, so tapping On while sound is already
			// on just flashes the button.
			if(midlet.isSoundEnabled()==false){
			midlet.setSoundEnabled(true);
			store.updateRecord("sound", "1", 1);
			System.out.println("Soundon click");
			}
			timer.schedule(new TickTask(this), 500);
            soundOnPressed=true;
			}
		if ((x >= 121 && x <= 150) && (y >= 155 && y <= 310)) {
			buttons[2].setVisible(true);
			if(midlet.isSoundEnabled()){
				midlet.setSoundEnabled(false);
				store.updateRecord("sound", "0", 1);
				System.out.println("Soundof click");
			
			}
			timer.schedule(new TickTask(this), 500);
            soundOffPressed=true;
			}
		repaint();
	}
	/**
	 * Sprites paint only while visible, so a pressed look stays from the tap until hideNotify
	 * clears the sprites.
	 */
	protected void paint(Graphics g) {
		g.drawImage(menuBg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER
				| Graphics.HCENTER);
		g.drawImage(blankBg,0, 132,
				0);
		g.drawImage(soundLabelImage, 195, 155,
				0);
		g.drawImage(soundOnImage, 153, 155,
				0);
		g.drawImage(soundOffImage, 121, 155,
				0);
       for (int i = 0; i < 3; i++)
		{
			buttons[i].paint(g);
		}
	
	}

	
    protected void showNotify() {
	super.showNotify();
	try {
		menuBg = Image.createImage("/blankmenu.jpg");
		blankBg = Image.createImage("/blank.png");
		soundOnImage = Image.createImage("/on.png");
		soundOffImage = Image.createImage("/off.png");
		soundLabelImage = Image.createImage("/sound.png");
		

		// The null check makes a new sprite only on the first show or after hideNotify has emptied
		// the slot.
		if (buttons[0] == null) {
			buttons[0] = new Sprite(Image.createImage("/sound2.png"));
			buttons[0].setPosition(195,155);
			buttons[0].setVisible(false);

		}
		if (buttons[1] == null) {
			buttons[1] = new Sprite(Image.createImage("/on2.png"));
			
			buttons[1].setPosition(153, 155);
			buttons[1].setVisible(false);

		}
		if (buttons[2] == null) {
			buttons[2] = new Sprite(Image.createImage("/off2.png"));
			
			buttons[2].setPosition(121, 155);
			buttons[2].setVisible(false);

		}
	
	} catch (IOException e) {
	    e.printStackTrace();
	};
    }

    protected void hideNotify() {
	super.hideNotify();
	  blankBg = null;
	  menuBg = null;
	  soundOnImage = null;
	  placeholder = null;
	  soundOffImage = null;
	  spareImage = null;
	  soundLabelImage = null;
	  for (int i = 0; i < 3; i++)
		{
			buttons[i] = null;
		}
	
    }

	/**
	 * All three cancel methods do the same thing: stop the timer, then show the menu.
	 */
	private void cancelAndClose() {
		timer.cancel();
		midlet.showMenu();
	}

	private void cancelAndBack() {
		timer.cancel();
		midlet.showMenu();
	}

	private void cancelAndExit() {
		timer.cancel();
		midlet.showMenu();
	}

	// Static accessors used by TickTask
	static void closeFromTimer(SoundMenuScreen screen) {
		screen.cancelAndClose();
	}

	static void backFromTimer(SoundMenuScreen screen) {
		screen.cancelAndBack();
	}

	static void exitFromTimer(SoundMenuScreen screen) {
		screen.cancelAndExit();
	}
}
