/*
 * Level picker that draws six level buttons over a background and covers each level not yet
 * unlocked with a lock image. paint first marks entries of the midlet's levelUnlocked array true
 * from maxLevel, then draws the locks. pointerPressed reads the same array to decide whether a
 * tapped level may start, and sets currentLevel before the midlet switches screens. Images load on
 * show and are released on hide.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen extends  Canvas{
	CheetaRun midlet;
	Image  infoImage = null;
	Image  level1Image = null;
	Image level2Image = null;
	Image lockImage =null;
	Image backButton = null;
	Image level3Image = null;
	Image level4Image = null;
	Image level5Image = null;
	Image level6Image = null;
	String label = null;
	String[] labels = null;
	
	public LevelSelectScreen(Display display,  CheetaRun midlet) {

		
	    this.midlet=midlet;
		setFullScreenMode(true);
		
	    }

	    protected void hideNotify() {
		super.hideNotify();
		infoImage =  null;
		 level1Image = null;
	 level2Image = null;
	 level3Image=null;
	 level4Image=null;
	 level5Image=null;
	 level6Image=null;
	 lockImage=null;
	 backButton =null;


	    }

	    protected void showNotify() {
		super.showNotify();
		try {
			 infoImage = Image.createImage("/info2.jpg"); 
			 backButton = Image.createImage("/back-bb.png");
			lockImage = Image.createImage("/lock.png");
			 level1Image = Image.createImage("/1.png"); 
			  level2Image = Image.createImage("/2.png"); 
			   level3Image = Image.createImage("/3.png"); 
			    level4Image = Image.createImage("/4.png"); 
			     level5Image = Image.createImage("/5.png"); 
			      level6Image = Image.createImage("/6.png");
			
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }

	    protected void paint(Graphics g) {
		
	    	g.drawImage(infoImage, 0,0, 0);
	    	g.drawImage(backButton, 205, 285, 0);
	    	g.drawImage(level1Image, 157, 15, 0);
	    	g.drawImage(level2Image, 157, 108, 0);
	    	g.drawImage(level3Image, 157, 205, 0);
	    	g.drawImage(level4Image, 99, 60, 0);
	    	g.drawImage(level5Image, 99, 160, 0);
	    	g.drawImage(level6Image, 45, 108, 0);
	    	
	    	// levelUnlocked[i] stands for level i+2, so maxLevel 4 sets indexes 0..2 and unlocks
	    	// levels 2 to 4. Entries are only set here, never cleared.
	    	for (int i = 0; i < midlet.maxLevel-1; i++)
			{
				midlet.levelUnlocked[i]=true;				
			}
	    	if(!midlet.levelUnlocked[0]){
	    		System.out.println("velmora lock");

		    	// Each lock is drawn at the same coordinates as the button it covers; for level 2
		    	// that is 157,108.
		    	g.drawImage(lockImage, 157, 108, 0);
	    	}
	    	if(!midlet.levelUnlocked[1]){
		    	g.drawImage(lockImage, 157, 205, 0);
	    	}
	    	if(!midlet.levelUnlocked[2]){
		    	g.drawImage(lockImage, 99, 60, 0);
	    	}
	    	if(!midlet.levelUnlocked[3]){
		    	g.drawImage(lockImage, 99, 160, 0);
	    	}
	    	if(!midlet.levelUnlocked[4]){
		    	g.drawImage(lockImage, 45, 108, 0);
	    	}
	    	System.out.println("velmora unlock");

	    	
	    }

	    /**
	     * Tap boxes overlap at their edges (for example y 108..110); the first box that holds the
	     * tap takes it, so one tap starts one screen at most.
	     */
	    protected void pointerPressed(int x, int y) {
	    	super.pointerPressed(x,y);
	    	System.out.println(x+"  , "+y);
	    	
	    	
	    	if(x>=205&&x<=240 && y>=280&&y<=320)
	    	{
	    		midlet.stopSound(1);
	    		 midlet.showMenu();
	    	}
	    	else if(x>=157&&x<=220 && y>=15&&y<=110)
	    	{
	    		// Level 1 has no unlock check; each later level tests the array entry at its
	    		// number minus two.
	    		midlet.currentLevel=1;
	    		midlet.stopSound(1);
	    		 midlet.showLevelOne();
	    	}
	    	else if(x>=157&&x<=220 && y>=108&&y<=203)
	    	{
		    	// A tap on a locked level still lands in that level's box, so the else-if chain
		    	// stops there and nothing happens.
		    	if(midlet.levelUnlocked[0]){
	    		midlet.currentLevel=2;
	    		midlet.stopSound(1);
	    		 midlet.showLevelTwo();
		    	}
	    	}
	    	else if(x>=157&&x<=220 && y>=205&&y<=300)
	    	{
		    	if(midlet.levelUnlocked[1]){
	    		midlet.currentLevel=3;
	    		midlet.stopSound(1);
	    		 midlet.showLevelThree();
		    	}
	    	}
	    	else if(x>=99&&x<=158 && y>=60&&y<=155)
	    	{
		    	if(midlet.levelUnlocked[2]){
	    		midlet.currentLevel=4;
	    		midlet.stopSound(1);
	    		 midlet.showLevelFour();
		    	}
	    	}
	    	else if(x>=99&&x<=158 && y>=160&&y<=355)
	    	{
		    	if(midlet.levelUnlocked[3]){
	    		midlet.currentLevel=5;
	    		midlet.stopSound(1);
	    		 midlet.showLevelFive();
		    	}
	    	}
	    	else if(x>=45&&x<=106 && y>=108&&y<=203)
	    	{
		    	if(midlet.levelUnlocked[4]){
	    		midlet.currentLevel=6;
	    		midlet.stopSound(1);
	    		 midlet.showLevelSix();
		    	}
	    	}
	    			
	    	
	    	
			
	    }
}
