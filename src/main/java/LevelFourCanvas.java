/*
 * Runs level four on a full-screen canvas with its own game thread. showNotify loads the images
 * and sprites and starts run. run moves the arrow, rock, background and cave up on each tick,
 * calls update, asks for a repaint, then sleeps 20 ms. update derives the y of topCheetahImage
 * from caveY, drives the tap-triggered dash, counts hits from the arrow and stone, and ends the
 * loop by setting the game-over or level-complete flag. paint reads the same fields on the UI
 * thread, pointerPressed acts on those flags, and hideNotify joins the thread before dropping
 * every image.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelFourCanvas extends Canvas    implements Runnable{
    
    //image variable
    Image bgImage = null;
    Image backImage = null;
    Image gameOverImage = null;
    Image levelCompleteImage = null;
    //sprite variables
    Sprite tigerSprite = null;
    Sprite arrowSprite = null;
    Sprite heartSprite1 = null;
    Sprite heartSprite2 = null;
    Sprite heartSprite3 = null;
    Sprite cheetahSprite = null;
    Image caveImage = null;
    Image topImage = null;
    Image topDenImage = null;
    Image topCheetahImage = null;
    Sprite arrowCutSprite = null;
    //rock sprites
    Sprite rockSprite = null;
    Sprite stoneTopSprite=null;
    //coordinate variables
    int bgX = 0;
    int bgY = 0;
    /**
     * Both runner sprites sit at tigerX/tigerY. A dash moves tigerX from -5 to 70 and back in
     * steps of 5. tigerY grows only once tigerJumping is set.
     */
    int tigerX = -5;
    int tigerY = 20;
    int arrowX = 25;
    /**
     * Starts at 1500, further below the screen than the 1000 it wraps to, so the first arrow comes
     * later than the ones after it.
     */
    int arrowY = 1500;  
    /**
     * Starts at 4600 and drops 7 per scrolling tick. It places the cave image and also serves as
     * the level's progress: update maps it to topCheetahY, and scrolling stops once it falls
     * within 250..280.
     */
    int caveY=4600;
    /**
     * Counts hits from the arrow and the stone. Values 1, 2 and 3 hide the hearts in turn, and 3
     * ends the game. showNotify does not reset it.
     */
    int hitCount=0;
    /**
     * Counts update calls. Its remainders by 5 and 9 pace the sprite frames.
     */
    int frameCounter;
    int rockX=5;
    /**
     * Drops with caveY and wraps to 800 once it reaches -20, so the stone comes round again.
     */
    int rockY=500;
    int topCheetahY=20;
    int caveX=-5;
    //boolean variables
    boolean running=false;
    boolean showing=false;
    boolean scrolling=true;
    /**
     * Any tap sets this, and update turns it into a dash to the right.
     */
    boolean pointerDown=false;
    boolean tigerReturning=false;
    /**
     * Set once the cave nears the top; from then on run moves the runner down toward the cave.
     */
    boolean tigerJumping=false;
    boolean heartHidden1=false;
    boolean heartHidden2=false;
    boolean heartHidden3=false;
    boolean hitDetected=false;
    boolean gameOverShown=false;
    boolean levelCompleteShown=false;
    //variables
    CheetaRun game;
    Thread gameThread;
    RecordStorage saveData;
    
    /**
     * Keeps the game for sound, navigation and maxLevel, and creates the storage that the
     * level-complete tap writes to.
     */
    public LevelFourCanvas(Display display,CheetaRun game) {
       this.game=game;
        setFullScreenMode(true);
        this.saveData=new RecordStorage();
           
    }
 
     protected void hideNotify() {
        super.hideNotify();
        game.stopAllSounds();
        // The loop checks running after each sleep, so clearing it before the join below lets that
        // join return.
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
        rockSprite = null;
        stoneTopSprite=null;
        topImage = null;
        topDenImage = null;
        topCheetahImage = null;
        arrowCutSprite = null;
        gameThread = null;
        cheetahSprite = null;
    }

    /**
     * Every load shares one try block, so an IOException is printed and the thread still starts.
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
            // Passing a frame size cuts the sheet into 60x140 frames. update's setFrame(3) needs
            // at least four of them.
            tigerSprite = new Sprite(Image.createImage("/tiger.png"), 60, 140);
            backImage = Image.createImage("/back-bb.png");          
            // The long arrow is only drawn. The 8x7 arrowCutSprite, drawn at the same spot, is the
            // one tested for hits.
            arrowSprite = new Sprite(Image.createImage("/arrrow.png"), 12, 70);
            arrowCutSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7);
            heartSprite1 = new Sprite(Image.createImage("/heart.png"));
            heartSprite2 = new Sprite(Image.createImage("/heart.png"));
            heartSprite3 = new Sprite(Image.createImage("/heart.png"));
            caveImage = Image.createImage("/cave.png");
            //rock initialize
            rockSprite = new Sprite(Image.createImage("/rock2.png"),14, 38);
            stoneTopSprite=new Sprite(Image.createImage("/stonetop.png"),10, 38);
            levelCompleteImage = Image.createImage("/lc.png");
            gameOverImage = Image.createImage("/game-over.png");
            cheetahSprite = new Sprite(Image.createImage("/cheetasprit2.png"), 60, 140);
            // Where paint puts them, so the loop's first hit test cannot race the first paint.
            cheetahSprite.setPosition(tigerX, tigerY);
            arrowCutSprite.setPosition(arrowX, arrowY);
            stoneTopSprite.setPosition(15,rockY );
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // hideNotify joined the previous thread, so this new one is the single loop writing the
        // game fields.
        gameThread = new Thread(this);
        gameThread.start();
    }

    protected void paint(Graphics g) {
        if (showing) {

            // The background is drawn twice, the second copy 320 pixels lower, so the gap stays
            // covered while bgY scrolls up to one screen height.
            g.drawImage(bgImage, bgX, bgY, 0);
            g.drawImage(bgImage, bgX, bgY + 320, Graphics.TOP | Graphics.LEFT);
            // The back button lies at 205,285, matching the 205..240 by 285..320 box tested in
            // pointerPressed.
            g.drawImage(backImage, 205, 285, 0);
            g.drawImage(topImage, 180, 50, 0);
            g.drawImage(topCheetahImage, 180,topCheetahY, 0);
             g.drawImage(topDenImage, 180, 260, 0);
            // Sprite positions are copied from the fields only here and in showNotify. update's
            // hit tests therefore use the place set by the last paint.
            tigerSprite.setPosition(tigerX, tigerY);
            tigerSprite.paint(g);
            // Sprite.collidesWith reports nothing for an invisible sprite, so each tested sprite
            // is made visible again on every paint.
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
            

            // Drawn at x -5, the same caveX that update passes to the cave hit test.
            g.drawImage(caveImage, -5, caveY, 0);

            arrowSprite.setPosition(arrowX, arrowY);
            arrowSprite.paint(g);
            arrowSprite.setVisible(true);

            arrowCutSprite.setPosition(arrowX, arrowY);
            arrowCutSprite.paint(g);
            arrowCutSprite.setVisible(true);
            
            //rock
            rockSprite.setPosition(rockX, rockY);
            rockSprite.paint(g);
            rockSprite.setVisible(true);
            
            stoneTopSprite.setPosition(15,rockY );
            stoneTopSprite.paint(g);
            stoneTopSprite.setVisible(true);
            

            //render game over image
            if (gameOverShown) {
                // Both end images go at 45,48. pointerPressed reacts to taps in 40..190 by 45..280
                // over them.
                g.drawImage(gameOverImage, 45, 48, 0);
            }
             if (levelCompleteShown) {
                g.drawImage(levelCompleteImage, 45, 48, 0);
            }
        }
         // Runs even when showing is false. A new 60x20 image gets black text on each paint, and
         // drawRegion rotates it 90 degrees and places its top-left at x 220, y 0.
         Image labelImage = Image.createImage(60, 20);
                    Graphics labelGraphics = labelImage.getGraphics();
                    labelGraphics.setColor(0, 0, 0);
                    labelGraphics.drawString(" Level:4 ", 0, 0, Graphics.TOP | Graphics.LEFT);
                    
                    g.drawRegion(labelImage, 0, 0, 60, 20,
                            Sprite.TRANS_ROT90, 220, 0, 0);
    }

    /**
     * Every tap sets pointerDown, button taps included, so a tap also starts a dash on the next
     * tick if the loop still runs.
     */
    protected void pointerPressed(int x, int y) {

        super.pointerPressed(x, y);
        System.out.println(x + "  , " + y);
        pointerDown = true;
        if (x >= 205 && x <= 240 && y >= 285 && y <= 320) {
            game.stopSound(2);
            game.stopAllSounds();
            game.showLevelSelect();
        }
        // Starts level four again through the game first, and only then clears the flag.
        if (gameOverShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            game.stopAllSounds();
            game.showLevelFour();
            gameOverShown = false;
        }

        if (levelCompleteShown && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            game.stopSound(2);
            // maxLevel is only raised, never lowered, and is stored as its decimal string.
            if(game.maxLevel<5){
                game.maxLevel=5;
            }
            saveData.saveRecord(String.valueOf(game.maxLevel));

            game.showLevelSelect();

            game.stopAllSounds();
            levelCompleteShown = false;
        }
    }

    public void run() {
        while (running) {
            // The arrow moves 10 pixels up per tick. From 1000 it takes 102 ticks to reach -20 and
            // wrap.
            arrowY -= 10;
            if (arrowY <= -20) {
                arrowY = 1000;
            }

            // While jumping, tigerY grows 6 per tick. Frames advance when frameCounter, not yet
            // incremented by this tick's update, is a multiple of 9.
            if (tigerJumping) {
                tigerY +=6;
                if (frameCounter % 9 == 0) {
                    tigerSprite.nextFrame();
                    cheetahSprite.nextFrame();
                }
            }        
          
            if (scrolling) {
                // The cave and stone move 7 per tick and the background 9. The stone takes 118
                // ticks to go from 800 past -20.
                caveY-=7;
                   rockY -= 7;
                if (rockY <= -20) {
                    rockY = 800;
                }
                bgY -= 9;               
                // For example, with a height of 320, bgY reaches -324 after 36 ticks and snaps
                // back to 0.
                if ( bgY <= -getHeight()) {
                    bgY = 0;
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
 
// The bands step topCheetahY by 20 as caveY falls by 350; the += 2 is overwritten at once. Above
// 4300 no band matches and the value stays at its initial 20. Shared endpoints go to the later
// check: at 4250 both bands match and 40 wins.
if(caveY>=4250&& caveY<=4300){
   topCheetahY += 2;   
  
            topCheetahY = 20;
}
 if(caveY>=3900&& caveY<=4250){
   topCheetahY =40;   
}
if(caveY>=3550&& caveY<=3900){
     topCheetahY =60; 
}
if(caveY>=3200&& caveY<=3550){
       topCheetahY =80;   
}
if(caveY>=2850&& caveY<=3200){
   
    topCheetahY =100;
}
if(caveY>=2500&& caveY<=2850){
   
    topCheetahY =120;
}
if(caveY>=2150&& caveY<=2500){
    
           topCheetahY =140;
}
if(caveY>=1800&& caveY<=2150){
    
           topCheetahY =160;
}
if(caveY>=1450&& caveY<=1800){
    
    topCheetahY =180;
}
if(caveY>=1100&& caveY<=1450){
    
      topCheetahY =200;
}
if(caveY>=750&& caveY<=1100){
    
     topCheetahY =220;
}
  // The last bands are narrower and step by only 5. Below 260 no band matches and topCheetahY
  // stays at 230.
  if(caveY>=400&& caveY<=750){
    
    topCheetahY =225;
}
  if(caveY>=260&& caveY<=400){
   
    topCheetahY =230; 
}
        //animating tiger
        if (frameCounter % 5 == 0) {

            if (pointerDown == false) {
                tigerSprite.nextFrame();
                cheetahSprite.nextFrame();
            }

        }
        frameCounter++;

        // Frame 3 is held throughout the dash. From -5, tigerX reaches 70 after 15 ticks.
        if (pointerDown) {
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);
            tigerX += 5;
            if (tigerX >= 70) {
                pointerDown = false;
                tigerReturning = true;

            }

        }

        // Clearing pointerDown here means a tap during the return adds 5 and this block subtracts
        // 5 in the same tick, so the return is not interrupted.
        if (tigerReturning) {
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);
            tigerX -= 5;

            if (tigerX <= -5) {
                tigerReturning = false;
                 System.out.println("e777777777777777");
            }
            pointerDown = false;
        }
        
        //hit with arrow
            if (cheetahSprite.collidesWith(arrowCutSprite,true) ) {
                game.stopSound(4);
                game.playSound(4);
                arrowY = 1000;
                
                hitDetected=true;
                if(hitDetected){
                    hitCount+=1;
                }
                hitDetected=false;
                
            }
            //hit with rock
             if (cheetahSprite.collidesWith(stoneTopSprite,true) ) {
                game.stopSound(4);
                game.playSound(4);
                rockY = 800;
                
                hitDetected=true;
                if(hitDetected){
                    hitCount+=1;
                   
                }
                hitDetected=false;
                
            }

            // Each heart is hidden on every tick once the count reaches it, which hides again the
            // hearts that showNotify recreates.
            if (hitCount >= 1) {

                heartHidden1 = true;

            }
            if (hitCount >= 2) {

                heartHidden2 = true;

            }
            if (hitCount >= 3) {

                heartHidden3 = true;

            }
            //heart sprite make invisible
            if (heartHidden1) {

                heartSprite1.setVisible(false);
                    
                
                heartHidden1 = false;
            }
            if (heartHidden2) {
                heartSprite2.setVisible(false);
                heartHidden2 = false;

            }
            // heartHidden3 stays set. Clearing running lets run finish this tick's repaint, which
            // draws the game-over image, and then exit.
            if (heartHidden3) {
                game.stopSound(5);
                game.playSound(5);
                heartSprite3.setVisible(false);
                gameOverShown = true;
                running = false;
                System.out.println("GameOver");

            }
            // From 4600 in steps of 7, caveY is 274 at tick 618. The window is 30 wide, wider than
            // the step, so some tick always lands in it.
            if( caveY>=250 && caveY<=280){
                scrolling=false;
                tigerJumping=true;
                
            } 
              // Pixel test of the cheetah against the cave image at the place paint draws it;
              // tigerY grows while jumping until the two meet.
              if ( cheetahSprite.collidesWith(caveImage, caveX , caveY, true) ){
             
                 game.stopSound(2);
                  game.stopSound(3);
                 game.playSound(3);
                 levelCompleteShown = true;
                  running = false;
                  System.out.println("SOHILLLLLLLLLLLLLLLL");
             }
    }
}
