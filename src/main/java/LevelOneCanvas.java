/*
 * Runs level one on a full-screen canvas with its own game thread. showNotify loads the images and
 * sprites and starts run. run scrolls the background and cave, moves the arrow, lowers the runner
 * once jumping, calls update and repaints every tick. update maps caveY to the y of
 * topCheetahImage, drives the tap-triggered dash, counts arrow hits into hearts, and stops the
 * loop with a game-over or level-complete flag that paint draws and pointerPressed acts on.
 * hideNotify joins the thread before dropping the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelOneCanvas extends Canvas    implements Runnable {

    //image variable
    Image bgImage = null;
    Image backImage = null;
    Image gameOverImage = null;
    Image levelCompleteImage = null;
    //sprite variables
    Sprite tigerSprite = null;
    Sprite heartSprite1 = null;
    Sprite heartSprite2 = null;
    Sprite heartSprite3 = null;
    Image caveImage = null;
    Image topImage = null;
    Image topCheetahImage = null;
    Image topDenImage = null;
    Sprite arrowCutSprite = null;
    Sprite arrowSprite = null;
    Sprite cheetahSprite = null;
    //coordinate variables
    int bgX = 0;
    int bgY = 0;
    int tigerX = -5;
    /**
     * A dash moves tigerX from -5 to 70 and back in steps of 5. tigerY changes only while
     * tigerJumping is set.
     */
    int tigerY = 20;
    int arrowX = 25;
    /**
     * On a hit the arrow goes back to 600; on wrapping, to 450.
     */
    int arrowY = 1000;
    /**
     * Falls 4 per scrolling tick from 3000. It places the cave and, through update, sets
     * topCheetahY and stops scrolling near 250..280.
     */
    int caveY=3000;
    int topCheetahY = 20;
    /**
     * Counts arrow hits; at 3 the game ends. showNotify does not reset it.
     */
    int hitCount = 0;
    /**
     * Counts update calls. Its remainders by 8 and 9 pace the sprite frames.
     */
    int frameCounter;
   int caveX=-5;
    //boolean variables
    boolean running = false;
    boolean showing = false;
    boolean scrolling = true;
    /**
     * Set by any tap; update turns it into a dash.
     */
    boolean pointerDown = false;
    boolean tigerReturning = false;
    boolean tigerJumping = false;
    boolean heartHidden1 = false;
    boolean heartHidden2 = false;
    boolean heartHidden3 = false;
    boolean hitDetected = false;
    boolean gameOverShown = false;
    boolean levelCompleteShown = false;
    //variables
    CheetaRun game;
    Thread gameThread;
    RecordStorage saveData;
    String message = null;

    /**
     * Keeps the game for sound, navigation and maxLevel, and creates the storage the
     * level-complete tap writes to.
     */
    public LevelOneCanvas(Display display, CheetaRun game) {
        this.game = game;
        setFullScreenMode(true);
        this.saveData=new RecordStorage();
    }

    protected void hideNotify() {
        super.hideNotify();
        game.stopAllSounds();
        // Clearing running before the join below is what lets the loop leave after its current
        // sleep.
        running = false;
        showing = false;
        // Waits for the loop to end, so it neither meets the sprites nulled below nor runs
        // beside the thread of the next show.
        try {
            gameThread.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        bgImage = null;
        backImage = null;
        gameOverImage = null;
        levelCompleteImage = null;
        tigerSprite = null;
        arrowSprite = null;
        heartSprite1 = null;
        heartSprite2 = null;
        heartSprite3 = null;
        caveImage = null;
        topImage = null;
        topCheetahImage = null;
        topDenImage=null;
        arrowCutSprite = null;
        gameThread = null;
        cheetahSprite = null;
        
    }

    /**
     * All loads share one try block, so an IOException is printed and the thread is started
     * anyway.
     */
    protected void showNotify() {
        super.showNotify();
        running = true;
        showing = true;
        game.playSound(2);
        try {
            //initialize
            bgImage = Image.createImage("/bg.jpg");
            topImage = Image.createImage("/top.png");
            topDenImage = Image.createImage("/topden.png");
             topCheetahImage=Image.createImage("/topcheetha.png");
            // The 60x140 frame size splits the sheet into frames. update's setFrame(3) needs at
            // least four.
            tigerSprite = new Sprite(Image.createImage("/tiger.png"), 60, 140);
            backImage = Image.createImage("/back-bb.png");
           arrowSprite = new Sprite(Image.createImage("/arrrow.png"), 12, 70);
            // The long arrow is only drawn. The 8x7 arrowCutSprite at the same place is the one
            // tested for hits.
            arrowCutSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7);
            heartSprite1 = new Sprite(Image.createImage("/heart.png"));
            heartSprite2 = new Sprite(Image.createImage("/heart.png"));
            heartSprite3 = new Sprite(Image.createImage("/heart.png"));
            caveImage = Image.createImage("/cave.png");
            levelCompleteImage = Image.createImage("/lc.png");
            gameOverImage = Image.createImage("/game-over.png");
            cheetahSprite = new Sprite(Image.createImage("/cheetasprit2.png"), 60, 140);
            // Where paint puts them, so the loop's first hit test cannot race the first paint.
            cheetahSprite.setPosition(tigerX, tigerY);
            arrowCutSprite.setPosition(arrowX, arrowY);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // A new thread starts on every show. hideNotify has waited for the old one to end, so only
        // one loop runs.
        gameThread = new Thread(this);
        gameThread.start();
    }

    protected void paint(Graphics g) {
        if (showing) {

            // The second copy is drawn 320 pixels lower, filling the space as bgY scrolls up to
            // one screen height.
            g.drawImage(bgImage, bgX, bgY, 0);
            g.drawImage(bgImage, bgX, bgY + 320, Graphics.TOP | Graphics.LEFT);
            g.drawImage(backImage, 205, 285, 0);
            g.drawImage(topImage, 180, 50, 0);
             g.drawImage(topCheetahImage, 180,topCheetahY, 0);
            g.drawImage(topDenImage, 180, 260, 0);
            // Sprite positions come from the fields only here and in showNotify. update's hit
            // tests use whatever the last paint set.
            tigerSprite.setPosition(tigerX, tigerY);
            tigerSprite.paint(g);
            // setVisible(true) on each paint keeps the sprites eligible for collidesWith, which
            // ignores invisible sprites.
            tigerSprite.setVisible(true);
            
            cheetahSprite.setPosition(tigerX, tigerY);
            cheetahSprite.paint(g);
            cheetahSprite.setVisible(true);
            
            

            //display heart sprite
            heartSprite1.setPosition(210, 125);
            heartSprite2.setPosition(210, 150);
            heartSprite3.setPosition(210, 175);
            
          


            //render sprites visible false when hit
            heartSprite1.paint(g);
            heartSprite2.paint(g);
            heartSprite3.paint(g);
          

            // The cave is drawn at the same caveX and caveY that update tests the runner against.
            g.drawImage(caveImage, caveX, caveY, 0);

            
            arrowSprite.setPosition(arrowX, arrowY);
            arrowSprite.paint(g);
            arrowSprite.setVisible(true);
            arrowCutSprite.setPosition(arrowX, arrowY);
            arrowCutSprite.paint(g);
            arrowCutSprite.setVisible(true);
            
          
            if (gameOverShown) {
                // Both end images go at 45,48, under the 40..190 by 45..280 tap box in
                // pointerPressed.
                g.drawImage(gameOverImage, 45, 48, 0);
            }
            if (levelCompleteShown) {
                g.drawImage(levelCompleteImage, 45, 48, 0);
            }
            // A fresh 60x20 image gets black text on each paint, rotated 90 degrees, with its
            // top-left at x 220, y 0.
            Image labelImage = Image.createImage(60, 20);
            Graphics labelGraphics = labelImage.getGraphics();
            labelGraphics.setColor(0, 0, 0);
            labelGraphics.drawString(" Level:1 ", 0, 0, Graphics.TOP | Graphics.LEFT);

            g.drawRegion(labelImage, 0, 0, 60, 20,
                    Sprite.TRANS_ROT90, 220, 0, 0);

            

        }

    }

    /**
     * Every tap sets pointerDown, button taps too, so a tap also starts a dash if the loop is
     * still running.
     */
    protected void pointerPressed(int x, int y) {

        super.pointerPressed(x, y);
        System.out.println(x + "  , " + y);
        pointerDown = true;
        // A 35-pixel box over the back image drawn at 205,285.
        if (x >= 205 && x <= 240 && y >= 285 && y <= 320) {
            game.stopSound(2);

            game.stopAllSounds();
            game.showLevelSelect();
        }
        
        if (gameOverShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            game.stopAllSounds();
            // Reopens level one through the game before clearing the flag.
            game.showLevelOne();
            gameOverShown = false;
        }

        if (levelCompleteShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            game.stopSound(2);
            // maxLevel only ever rises here. The new value is saved as a decimal string and the
            // last record is printed back.
            if(game.maxLevel<2){
                game.maxLevel=2;
            }
            saveData.saveRecord(String.valueOf(game.maxLevel));
            System.out.println(saveData.readLastRecord());
            game.showLevelSelect();

            game.stopAllSounds();
            levelCompleteShown = false;
        }
    }

    public void run() {
        while (running) {
            // The cave and background move 4 per tick. With a height of 320, bgY reaches -320
            // after 80 ticks and resets to 0.
            if (scrolling) {
                caveY-=4;
                bgY -= 4;
                if (bgY <= -getHeight()) {
                    bgY = 0;
                }
            }

  

                // The arrow moves regardless of scrolling. From 450 it passes -20 after 79 ticks
                // and wraps.
                arrowY -= 6;
                if (arrowY <= -20) {
                    arrowY = 450;
                }
            

            // Jumping lowers the runner 4 per tick. frameCounter, not yet incremented by this
            // tick's update, paces frames by 9.
            if (tigerJumping) {
                tigerY += 4;
                if (frameCounter % 9 == 0) {
                    tigerSprite.nextFrame();
                    cheetahSprite.nextFrame();
                }
            }

            // update runs before repaint, so its hit tests see the positions from the previous
            // paint.
            update();
            repaint();
            try {
                Thread.sleep(20);
               
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void update() {

        // Each band spans 230 of caveY and sets topCheetahY 20 higher; the += 2 is overwritten at
        // once. Where bands share an endpoint, the later one wins: at 2770, 40 replaces 20.
        if(caveY>=2770&& caveY<=3000){
   topCheetahY += 2;   
  
            topCheetahY = 20;
}
  if(caveY>=2540&& caveY<=2770){
   topCheetahY =40;   
}
if(caveY>=2310&& caveY<=2540){
    
   topCheetahY =60; 
}
if(caveY>=2080&& caveY<=2310){
   topCheetahY =80;   
}
if(caveY>=1850&& caveY<=2080){
    
   topCheetahY =100;
}
if(caveY>=1620&& caveY<=1850){
    
   topCheetahY =120;
}
if(caveY>=1390&& caveY<=1620){
    
           topCheetahY =140;
}
if(caveY>=1160&& caveY<=1390){
    
           topCheetahY =160;
}
if(caveY>=930&& caveY<=1160){
    
    topCheetahY =180;
}
if(caveY>=700&& caveY<=930){
    
      topCheetahY =200;
}
if(caveY>=470&& caveY<=700){
    
      topCheetahY =220;
}
  // The last two bands are narrower and move the image by 5. Below 260 nothing matches and 230
  // stays.
  if(caveY>=370&& caveY<=470){
    
   topCheetahY =225;
}
  if(caveY>=260&& caveY<=370){
   
    topCheetahY =230; 
}
        
        // Frames advance every eighth update, except during a dash.
        if (frameCounter % 8 == 0) {

            if (pointerDown == false) {
                tigerSprite.nextFrame();
                cheetahSprite.nextFrame();
            }

        }
        frameCounter++;

        // Frame 3 is held while dashing. From -5, tigerX hits 70 after 15 ticks and turns back.
        if (pointerDown) {
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);
            tigerX += 5;
            if (tigerX >= 70) {
                pointerDown = false;
                tigerReturning = true;

            }

        }

        if (tigerReturning) {
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);
            tigerX -= 5;

            if (tigerX <= -5) {
                tigerReturning = false;
                 System.out.println("e777777777777777");
            }
            // Forcing pointerDown off means a tap during the return adds 5 that this block takes
            // away in the same tick.
            pointerDown = false;
        }
         // Pixel-level test at the last painted positions. Moving the arrow to 600 takes it off
         // screen, so one contact counts once.
         if (arrowCutSprite.collidesWith(cheetahSprite, true)) {
                game.stopSound(4);
                game.playSound(4);
                arrowY = 600;
                 hitDetected = true;
                if (hitDetected) {
                    hitCount += 1;
                    
                }
                hitDetected = false;
                
            }

            // Each heart is hidden on every tick from the one the count reaches it, so the hearts
            // that showNotify makes again hide again.
            if (hitCount >= 1) {

                heartHidden1 = true;

            }
            if (hitCount >= 2) {

                heartHidden2 = true;

            }
            if (hitCount >= 3) {

                heartHidden3 = true;

            }

            if (heartHidden1) {
                 heartSprite1.setVisible(false);
                heartHidden1 = false;
               
            }
            if (heartHidden2) {
                heartSprite2.setVisible(false);
                heartHidden2 = false;

            }
            // heartHidden3 stays set. running = false lets run finish this tick's repaint, which
            // shows the game-over image, and then stop.
            if (heartHidden3) {
                game.playSound(5);

                heartSprite3.setVisible(false); 
                 gameOverShown = true;
                running = false;
                System.out.println("GameOver");

            }
            
            // From 3000 in steps of 4, caveY is 280 at tick 680. The 30-wide window is larger than
            // the step, so one tick always lands in it.
            if(caveY>=250&& caveY<=280){
                scrolling=false;
                tigerJumping=true;
            }
             // The level ends when tigerSprite's pixels meet the cave image drawn at caveX, caveY;
             // jumping lowers the runner until they do.
             if ( tigerSprite.collidesWith(caveImage, caveX , caveY, true) ){
             
                 game.stopSound(2);
                 game.playSound(3);
                 levelCompleteShown = true;
                  running = false;
                  System.out.println("SOHILLLLLLLLLLLLLLLL");
             }
               
    }
}
