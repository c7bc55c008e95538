/*
 * Runs a scrolling level in which a runner dodges two arrows and a rock until it reaches a cave.
 * showNotify loads the images and starts a thread. On each pass that thread's loop moves the
 * obstacles and background, calls updateState for jumps, hits and the finish, requests a repaint
 * and then sleeps 20 ms. paint runs on the UI thread and reads the same fields. Taps start jumps
 * or, on the back button or the end picture, hand control to the midlet; hideNotify stops and
 * joins the loop before dropping the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends Canvas implements Runnable {

	CheetaRun midlet;
	Thread gameThread;
	RecordStorage store;
	Image background =null;
	Image  backButton =null;
	Image gameOverImage =null, levelCompleteImage=null;
	Sprite tiger = null, arrow=null,heart1=null,heart2=null,heart3=null;
	Image cave =null,  topBar=null, topCheetah=null,  topDen=null;
	Sprite arrowCut=null, rock=null,stoneTop=null, cheetah=null;
	Sprite arrowCutLow=null, arrowLow=null;

	/**
	 * Pixel positions. The obstacles and the cave start far below the screen and rise, so caveY
	 * also measures the distance left to run. tigerX is the jump offset, -5 at rest.
	 */
	int bgX = 0, bgY = 0, tigerX = -5, tigerY = 20, arrowX = 25, arrowY = 1500,
			caveY = 5000, arrowLowX = 25, arrowLowY = 2000,
			hitCount = 0, frame, rockX = 5, rockY = 500, topCheetahY=20, caveX =-5;
	/**
	 * jumping and falling are the two halves of a jump; scrolling and then advancing are the two
	 * phases of the run.
	 */
	boolean running = false, ready = false, scrolling =true,
			jumping = false,falling = false,advancing = false,
			heart1Lost=false,heart2Lost=false,heart3Lost=false,hitFlag=false, gameOverShown=false, levelCompleteShown=false;


	
    public GameScreen(Display display, CheetaRun midlet) {
    	this.midlet=midlet;
	setFullScreenMode(true);
	this.store = new RecordStorage();	
    }

    protected void hideNotify() {
	super.hideNotify();
	midlet.stopAllSounds();
	running = ready =false;
	// Waits for the loop to end, so it neither meets the sprites nulled below nor runs beside
	// the thread of the next show.
	try {
	    gameThread.join();
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}
		background =null;
		 backButton =null;
		gameOverImage =null; 
		levelCompleteImage=null;
		tiger = null; 
		arrow=null;
	    heart1=null;
		heart2=null;
		heart3=null;
		cave =null;
		arrowCut=null;
		rock=null;
		stoneTop=null;
		topBar=null;
		topCheetah=null;
		topDen=null;
		gameThread = null;
		cheetah=null;

	
    }

    protected void showNotify() {
	super.showNotify();
	running = ready = true;

	midlet.playSound(2);
	try {
		background = Image.createImage("/bg.jpg");
		topBar = Image.createImage("/top.png");
		topDen = Image.createImage("/topden.png");
		topCheetah = Image.createImage("/topcheetha.png");
		// 60x140 frames; updateState steps through them and holds frame 3 while in the air.
		tiger = new Sprite(Image.createImage("/tiger.png"), 60, 140);
		 backButton = Image.createImage("/back-bb.png");
		arrow = new Sprite(Image.createImage("/arrrow.png"), 12, 70);
		arrowCut = new Sprite(Image.createImage("/arrrowcut.png"), 8,7);
		 	 heart1= new Sprite(Image.createImage("/heart.png"));
		 	heart2= new Sprite(Image.createImage("/heart.png"));
		 	heart3= new Sprite(Image.createImage("/heart.png"));
			cave = Image.createImage("/cave.png");
			rock = new Sprite(Image.createImage("/rock2.png"), 14, 38);
			stoneTop=new Sprite(Image.createImage("/stonetop.png"), 10,38);
			 levelCompleteImage = Image.createImage("/lc.png");
			  gameOverImage = Image.createImage("/game-over.png");
			  // Drawn over tiger at the same spot; only cheetah takes part in hit tests.
			  cheetah = new Sprite(Image.createImage("/cheetasprit2.png") ,60, 140);
				arrowLow = new Sprite(Image.createImage("/arrrow.png"), 6, 40);
				arrowCutLow = new Sprite(Image.createImage("/arrrowcut.png"), 8,7);
			// Where paint puts them, so the loop's first hit test cannot race the first paint.
			cheetah.setPosition(tigerX,tigerY);
			arrowCut.setPosition(arrowX,arrowY);
			stoneTop.setPosition(15,rockY);
			arrowCutLow.setPosition(arrowLowX,arrowLowY);
	} catch (IOException e) {
	    e.printStackTrace();
	}

	gameThread = new Thread(this);
	gameThread.start();
    }

    protected void paint(Graphics g) {
	if (ready) {
	    // Two copies stacked 320 px apart keep the screen filled while bgY scrolls: at bgY -100
	    // they cover -100..220 and 220..540. run resets bgY to 0 once it reaches -getHeight().
	    g.drawImage(background, bgX, bgY, 0);
	    g.drawImage(background, bgX, bgY + 320,
		    Graphics.TOP | Graphics.LEFT);
	    g.drawImage(backButton, 205, 285, 0);
	    g.drawImage(topBar, 180, 50, 0);
	    g.drawImage(topCheetah, 180, topCheetahY, 0);
	    g.drawImage(topDen, 180, 260, 0);
	    
	   // Sprites take their positions from the int fields here, so hit tests in updateState see
	   // where the last paint put them.
	   tiger.setPosition(tigerX,tigerY);
	   tiger.paint(g);
	    tiger.setVisible(true);
	    cheetah.setPosition(tigerX,tigerY);
	    cheetah.paint(g);
	    cheetah.setVisible(true);
	    heart1.setPosition(210,125);
	    heart2.setPosition(210,150);
	    heart3.setPosition(210,175);
	    heart1.paint(g);
	    heart2.paint(g);
	    heart3.paint(g);
	    g.drawImage(cave, -5, caveY, 0);
	    arrow.setPosition(arrowX,arrowY);
	    arrow.paint(g);
	    arrow.setVisible(true);
	    arrowCut.setPosition(arrowX,arrowY);
	    arrowCut.paint(g);
	    arrowCut.setVisible(true);
	    rock.setPosition(rockX,rockY);
	    rock.paint(g);
	    rock.setVisible(true);
	    stoneTop.setPosition(15,rockY);
	    stoneTop.paint(g);
	    stoneTop.setVisible(true);
	    arrowLow.setPosition(arrowLowX,arrowLowY);
	    arrowLow.paint(g);
	    arrowLow.setVisible(true);
	    arrowCutLow.setPosition(arrowLowX,arrowLowY);
	    arrowCutLow.paint(g);
	    arrowCutLow.setVisible(true);
	    if(gameOverShown)
    	g.drawImage(gameOverImage, 45, 48, 0);
	    if(levelCompleteShown)
	    	g.drawImage(levelCompleteImage, 45, 48, 0);
	}

	// Runs even before ready is set: it builds a 60x20 label on each paint and draws it rotated 90
	// degrees at x 220, along the right side.
	Image labelImage = Image.createImage(60, 20);
	Graphics labelGraphics = labelImage.getGraphics();
	labelGraphics.setColor(0,0,0);

	labelGraphics.drawString(" Level:5 ", 0, 0, Graphics.TOP
		| Graphics.LEFT);
	g.drawRegion(labelImage, 0, 0,
		60, 20, Sprite.TRANS_ROT90, 220, 0,
		0);
    }

	

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		System.out.println(x+"  , "+y);
	   
	    	// Every tap starts a jump, including taps on the buttons checked below.
	    	jumping=true;
			    	
	   
		if (x >= 205 && x <= 240 && y >= 285 && y <= 320) {
			midlet.stopSound(2);
			 midlet.stopAllSounds();
			 midlet.showLevelSelect();
		}
		if (gameOverShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
			midlet.stopAllSounds();
			 midlet.showLevelFive();
			 gameOverShown=false;
		}
		// maxLevel is raised to 6 but never lowered: 3 becomes 6, and 7 stays 7. The record "6" is
		// saved either way.
		if (levelCompleteShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
			midlet.stopSound(2);
			if(midlet.maxLevel<6)
				midlet.maxLevel=6;
			 store.saveRecord("6");
		    System.out.println(store.readLastRecord());
			midlet.stopAllSounds();
			 midlet.showLevelSelect();
			 levelCompleteShown=false;
		}
		
	}


    // main loop
    public void run() {
	while (running) {

 		// Arrows rise 12 px a tick. Once 20 px above the top they restart below, at 1000 and 1550,
 		// so they come back at different times.
 		arrowY-=12;
 		if(arrowY<=-20){
 			arrowY=1000;
 		}
 		arrowLowY-=12;
 		if(arrowLowY<=-20){
 			arrowLowY=1550;
 		}
 		if(advancing){
 			tigerY+=5;
 			if(frame%9==0){
 				tiger.nextFrame();
 				cheetah.nextFrame();	
 			}
 				
 		}
 	    // The cave, rock and background rise 8 px a tick; the rock wraps to 800 once it passes
 	    // -20.
 	    if(scrolling){
 	    	caveY-=8;
 	    	rockY-=8;
	    	if(rockY<=-20){
	 		rockY=800;
	 		}
	    	bgY-=8;
	    	if(bgY <= -getHeight()){
	    	    bgY=0;
	    	}
 	    	
 	    }
 	 	updateState();

 		repaint();
 		
		try {
		    Thread.sleep(20);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}

	}
    }
      
    public void updateState() {
    	// Maps caveY to the marker's height: each 380-unit band raises it 20 px, so caveY 3000
    	// lies in 2720..3100 and gives 120. Bands share their ends, so at 4620 both of the first
    	// two checks match and the later one, 40, wins.
    	if(caveY>=4620 && caveY<=5000){
			topCheetahY+=2;
			
			topCheetahY=20;
    	}
    	if(caveY>=4240 && caveY<=4620){
    		topCheetahY=40;
    	}
    	if(caveY>=3860 && caveY<=4240){
    		topCheetahY=60;
    	}
    	if(caveY>=3480 && caveY<=3860){
    		topCheetahY=80;
    	}
    	if(caveY>=3100 && caveY<=3480){
    		topCheetahY=100;
    	}
    	if(caveY>=2720 && caveY<=3100){
    		topCheetahY=120;
    	}
    	if(caveY>=2340 && caveY<=2720){
    		topCheetahY=140;
    	}
    	if(caveY>=1960 && caveY<=2340){
    		topCheetahY=160;
    	}
    	
    	if(caveY>=1580 && caveY<=1960){
    		topCheetahY=180;
    	}if(caveY>=1200 && caveY<=1580){
    		topCheetahY=200;
    	}if(caveY>=820 && caveY<=1200){
    		topCheetahY=220;
    	}if(caveY >= 440 && caveY <= 820){
    		topCheetahY=225;
    	}if(caveY>=260 && caveY<=440){
    		topCheetahY=230;
    	}
    	
    	
		
    	if(frame%5==0){
    		if(!jumping)
    		{
    			tiger.nextFrame();
 		cheetah.nextFrame();
    		}
    	}
    	frame+=1;
	    // A jump adds 5 to tigerX each tick from -5 to 70, which takes 15 ticks, then falling
	    // subtracts 5 until it is back at -5. A tap during the fall makes that tick's +5 and -5
	    // cancel, and the fall branch clears jumping again.
	    if(jumping)
	    {
	    	tiger.setFrame(3);
			cheetah.setFrame(3);
	    	tigerX+=5;
	    	if(tigerX>=70)
	    	{
	    		jumping=false;
	    		falling=true;
	    	}
		}
	    if(falling)
	    {
	    	tiger.setFrame(3);
			cheetah.setFrame(3);
	    	tigerX-=5;
	    	if(tigerX<=-5){
	    		falling=false;
	    		System.out.println("e777777777777777");
	    	}
	    	jumping=false;
	    	
		}

	    	// Each obstacle hit restarts sound 4, counts one hit and sets that obstacle's
	    	// coordinate back below the screen.
	    	if(cheetah.collidesWith(arrowCut, true)){
	    		midlet.stopSound(4);
	    		midlet.playSound(4);
	    		arrowY=1000;
	    		hitFlag=true;
	    	if(hitFlag)
	    		hitCount++;
	    		hitFlag=false;}
	    	
	    	if(cheetah.collidesWith(arrowCutLow, true)){
	    		midlet.stopSound(4);
	    		midlet.playSound(4);
	    		arrowLowY=1550;
	    		hitFlag=true;
	    	if(hitFlag)
	    		hitCount++;
	    		hitFlag=false;}
	    	if(cheetah.collidesWith(stoneTop, true)){
	    		midlet.stopSound(4);
	    		midlet.playSound(4);
	    		rockY=800;
	    		hitFlag=true;
	    	if(hitFlag)
	    		hitCount++;
	    		hitFlag=false;
	    	}
	       
	    
	
	    	// Hearts are hidden by hit count; two hits in one tick skip a value, so each check holds
	    	// from its count on.
	    	if(hitCount>=1){
	    		heart1Lost=true;
	    		
	    	}if(hitCount>=2){
	    		heart2Lost=true;
	    	}
	    	if(hitCount>=3){
	    		heart3Lost=true;
	    	}
	    	if(heart1Lost){
	    		heart1.setVisible(false);
	    	heart1Lost=false;
		}
	    	if(heart2Lost){
	    		heart2.setVisible(false);
	    		heart2Lost=false;
		}
	    	// On the third hit, running=false lets run finish this pass, repaint once and exit,
	    	// which leaves the game-over picture up waiting for a tap.
	    	if(heart3Lost){
	    		midlet.stopSound(5);
	    		midlet.playSound(5);
	    		heart3.setVisible(false);
	    		

	    		gameOverShown=true;
	    		running=false;
	    		System.out.println("GameOver");
		}
    	// Starting at 5000 and falling 8 per tick, caveY reaches exactly 280 after 590 ticks,
    	// which stops scrolling and starts advancing.
    	if(caveY>=250 && caveY<=280){
    		scrolling=false;
    		advancing=true;
	    }
	    	// Pixel test against the cave at the spot where paint draws it; a touch completes the
	    	// level and ends the loop.
	    	if (cheetah.collidesWith(cave, caveX, caveY, true)){
	    		midlet.stopSound(2);
	    		midlet.stopSound(3);
	    		midlet.playSound(3);
		    	levelCompleteShown=true;
	    		running=false;
	    		System.out.println("KORVINNNNNNNNNNNNNNN");
	    	}
			
			
       
    	
	}

    
   

   
   
    
}
