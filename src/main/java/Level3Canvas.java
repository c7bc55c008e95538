import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Level3Canvas - Third level of the Cheetah Run game
 * 
 * Features:
 * - Infinite scrolling background and top screen
 * - Player character (tiger) with jump animation
 * - Dual sprite system (tiger and cheetah sprites)
 * - Obstacle system (arrows and rocks)
 * - Collision detection with obstacles
 * - Heart-based lives system (3 lives)
 * - Level completion and game over states
 * - Touch input for jumping
 */
public class Level3Canvas extends Canvas implements Runnable {
    
    // ==================== GAME STATE VARIABLES ====================
    CheetaRun app;                    // Reference to main application
    Thread gameThread;                // Game loop thread
    RecordStorage store;              // Save/load functionality
    
    // ==================== IMAGE RESOURCES ====================
    Image background = null;          // Infinite scrolling background
    Image backBanner = null;          // Exit button banner
    Image gameOverImage = null;       // Game over screen
    Image levelCompleteImage = null;  // Level complete screen
    
    // ==================== SPRITE COMPONENTS ====================
    Sprite tigerSprite = null;        // Player character (tiger sprite)
    Sprite arrowSprite = null;        // Obstacle sprite (arrow)
    Sprite heart1Sprite = null;       // First life heart
    Sprite heart2Sprite = null;       // Second life heart
    Sprite heart3Sprite = null;       // Third life heart
    Image caveImage = null;           // Level completion area (cave)
    Image topImage = null;            // Top screen area
    Image topCheetaImage = null;      // Cheetah in top screen
    Image topDenImage = null;         // Den image in top screen
    Sprite arrowCutSprite = null;     // Arrow collision sprite - drawn over the arrow
    Sprite rockSprite = null;         // Rock obstacle sprite (drawn, not collision-checked)
    Sprite stoneSprite = null;        // Stone obstacle sprite
    Sprite cheetahSprite = null;      // Cheetah sprite drawn over the tiger, used for collisions
    
    // ==================== POSITION VARIABLES ====================
    // Background positions (infinite scrolling)
    int bgX = 0;                      // Background X position
    int bgY = 0;                      // Background Y position
    
    // Player tiger position and animation
    int tigerX = -5;                  // Tiger X position (horizontal)
    int tigerY = 20;                  // Tiger Y position (vertical)
    
    // Arrow obstacle position
    int arrowX = 25;                  // Arrow X position
    int arrowY = 1500;                // Arrow Y position (starts off-screen)
    
    // Rock obstacle position
    int rockX = 5;                    // Rock X position
    int rockY = 500;                  // Rock Y position (starts off-screen)
    
    // Top screen position
    int topCheetahY = 20;             // Top cheetah Y position (shows level progress)
    
    // Level completion area position
    int caveY = 4300;                 // Cave Y position (starts off-screen)
    int caveX = -5;                   // Cave X position
    
    // ==================== GAME FLOW VARIABLES ====================
    int hitCount = 0;                 // Number of times player has been hit
    int frameCount;                   // Animation frame counter
    
    // Screen and movement state flags
    boolean running = false;          // Game loop running state
    boolean visible = false;          // Canvas visibility state
    boolean scrolling = true;         // Scrolling state, cleared when the cave is reached
    boolean jumping = false;          // Player jumping state
    boolean returning = false;        // Player returning to normal position
    boolean sliding = false;          // Player sliding state
    
    // Health system flags
    boolean heart1Lost = false;       // First life lost flag
    boolean heart2Lost = false;       // Second life lost flag
    boolean heart3Lost = false;       // Third life lost flag
    boolean hitFlag = false;          // Collision detection flag
    
    // Game end states
    boolean gameOver = false;         // Game over state
    boolean levelComplete = false;    // Level completion state

    /**
     * Constructor - Initializes the Level 3 Canvas
     * @param display Display instance for screen management
     * @param app Reference to the main application
     */
    public Level3Canvas(Display display, CheetaRun app) {
        this.app = app;
        setFullScreenMode(true);  // Enable full screen mode
        // This store is built without the MIDlet reference, unlike the one in CheetaRun, but saves
        // progress to storage the same way.
        store = new RecordStorage();  // Initialize save/load system
    }

