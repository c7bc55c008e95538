/*
 * Shows the main menu and turns a tap into a delayed screen change. showNotify starts menu sound 1
 * and loads the images plus five highlight sprites, which are created hidden; paint draws the
 * images and then the sprites. pointerPressed finds the button by its x band, shows its highlight,
 * sets its pressed flag and schedules a ButtonTimerTask 500 ms later. That task calls back through
 * the static handlers into a private method, which cancels the timer and asks the midlet for the
 * next screen. hideNotify stops the sound and drops the images and sprites.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

public class MenuCanvas extends Canvas
{

	

	/**
	 * One Timer for the canvas; each handler cancels it, which also discards any task still queued
	 * on it.
	 */
	private Timer timer = new Timer();
	/**
	 * Set by pointerPressed and read by ButtonTimerTask when its delay runs out.
	 */
	boolean newGamePressed, soundPressed, infoPressed, aboutPressed, exitPressed;
	Image  blankMenuImage, blankImage;
	Image  newGameImage;
	Image  soundImage;
	Image  infoImage;
	Image  aboutUsImage;
	Image  exitImage;
	CheetaRun midlet;
	RecordStorage storage;
	/**
	 * Highlight sprites in index order new game, sound, info, about, exit, placed on the same
	 * points as the plain button images.
	 */
	private Sprite[] buttonSprites = new Sprite[5]; // Array for sprites

	public MenuCanvas(Display display, CheetaRun midlet)
	{
		this.midlet = midlet;
		this.storage = new RecordStorage();
		

	}

	protected void paint(Graphics graphics)
	{

		
		 graphics.drawImage(blankMenuImage, getWidth()/2,
		 getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		graphics.drawImage(blankImage, 0, 132, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(newGameImage, 195, 155, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(soundImage, 153, 155, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(infoImage, 121, 155, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(aboutUsImage, 90, 155, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(exitImage, 58, 155, Graphics.TOP | Graphics.LEFT);
		
		 // paint needs all five sprites, which showNotify creates; hidden ones draw nothing.
		 for (int i = 0; i < 5; i++)
	        {
	            buttonSprites[i].paint(graphics);
	        }

	}

	protected void showNotify()
	{
		super.showNotify();
		midlet.stopSound(1);
		midlet.playSound(1);
		try
		{
			blankMenuImage = Image.createImage("/blankmenu.jpg");
			blankImage = Image.createImage("/blank.png");
			newGameImage = Image.createImage("/newgame.png");
			soundImage = Image.createImage("/sound.png");
			infoImage = Image.createImage("/info.png");
			aboutUsImage = Image.createImage("/aboutus.png");
			exitImage = Image.createImage("/exit.png");
			
			
			   // hideNotify nulls every slot, so each show builds the five sprites again, hidden
			   // until tapped.
			   if (buttonSprites[0] == null)
		          {
		              buttonSprites[0] = new Sprite(Image.createImage("/newgame2.png"));
		              buttonSprites[0].setPosition(195,155);
		              buttonSprites[0].setVisible(false);
		          }
			   if (buttonSprites[1] == null)
		          {
		              buttonSprites[1] = new Sprite(Image.createImage("/sound2.png"));
		              buttonSprites[1].setPosition(153, 155);
		              buttonSprites[1].setVisible(false);
		          }
			   if (buttonSprites[2] == null)
		          {
		              buttonSprites[2] = new Sprite(Image.createImage("/info2.png"));
		              buttonSprites[2].setPosition(121, 155);
		              buttonSprites[2].setVisible(false);
		          }
			   if (buttonSprites[3] == null)
		          {
		              buttonSprites[3] = new Sprite(Image.createImage("/aboutus2.png"));
		              buttonSprites[3].setPosition(90, 155);
		              buttonSprites[3].setVisible(false);
		          }
			   if (buttonSprites[4] == null)
		          {
		              buttonSprites[4] = new Sprite(Image.createImage("/exit2.png"));
		              buttonSprites[4].setPosition(58,155);
		              buttonSprites[4].setVisible(false);
		          }

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	protected void hideNotify()
	{
		super.hideNotify();

		midlet.stopSound(1);

		blankMenuImage = null;
		blankImage = null;
		newGameImage = null;
		soundImage = null;
		infoImage = null;
		aboutUsImage = null;
		exitImage = null;
		 for(int i=0;i<5;i++)
			 buttonSprites[i] = null;

	}

	protected void pointerPressed(int x, int y)
	{
		super.pointerPressed(x, y);
		
		System.out.println("  "+x+" "+y);

		// Check if click on "New Game" button
		if (x >= 193 && x <= 230 && y >= 155 && y <= 310)
		{
			buttonSprites[0].setVisible(true);
			midlet.stopSound(1);
			// The 500 ms delay lets the highlighted button appear before the screen changes.
			timer.schedule(new ButtonTimerTask(this), 500);
			newGamePressed = true;
		}

		// Check if click on "sound" button
		if (x >= 152 && x <= 185 && y >= 155 && y <= 310)
		{
			midlet.stopSound(1);
			System.out.println(x+","+y);
			buttonSprites[1].setVisible(true);
			timer.schedule(new ButtonTimerTask(this), 500);
			soundPressed = true;
		}

		// Check if click on "info" button
		if (x >= 121 && x <= 150 && y >= 155 && y <= 310)
		{
			midlet.stopSound(1);
			System.out.println(x+","+y);
			buttonSprites[2].setVisible(true);
			timer.schedule(new ButtonTimerTask(this), 500);
			infoPressed = true;
		}

		// Check if click on "about us" button
		if (x >= 90 && x <= 120 && y >= 155 && y <= 310)
		{
			midlet.stopSound(1);
			System.out.println(x+","+y);
			buttonSprites[3].setVisible(true);
			timer.schedule(new ButtonTimerTask(this), 500);
			aboutPressed = true;
			
		}

		// Check if click on "exit" button
		if (x >= 55 && x <= 85 && y >= 155 && y <= 310)
		{
			midlet.stopSound(1);
			buttonSprites[4].setVisible(true);
			timer.schedule(new ButtonTimerTask(this), 500);
			exitPressed = true;
		}

		// Repaints so the newly shown highlight is drawn.
		repaint();
	}

	// Method to start new game after delay
	private void startNewGame()
	{
		// Cancelling ends the timer's thread once the menu is left.
		timer.cancel();

		midlet.showLevelSelect();

	}

	private void showSoundMenu()
	{
		timer.cancel();
		midlet.showSoundMenu();

	}

	private void showInfo()
	{
		timer.cancel();
		
		midlet.showInfoScreen();
	}

	private void showAboutUs()
	{
		timer.cancel();

		midlet.showAboutScreen();
	}

	private void exitApp()
	{
		timer.cancel();
		try
		{
			// destroyApp is called with true, an unconditional request to end.
			midlet.destroyApp(true);
		}
		catch (MIDletStateChangeException e)
		{
			e.printStackTrace();
		}

	}

	// Static accessors used by ButtonTimerTask
	static void handleNewGame(MenuCanvas canvas)
	{
		canvas.startNewGame();
	}

	static void handleSound(MenuCanvas canvas)
	{
		canvas.showSoundMenu();
	}

	static void handleInfo(MenuCanvas canvas)
	{
		canvas.showInfo();
	}

	static void handleAboutUs(MenuCanvas canvas)
	{
		canvas.showAboutUs();
	}

	static void handleExit(MenuCanvas canvas)
	{
		canvas.exitApp();
	}

}
