/*
 * Plays one scrolling level on a canvas. showNotify loads the images and sprites and starts a
 * thread in run(). On each pass that loop moves the arrows, rock, cave and background up the
 * screen, calls updateGame for jumps, hits, hearts and the end of the level, then asks for a
 * repaint and sleeps 20 ms. paint reads the same int fields and places every sprite from them, so
 * the loop only changes numbers. pointerPressed requests jumps and, once the game is over or the
 * level is complete, leaves through the midlet; hideNotify stops and joins the loop before
 * dropping the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas implements Runnable {
    CheetaRun midlet;
    Thread gameThread;
    RecordStorage storage;

    Image backgroundImage = null;
    Image backBorderImage = null;
    Image gameOverImage = null;
    Image levelCompleteImage = null;
    Sprite tigerSprite = null;
    Sprite arrowSprite = null;

    Sprite heartSprite1 = null;
    Sprite heartSprite2 = null;
    Sprite heartSprite3 = null;

    Image caveImage = null;
    Image topBarImage = null;
    Image topCheetahImage = null;
    Image topDenImage = null;
    Sprite arrowCutSprite = null;
    Sprite rockSprite = null;
    Sprite stoneTopSprite = null;
    Sprite cheetahSprite = null;
    Sprite arrowCutLowSprite = null;
    Sprite arrowLowSprite = null;

    int backgroundX = 0;
    int backgroundY = 0;

    /**
     * Runner position; x is the jump axis, and y only grows once tigerRunning is set near the end
     * of the level.
     */
    int tigerX = -5;
    int tigerY = 20;

    int arrowX = 25;
    /**
     * Starts below the screen and rises 12 per pass, so the first arrow takes (1500 + 20) / 12,
     * rounded up, which is 127 passes, to leave the top.
     */
    int arrowY = 1500;

    /**
     * Scrolls up 8 per pass from 5500 and doubles as the level's progress; after 653 passes it
     * reaches 276, inside the 250 to 280 window that stops scrolling.
     */
    int caveY = 5500;
    int arrowLowX = 25;
    int arrowLowY = 2000;

    int hitCount = 0;
    /**
     * Counts updateGame calls from 0; the idle and running animations step on multiples of 5 and 9
     * of it.
     */
    int frameCounter; // Counter for frame timing

    int rockX = 5;
    int rockY = 500;

    int topCheetahY = 20;
    int caveX = -5;

    /**
     * Keeps run() looping; cleared by hideNotify, by game over and by level complete.
     */
    boolean running = false;
    /**
     * Gates the sprite drawing in paint, so a paint before showNotify or after hideNotify does not
     * touch the nulled images.
     */
    boolean drawing = false;
    boolean scrolling = true;
    /**
     * Set by any tap; updateGame turns it into a rising jump and then a fall.
     */
    boolean jumpRequested = false;
    boolean falling = false;
    boolean tigerRunning = false;
    boolean heart1Lost = false;
    boolean heart2Lost = false;
    boolean heart3Lost = false;
    boolean hitFlag = false;
    boolean gameOver = false;
    boolean levelComplete = false;

    public GameCanvas(Display display, CheetaRun midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        this.storage = new RecordStorage();
    }

    protected void hideNotify() {
        super.hideNotify();
        midlet.stopAllSounds();
        // Clearing running before the join is what lets run() leave its while loop; without it the
        // join would never return.
        running = false;
        drawing = false;
        // Waits for the loop to end, so it neither meets the sprites nulled below nor runs
        // beside the thread of the next show.
        try {
            gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Set images to null
        backgroundImage = null;
        backBorderImage = null;
        gameOverImage = null;
        levelCompleteImage = null;

        tigerSprite = null;
        arrowSprite = null;
        heartSprite1 = null;
        heartSprite2 = null;
        heartSprite3 = null;

        caveImage = null;
        arrowCutSprite = null;
        rockSprite = null;
        stoneTopSprite = null;
        topBarImage = null;
        topCheetahImage = null;
        topDenImage = null;
        gameThread = null;
        cheetahSprite = null;
    }

    protected void showNotify() {
        super.showNotify();
        // Both are set before the thread starts, so the loop's first while test already passes.
        running = true;
        drawing = true;
        midlet.playSound(2);

        try {
            backgroundImage = Image.createImage("/bg.jpg");

            topBarImage = Image.createImage("/top.png");
            topDenImage = Image.createImage("/topden.png");
            topCheetahImage = Image.createImage("/topcheetha.png");

            // Sprite cuts the image into 60 by 140 frames; updateGame calls setFrame(3) on this
            // sprite and cheetahSprite, so each image must hold at least four frames.
            tigerSprite = new Sprite(Image.createImage("/tiger.png"), 60, 140);

            backBorderImage = Image.createImage("/back-bb.png");

            arrowSprite = new Sprite(Image.createImage("/arrrow.png"), 12, 70);
            arrowCutSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7);

            // Three separate sprites of one image, so each heart can be hidden on its own.
            heartSprite1 = new Sprite(Image.createImage("/heart.png"));
            heartSprite2 = new Sprite(Image.createImage("/heart.png"));
            heartSprite3 = new Sprite(Image.createImage("/heart.png"));

            caveImage = Image.createImage("/cave.png");
            rockSprite = new Sprite(Image.createImage("/rock2.png"), 14, 38);
            stoneTopSprite = new Sprite(Image.createImage("/stonetop.png"), 10, 38);

            levelCompleteImage = Image.createImage("/lc.png");
            gameOverImage = Image.createImage("/game-over.png");
            cheetahSprite = new Sprite(Image.createImage("/cheetasprit2.png"), 60, 140);

            arrowLowSprite = new Sprite(Image.createImage("/arrrow.png"), 6, 40);
            arrowCutLowSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7);

            // Where paint puts them, so the loop's first hit test cannot race the first paint.
            cheetahSprite.setPosition(tigerX, tigerY);
            arrowCutSprite.setPosition(arrowX, arrowY);
            stoneTopSprite.setPosition(15, rockY);
            arrowCutLowSprite.setPosition(arrowLowX, arrowLowY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        gameThread = new Thread(this);
        gameThread.start();

    }

    protected void paint(Graphics graphics) {
        if (drawing) {
            // The background is drawn twice, 320 apart, so the second copy fills the gap as
            // backgroundY scrolls up; on a 320-high screen it steps 0, -10, ..., -320 and resets
            // to 0 after 32 passes.
            graphics.drawImage(backgroundImage, backgroundX, backgroundY, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgroundImage, backgroundX, backgroundY + 320, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backBorderImage, 205, 285, Graphics.TOP | Graphics.LEFT);

            graphics.drawImage(topBarImage, 180, 50, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(topCheetahImage, 180, topCheetahY, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(topDenImage, 180, 260, Graphics.TOP | Graphics.LEFT);

            // Each sprite takes its position from the fields here, and this is also where
            // collidesWith in updateGame gets it.
            tigerSprite.setPosition(tigerX, tigerY);
            tigerSprite.paint(graphics);
            tigerSprite.setVisible(true);

            cheetahSprite.setPosition(tigerX, tigerY);
            cheetahSprite.paint(graphics);
            cheetahSprite.setVisible(true);

            heartSprite1.setPosition(210, 125);
            heartSprite2.setPosition(210, 150);
            heartSprite3.setPosition(210, 175);
            heartSprite1.paint(graphics);
            heartSprite2.paint(graphics);
            heartSprite3.paint(graphics);

            // Drawn at x -5, the caveX value the cave hit test uses.
            graphics.drawImage(caveImage, -5, caveY, Graphics.TOP | Graphics.LEFT);

            arrowSprite.setPosition(arrowX, arrowY);
            arrowSprite.paint(graphics);
            arrowSprite.setVisible(true);

            // The small cut sprite is laid over the arrow at the same point and is the one
            // hit-tested; the drawn arrow itself is not.
            arrowCutSprite.setPosition(arrowX, arrowY);
            arrowCutSprite.paint(graphics);
            arrowCutSprite.setVisible(true);

            rockSprite.setPosition(rockX, rockY);
            rockSprite.paint(graphics);
            rockSprite.setVisible(true);

            // The stone top sits at fixed x 15 on the rock's y and is the part the runner collides
            // with.
            stoneTopSprite.setPosition(15, rockY);
            stoneTopSprite.paint(graphics);
            stoneTopSprite.setVisible(true);

            arrowLowSprite.setPosition(arrowLowX, arrowLowY);
            arrowLowSprite.paint(graphics);
            arrowLowSprite.setVisible(true);

            arrowCutLowSprite.setPosition(arrowLowX, arrowLowY);
            arrowCutLowSprite.paint(graphics);
            arrowCutLowSprite.setVisible(true);

            // Overlays are drawn last so they cover the field; pointerPressed takes taps on them
            // in x 40 to 190, y 45 to 280.
            if (gameOver) {
                graphics.drawImage(gameOverImage, 45, 48, Graphics.TOP | Graphics.LEFT);
            }
            if (levelComplete) {
                graphics.drawImage(levelCompleteImage, 45, 48, Graphics.TOP | Graphics.LEFT);
            }

        }
        // Create a temporary image for text
        Image textImage = Image.createImage(60, 20); // width, height
        Graphics g = textImage.getGraphics();
        g.setColor(0, 0, 0); // black color
        g.drawString(" Level:6 ", 0, 0, Graphics.LEFT | Graphics.TOP);

        // Draw the text image rotated by 90 degrees onto main graphics
        graphics.drawRegion(textImage,
                0, 0, 60, 20, // source x, y, width, height
                Sprite.TRANS_ROT90,
                220, 0, // destination x, y
                0);

    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        System.out.println(x + "  , " + y);
        // Every tap asks for a jump, including taps on the back box and on the end-state overlays.
        jumpRequested = true;
        // Matches the back image drawn at (205, 285), taken as 35 by 35.
        if (x >= 205 && x <= 240 && y >= 285 && y <= 320) {
            midlet.stopSound(2);
            midlet.stopAllSounds();
            midlet.showLevelSelect();
        }

        // After game over, a tap on the overlay restarts this level through showLevelSix.
        if (gameOver && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            midlet.stopAllSounds();
            midlet.showLevelSix();
            gameOver = false;
        }
        if (levelComplete && x >= 40 && x <= 190 && y >= 45 && y <= 280) {
            midlet.stopSound(2);
            // maxLevel only rises, so finishing here never lowers a higher unlocked level; the
            // record store gets "6" either way.
            if (midlet.maxLevel < 6) {
                midlet.maxLevel = 6;
            }
            storage.saveRecord("6");
            System.out.println(storage.readLastRecord());
            midlet.stopAllSounds();
            midlet.showLevelSelect();
            levelComplete = false;
        }

    }

    public void run() {
        while (running) {
            // Move the arrows up the screen and wrap them around
            arrowY -= 12;
            // Wraps to 1000 once past -20; from 1000 it takes exactly 85 passes to reach -20
            // again.
            if (arrowY <= -20) {
                arrowY = 1000;
            }
            arrowLowY -= 12;
            if (arrowLowY <= -20) {
                // The low arrow wraps to 1550 instead, so the two arrows stay out of step.
                arrowLowY = 1550;
            }
            // Only after the cave stops does the runner move down 5 per pass, with its frame
            // stepping on every ninth count.
            if (tigerRunning) {
                tigerY += 5;

                if (frameCounter % 9 == 0) {
                    tigerSprite.nextFrame();
                    cheetahSprite.nextFrame();

                }
            }

            if (scrolling) {
                caveY -= 8;

                rockY -= 8;
                if (rockY <= -20) {
                    rockY = 800;
                }
                backgroundY -= 10;
                // Returns to 0 once a full screen height has scrolled, where the second copy drawn
                // in paint lines up with the first.
                if (backgroundY <= -getHeight()) {
                    backgroundY = 0;
                }
            }

            // Runs after the moves, so progress and the cave window see this pass's caveY.
            updateGame();
            repaint();

            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Update the game state. Called once per frame from run().
     */
    public void updateGame() {

        // Moves the top progress marker down by 20 for each 420 pixels the cave climbs; caveY
        // starts at 5500, which gives topCheetahY 20.
        if (caveY >= 5080 && caveY <= 5500) {
            topCheetahY += 2;
            topCheetahY = 20;
        }
        if (caveY >= 4660 && caveY <= 5080) {
            topCheetahY = 40;

        }
        if (caveY >= 4240 && caveY <= 4660) {
            topCheetahY = 60;

        }
        if (caveY >= 3820 && caveY <= 4240) {
            topCheetahY = 80;

        }
        if (caveY >= 3400 && caveY <= 3820) {
            topCheetahY = 100;

        }
        if (caveY >= 2980 && caveY <= 3400) {
            topCheetahY = 120;

        }
        if (caveY >= 2560 && caveY <= 2980) {
            topCheetahY = 140;

        }
        if (caveY >= 2140 && caveY <= 2560) {
            topCheetahY = 160;

        }
        if (caveY >= 1720 && caveY <= 2140) {
            topCheetahY = 180;

        }
        if (caveY >= 1300 && caveY <= 1720) {
            topCheetahY = 200;

        }
        if (caveY >= 880 && caveY <= 1300) {
            topCheetahY = 220;

        }
        if (caveY >= 460 && caveY <= 880) {
            topCheetahY = 225;
        }
        // The last two bands add only 5 each; below 260 no band matches, so topCheetahY keeps 230.
        // Bands share their end values and the later check wins, so caveY 5080 sets 20 and then
        // 40.
        if (caveY >= 260 && caveY <= 460) {
            topCheetahY = 230;
        }

        // Idle running animation on every fifth count while no jump is requested.
        if (frameCounter % 5 == 0 && !jumpRequested) {
            tigerSprite.nextFrame();
            cheetahSprite.nextFrame();
        }

        frameCounter++;

        // A jump moves tigerX by 5 per frame up to 70, then falling brings it back to the start
        // value of -5.
        if (jumpRequested) {
            // Frame 3 is held for the whole jump and fall.
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);

            // From -5, 15 passes of +5 reach 70; in that same call the falling block steps back to
            // 65, and 14 more passes reach -5.
            tigerX += 5;

            if (tigerX >= 70) {
                jumpRequested = false;
                falling = true;
            }
        }
        if (falling) {
            tigerSprite.setFrame(3);
            cheetahSprite.setFrame(3);

            tigerX -= 5;

            if (tigerX <= -5) {
                falling = false;
                System.out.println("e777777777777777");
            }
            // Clearing the request on every falling pass means a tap during the fall is dropped,
            // not queued.
            jumpRequested = false;
        }

        // collidesWith reads the positions paint last set. A hit replays sound 4 from the start,
        // sends the object back to its wrap height so it cannot score again on the next pass, and
        // adds one to hitCount.
        if (cheetahSprite.collidesWith(arrowCutSprite, true)) {
            midlet.stopSound(4);
            midlet.playSound(4);
            arrowY = 1000;
            hitFlag = true;
            if (hitFlag) {
                hitCount++;
            }
            hitFlag = false;
        }
        if (cheetahSprite.collidesWith(arrowCutLowSprite, true)) {
            midlet.stopSound(4);
            midlet.playSound(4);
            arrowLowY = 1550;
            hitFlag = true;
            if (hitFlag) {

                hitCount++;
            }
            hitFlag = false;
        }
        if (cheetahSprite.collidesWith(stoneTopSprite, true)) {
            midlet.stopSound(4);
            midlet.playSound(4);
            rockY = 800;
            hitFlag = true;
            if (hitFlag) {
                hitCount++;
            }
            hitFlag = false;
        }

        // hitCount is checked with >=, so a count that skips a value (two hits in one frame) still
        // hides every heart it passes and ends the game.
        if (hitCount >= 1) {
            heart1Lost = true;
        }
        if (hitCount >= 2) {
            heart2Lost = true;
        }
        if (hitCount >= 3) {
            heart3Lost = true;
        }

        // The hides repeat on every pass while hitCount stays at or above the mark, so clearing
        // the flag here only ends this pass's hide.
        if (heart1Lost) {
            heartSprite1.setVisible(false);
            heart1Lost = false;
        }

        if (heart2Lost) {
            heartSprite2.setVisible(false);
            heart2Lost = false;
        }
        if (heart3Lost) {
            // The third heart ends the game; running false lets the loop finish this pass and
            // stop.
            midlet.stopSound(5);
            midlet.playSound(5);
            heartSprite3.setVisible(false);
            gameOver = true;
            running = false;
            System.out.println("GameOver");
        }

        // With 8-pixel steps from 5500, caveY lands on 276 in this window; scrolling stops and the
        // runner starts moving down toward the cave.
        if (caveY >= 250 && caveY <= 280) {
            scrolling = false;
            tigerRunning = true;
        }
        // Pixel-level test against the cave image at (caveX, caveY); reaching it completes the
        // level and ends the loop.
        if (cheetahSprite.collidesWith(caveImage, caveX, caveY, true)) {
            midlet.stopSound(2);
            midlet.stopSound(3);
            midlet.playSound(3);
            levelComplete = true;
            running = false;
            System.out.println("JORDANNNNNNNNNNNNNNN");
        }

    }
}