    /**
     * Called when the canvas is hidden (MIDP lifecycle)
     * Cleans up all resources and stops game loop
     */
    protected void hideNotify() {
        super.hideNotify();
        // Leaving the screen stops the one-shot sounds; background music keeps running unless the
        // caller stops type 2.
        app.stopAllSounds();  // Stop game sounds
        
        // Stop game loop
        running = false;
        visible = false;
        // Waits for the loop to end, so it neither meets the sprites nulled below nor runs
        // beside the thread of the next show.
        try {
            gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // Clear all image references to free memory
        background = null;
        backBanner = null;
        gameOverImage = null;
        levelCompleteImage = null;
        tigerSprite = null;
        arrowSprite = null;
        heart1Sprite = null;
        heart2Sprite = null;
        heart3Sprite = null;
        caveImage = null;
        arrowCutSprite = null;
        rockSprite = null;
        stoneSprite = null;
        topImage = null;
        topCheetaImage = null;
        topDenImage = null;
        gameThread = null;
        cheetahSprite = null;
    }

    /**
     * Called when the canvas becomes visible (MIDP lifecycle)
     * Initializes all game resources and starts the game loop
     */
    protected void showNotify() {
        super.showNotify();
        // These flags must be set before the thread starts, or run() would exit at once.
        running = true;
        visible = true;
        app.playSound(2);  // Start background music
        
        try {
            // Load background images
            background = Image.createImage("/bg.jpg");      // Main background
            topImage = Image.createImage("/top.png");       // Top screen decoration
            topDenImage = Image.createImage("/topden.png"); // Top den image
            topCheetaImage = Image.createImage("/topcheetha.png"); // Top cheetah
            
            // Load player sprites
            tigerSprite = new Sprite(Image.createImage("/tiger.png"), 60, 140); // Player character
            backBanner = Image.createImage("/back-bb.png"); // Exit button banner
            arrowSprite = new Sprite(Image.createImage("/arrrow.png"), 12, 70); // Obstacle arrow
            // An 8x7 frame gives the arrow a small hit area, so only the tip counts as a hit, not
            // the full 12x70 arrow.
            arrowCutSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7); // Arrow collision sprite
            
            // Load life hearts
            heart1Sprite = new Sprite(Image.createImage("/heart.png")); // First life
            heart2Sprite = new Sprite(Image.createImage("/heart.png")); // Second life
            heart3Sprite = new Sprite(Image.createImage("/heart.png")); // Third life
            
            // Load level completion elements
            caveImage = Image.createImage("/cave.png");     // Level completion area
            rockSprite = new Sprite(Image.createImage("/rock2.png"), 14, 38); // Rock obstacle
            stoneSprite = new Sprite(Image.createImage("/stonetop.png"), 10, 38); // Stone obstacle
            
            // Load game state images
            levelCompleteImage = Image.createImage("/lc.png");     // Level complete screen
            gameOverImage = Image.createImage("/game-over.png");   // Game over screen
            
            // Load cheetah sprite
            cheetahSprite = new Sprite(Image.createImage("/cheetasprit2.png"), 60, 140); // Cheetah sprite
            // Where paint puts them, so the loop's first hit test cannot race the first paint.
            cheetahSprite.setPosition(tigerX, tigerY);
            arrowCutSprite.setPosition(arrowX, arrowY);
            stoneSprite.setPosition(15, rockY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Start game loop thread
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Main rendering method for Level 3
     * Renders all game objects, backgrounds, obstacles, and UI elements
     */
    protected void paint(Graphics g) {
        // Drawing is skipped while hidden because hideNotify nulls the images.
        if (visible) {
            // ==================== BACKGROUND RENDERING ====================
            // Render infinite scrolling background (two copies for seamless scrolling)
            g.drawImage(background, bgX, bgY, Graphics.TOP | Graphics.LEFT);           // First background
            // The second copy sits 320 pixels below the first to fill the gap as bgY scrolls
            // toward minus the screen height.
            g.drawImage(background, bgX, bgY + 320, Graphics.TOP | Graphics.LEFT);     // Second background
            
            // ==================== TOP SCREEN RENDERING ====================
            // Render exit button banner
            g.drawImage(backBanner, 205, 285, Graphics.TOP | Graphics.LEFT);
            
            // Render top screen decorations
            g.drawImage(topImage, 180, 50, Graphics.TOP | Graphics.LEFT);           // Top background
            g.drawImage(topCheetaImage, 180, topCheetahY, Graphics.TOP | Graphics.LEFT); // Moving cheetah
            g.drawImage(topDenImage, 180, 260, Graphics.TOP | Graphics.LEFT);       // Den image
            
            // ==================== PLAYER RENDERING ====================
            // Render player characters (tiger and cheetah sprites)
            tigerSprite.setPosition(tigerX, tigerY);        // Set tiger position
            tigerSprite.paint(g);                           // Render tiger
            // Visibility is set after painting, so it only takes effect from the next frame on;
            // the hearts are not reset this way, so hidden hearts stay hidden.
            tigerSprite.setVisible(true);                   // Make tiger visible
            
            cheetahSprite.setPosition(tigerX, tigerY);      // Set cheetah position (same as tiger)
            cheetahSprite.paint(g);                         // Render cheetah
            cheetahSprite.setVisible(true);                 // Make cheetah visible
            
            // ==================== HEART RENDERING ====================
            // Set heart positions on the right side
            heart1Sprite.setPosition(210, 125);  // First life heart
            heart2Sprite.setPosition(210, 150);  // Second life heart
            heart3Sprite.setPosition(210, 175);  // Third life heart
            
            // Render life hearts
            heart1Sprite.paint(g);               // First life
            heart2Sprite.paint(g);               // Second life
            heart3Sprite.paint(g);               // Third life
            
            // ==================== LEVEL ELEMENTS RENDERING ====================
            // Render level completion area
            g.drawImage(caveImage, -5, caveY, Graphics.TOP | Graphics.LEFT);
            
            // ==================== OBSTACLE RENDERING ====================
            // Render arrow obstacle
            arrowSprite.setPosition(arrowX, arrowY);    // Set arrow position
            arrowSprite.paint(g);                       // Render arrow
            arrowSprite.setVisible(true);               // Make arrow visible
            
            // Render arrow collision detection sprite (over the arrow)
            arrowCutSprite.setPosition(arrowX, arrowY); // Set collision sprite position
            arrowCutSprite.paint(g);                    // Render collision sprite
            arrowCutSprite.setVisible(true);            // Make collision sprite visible
            
            // Render rock obstacle
            rockSprite.setPosition(rockX, rockY);       // Set rock position
            rockSprite.paint(g);                        // Render rock
            rockSprite.setVisible(true);                // Make rock visible
            
            // Render stone obstacle (synchronized with rock movement)
            stoneSprite.setPosition(15, rockY);         // Set stone position (same Y as rock)
            stoneSprite.paint(g);                       // Render stone
            stoneSprite.setVisible(true);               // Make stone visible
            
            // ==================== GAME STATE SCREENS ====================
            // Render game over screen if player died
            if (gameOver == true) {
                g.drawImage(gameOverImage, 45, 48, Graphics.TOP | Graphics.LEFT);
            }
            
            // Render level complete screen if player won
            if (levelComplete == true) {
                g.drawImage(levelCompleteImage, 45, 48, Graphics.TOP | Graphics.LEFT);
            }
        }
        
        // ==================== LEVEL DISPLAY ====================
        // Create and render level indicator text
        Image labelImage = Image.createImage(60, 20);
        Graphics labelGraphics = labelImage.getGraphics();
        labelGraphics.setColor(0x000000);  // Black text
        labelGraphics.drawString(" Level:3 ", 0, 0, Graphics.TOP | Graphics.LEFT);  // Display level number
        g.drawRegion(labelImage, 0, 0, 60, 20, Sprite.TRANS_ROT90, 220, 0, Graphics.TOP | Graphics.LEFT); // Render rotated at (220, 0)
    }

    /**
     * Touch input handler for player actions
     * Handles all touch interactions including jumping, navigation, and screen transitions
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        System.out.println(x + "  , " + y);  // Debug touch coordinates
        
        // Trigger jump action
        jumping = true;
        
        // Back button - return to level selection
        if (x >= 205 && x <= 240 && y >= 285 && y <= 320) {
            app.stopSound(2);         // Stop background music
            app.stopAllSounds();      // Stop other sounds
            app.showLevelSelect();    // Return to level selection screen
        }
        
        // Game over screen interaction - restart level
        if (gameOver == true) {
            if (x >= 40 && x <= 190 && y >= 45 && y <= 280) {
                app.stopAllSounds();           // Stop sounds
                // showLevelThree replaces this canvas, so clearing the flag afterward only affects
                // this old instance.
                app.showLevelThree();          // Restart Level 3
                gameOver = false;              // Reset game over flag
            }
        }
        
        // Level complete screen interaction - progress to next level
        if (levelComplete == true) {
            if (x >= 40 && x <= 190 && y >= 45 && y <= 280) {
                app.stopSound(2);             // Stop background music
                
                // Update max level if this is the highest level completed
                if (app.maxLevel < 4) {
                    app.maxLevel = 4;         // Unlock next level
                }
                
                // The raised maxLevel is saved, so a replay never lowers the progress that CheetaRun
                // reads as the max level.
                store.saveRecord(String.valueOf(app.maxLevel));        // Save progress to storage
                System.out.println(store.readLastRecord());  // Debug saved record
                app.showLevelSelect();        // Go to level selection
                // Sounds are stopped after the switch to level selection, and this canvas's own
                // hideNotify stops them as well.
                app.stopAllSounds();          // Stop sounds
                levelComplete = false;        // Reset level complete flag
            }
        }
    }

    /**
     * Main game loop - runs continuously while game is active
     * Handles background scrolling, obstacle movement, player sliding, and system updates
     * Includes vertical scrolling logic and looping obstacles
     */
    public void run() {
        while (running) {
            // ==================== ARROW OBSTACLE UPDATE ====================
            arrowY -= 9;  // Move arrow up (scroll upward)
            // The arrow comes back at Y 1000, far below the screen, which puts a gap of about 113
            // frames between arrows at 9 pixels per frame.
            if (arrowY <= -20) {
                arrowY = 1000;  // Reset arrow position when off-screen
            }
            
            // ==================== PLAYER SLIDING LOGIC ====================
            // Handle player sliding movement (like Level 2)
            if (sliding) {
                // Sliding moves the tiger down 5 pixels per frame toward the cave, which has
                // stopped scrolling.
                tigerY += 5;  // Move tiger down during sliding
                if (frameCount % 9 == 0) {
                    tigerSprite.nextFrame();  // Animate tiger sliding
                    cheetahSprite.nextFrame(); // Animate cheetah
                }
            }
            
            // ==================== SCROLLING LOGIC ====================
            if (scrolling) {
                // Starting at 4300, the cave reaches the 250-280 band after about 810 frames at 5
                // pixels each.
                caveY -= 5;   // Move level completion area up
                rockY -= 5;   // Move rock obstacle up (vertical scrolling)
                if (rockY <= -20) {
                    rockY = 800;  // Reset rock position below the screen when off-screen
                }
                
                // Update background scrolling
                bgY -= 7;     // Move main background up
                // The wrap is set by the screen height, while the second background copy is placed
                // 320 pixels down; they match only on a 320-pixel-high screen.
                if (bgY <= -getHeight()) {
                    bgY = 0;  // Reset background position when full screen scrolled
                }
            }
            
            // Update game state and repaint
            updateFrame();
            repaint();
            
            // Control game speed
            try {
                // At 20 ms per frame plus the work in each frame, the loop runs at just under 50
                // updates per second.
                Thread.sleep(20);  // 20ms delay per frame
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates game state, handles collisions, player actions, and scrolling
     * This is the main game logic update method that runs every frame
     */
    public void updateFrame() {
        // ==================== TOP SCREEN CHEETAH MOVEMENT ====================
        // Move cheetah down the top screen based on cave position
        if (caveY >= 3970 && caveY <= 4300) {
            topCheetahY += 2;
            // The += 2 above is overwritten at once, so the marker stays at 20 in this band.
            topCheetahY = 20;  // Start position
        }
        if (caveY >= 3640 && caveY <= 3970) {
            topCheetahY = 40;  // Move down
        }
        if (caveY >= 3310 && caveY <= 3640) {
            topCheetahY = 60;  // Move down
        }
        if (caveY >= 2980 && caveY <= 3310) {
            topCheetahY = 80;  // Move down
        }
        if (caveY >= 2650 && caveY <= 2980) {
            topCheetahY = 100; // Move down
        }
        if (caveY >= 2320 && caveY <= 2650) {
            topCheetahY = 120; // Move down
        }
        if (caveY >= 1990 && caveY <= 2320) {
            topCheetahY = 140; // Move down
        }
        if (caveY >= 1660 && caveY <= 1990) {
            topCheetahY = 160; // Move down
        }
        if (caveY >= 1330 && caveY <= 1660) {
            topCheetahY = 180; // Move down
        }
        if (caveY >= 1000 && caveY <= 1330) {
            topCheetahY = 200; // Move down
        }
        if (caveY >= 670 && caveY <= 1000) {
            topCheetahY = 220; // Move down
        }
        if (caveY >= 340 && caveY <= 670) {
            topCheetahY = 225; // Move down
        }
        if (caveY >= 260 && caveY <= 340) {
            topCheetahY = 230; // Final position
        }
        
        // ==================== PLAYER ANIMATION ====================
        // Animate tiger sprite running cycle while not jumping
        if (frameCount % 5 == 0 && !jumping) {
            tigerSprite.nextFrame();  // Next animation frame
            cheetahSprite.nextFrame(); // Animate cheetah
        }
        frameCount++;
        
        // ==================== JUMP MECHANICS ====================
        // Handle jumping action (when user taps screen)
        if (jumping) {
            tigerSprite.setFrame(3);  // Use jumping animation frame
            cheetahSprite.setFrame(3); // Set cheetah to jumping frame
            tigerX += 5;  // Move tiger forward
            // At 5 pixels per frame from -5, the jump reaches 70 after 15 frames, and the return
            // takes another 15.
            if (tigerX >= 70) {
                jumping = false;  // Stop jumping
                returning = true;  // Start returning to normal position
            }
        }
        
        // ==================== RETURN MECHANICS ====================
        // Handle returning to normal position after jump
        if (returning) {
            tigerSprite.setFrame(3);  // Keep jumping animation frame
            cheetahSprite.setFrame(3); // Keep cheetah in jumping frame
            tigerX -= 5;  // Move tiger backward
            if (tigerX <= -5) {
                returning = false;  // Stop returning
                System.out.println("e777777777777777");  // Debug message
            }
            // Clearing jumping here means a tap during the return is dropped until the tiger is
            // back at -5.
            jumping = false;  // Ensure jumping is stopped
        }
        
        // ==================== COLLISION DETECTION ====================
        // Check collision between cheetah sprite and arrow collision sprite
        if (cheetahSprite.collidesWith(arrowCutSprite, true)) {
            app.stopSound(4);  // Stop previous collision sound
            app.playSound(4);  // Play collision sound
            // The arrow is moved away at once, so a single contact counts only one hit.
            arrowY = 1000;     // Reset arrow position
            hitFlag = true;    // Set hit flag
            // This condition is always true, since hitFlag was set on the line above.
            if (hitFlag == true) {
                hitCount = hitCount + 1;  // Increment hit count
            }
            hitFlag = false;   // Reset hit flag
        }
        
        // Check collision between cheetah sprite and stone sprite
        if (cheetahSprite.collidesWith(stoneSprite, true)) {
            app.stopSound(4);  // Stop previous collision sound
            app.playSound(4);  // Play collision sound
            rockY = 800;       // Reset stone position (same as rock)
            hitFlag = true;    // Set hit flag
            if (hitFlag == true) {
                hitCount = hitCount + 1;  // Increment hit count
            }
            hitFlag = false;   // Reset hit flag
        }
        
        // ==================== HEART LOGIC ====================
        // One heart is lost per hit
        if (hitCount >= 1) {
            heart1Lost = true;  // Lose first heart
        }
        if (hitCount >= 2) {
            heart2Lost = true;  // Lose second heart
        }
        if (hitCount >= 3) {
            heart3Lost = true;  // Lose third heart
        }
        
        // Hide hearts when lost
        if (heart1Lost == true) {
            heart1Sprite.setVisible(false);
            heart1Lost = false;
        }
        if (heart2Lost == true) {
            heart2Sprite.setVisible(false);
            heart2Lost = false;
        }
        // Only the third hit ends the game; the loop then stops after this frame, and the screen
        // is not repainted by run() again.
        if (heart3Lost == true) {
            app.stopSound(5);  // Stop any existing game over sound
            app.playSound(5);  // Play game over sound
            heart3Sprite.setVisible(false);
            gameOver = true;   // Set game over state
            running = false;   // Stop game loop
            System.out.println("GameOver");
        }
        
        // ==================== LEVEL COMPLETION LOGIC ====================
        // Stop scrolling and start sliding when the cave approaches
        if (caveY >= 250 && caveY <= 280) {
            scrolling = false;    // Stop scrolling
            sliding = true;       // Start sliding
        }
        
        // Check collision with level completion area (cave)
        if (cheetahSprite.collidesWith(caveImage, caveX, caveY, true) == true) {
            app.stopSound(2);  // Stop background music
            app.stopSound(3);  // Stop any existing level complete sound
            app.playSound(3);  // Play level complete sound
            levelComplete = true;  // Set level complete state
            running = false;       // Stop game loop
            System.out.println("JORDANNNNNNNNNNNNNNN");
        }
    }
}
