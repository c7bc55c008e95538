import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Level2Canvas - Second level of the Cheetah Run game
 * 
 * Features:
 * - Scrolling background and top screen
 * - Player character (tiger) with jump animation
 * - Obstacle system (arrows)
 * - Collision detection with obstacles
 * - Heart-based lives system (3 lives)
 * - Level completion and game over states
 * - Touch input for jumping
 * - Infinite scrolling mechanics
 */
public class Level2Canvas extends Canvas implements Runnable {
    
    // ==================== GAME STATE VARIABLES ====================
    CheetaRun app;                    // Reference to main application
    Thread gameThread;                // Game loop thread
    RecordStorage store;              // Save/load functionality
    
    // ==================== IMAGE RESOURCES ====================
    Image background = null;          // Scrolling background
    Image backBanner = null;          // Exit button banner
    Image gameOverImage = null;       // Game over screen
    Image levelCompleteImage = null;  // Level complete screen
    
    // ==================== SPRITE COMPONENTS ====================
    Sprite tigerSprite = null;        // Player character (tiger sprite)
    Sprite heart1Sprite = null;       // First life heart
    Sprite heart2Sprite = null;       // Second life heart
    Sprite heart3Sprite = null;       // Third life heart
    Image caveImage = null;           // Level completion area (cave)
    Image topImage = null;            // Top screen area
    Image topCheetahImage = null;     // Cheetah in top screen
    Image topDenImage = null;         // Den image in top screen
    Sprite arrowCutSprite = null;     // Arrow collision sprite
    Sprite arrowSprite = null;        // Obstacle sprite (arrow)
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
    /**
     * The arrow starts at 1000 but later comes back at 450, so after the first pass arrows come
     * more often.
     */
    int arrowY = 1000;                // Arrow Y position (vertical scrolling)
    
    // Level completion area position
    int caveY = 4000;                 // Cave Y position (starts off-screen)
    int caveX = -5;                   // Cave X position
    
    // Top screen position
    int topCheetahY = 20;             // Top cheetah Y position (shows level progress)
    
    // ==================== GAME FLOW VARIABLES ====================
    int hitCount = 0;                 // Number of times player has been hit
    int frameCount;                   // Animation frame counter
    
    // Screen and movement state flags
    boolean running = false;          // Game loop running state
    boolean visible = false;          // Canvas visibility state
    boolean scrolling = true;         // Background scrolling state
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
     * Constructor - Initializes the Level 2 Canvas
     * @param display Display instance for screen management
     * @param app Reference to the main application
     */
    public Level2Canvas(Display display, CheetaRun app) {
        this.app = app;
        setFullScreenMode(true);  // Enable full screen mode
        // This store is built without the MIDlet reference, and it writes the same progress
        // records that CheetaRun reads.
        store = new RecordStorage();  // Initialize save/load system
    }

    /**
     * Called when the canvas is hidden (MIDP lifecycle)
     * Cleans up all resources and stops game loop
     */
    protected void hideNotify() {
        super.hideNotify();
        // Background music is not stopped here; the back button and level complete code call
        // stopSound(2) on their own.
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
        topImage = null;
        topCheetahImage = null;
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
        // The loop flags are set before the thread starts so run() enters its loop.
        running = true;
        visible = true;
        app.playSound(2);  // Start background music
        
        try {
            // Load background images
            background = Image.createImage("/bg.jpg");      // Main background
            topImage = Image.createImage("/top.png");       // Top screen decoration
            topDenImage = Image.createImage("/topden.png"); // Top den image
            topCheetahImage = Image.createImage("/topcheetha.png"); // Top cheetah
            
            // Load player sprites
            tigerSprite = new Sprite(Image.createImage("/tiger.png"), 60, 140); // Player character
            backBanner = Image.createImage("/back-bb.png"); // Exit button banner
            arrowSprite = new Sprite(Image.createImage("/arrrow.png"), 12, 70); // Obstacle arrow
            // The small 8x7 frame keeps the hit area to the arrow tip.
            arrowCutSprite = new Sprite(Image.createImage("/arrrowcut.png"), 8, 7); // Arrow collision sprite
            
            // Load life hearts
            heart1Sprite = new Sprite(Image.createImage("/heart.png")); // First life
            heart2Sprite = new Sprite(Image.createImage("/heart.png")); // Second life
            heart3Sprite = new Sprite(Image.createImage("/heart.png")); // Third life
            
            // Load level completion elements
            caveImage = Image.createImage("/cave.png");     // Level completion area
            levelCompleteImage = Image.createImage("/lc.png");     // Level complete screen
            gameOverImage = Image.createImage("/game-over.png");   // Game over screen
            
            // Load cheetah sprite
            cheetahSprite = new Sprite(Image.createImage("/cheetasprit2.png"), 60, 140); // Cheetah sprite
            // Where paint puts them, so the loop's first hit test cannot race the first paint.
            cheetahSprite.setPosition(tigerX, tigerY);
            arrowCutSprite.setPosition(arrowX, arrowY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Start game loop thread
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Main rendering method for Level 2
     * Renders all game objects, backgrounds, obstacles, and UI elements
     */
    protected void paint(Graphics g) {
        if (visible) {
            // ==================== BACKGROUND RENDERING ====================
            // Render infinite scrolling background (two copies for seamless scrolling)
            g.drawImage(background, bgX, bgY, Graphics.TOP | Graphics.LEFT);           // First background
            // The second copy 320 pixels below fills the space the first leaves as it scrolls up.
            g.drawImage(background, bgX, bgY + 320, Graphics.TOP | Graphics.LEFT);     // Second background
            
            // ==================== TOP SCREEN RENDERING ====================
            // Render exit button banner
            g.drawImage(backBanner, 205, 285, Graphics.TOP | Graphics.LEFT);
            
            // Render top screen decorations
            g.drawImage(topImage, 180, 50, Graphics.TOP | Graphics.LEFT);           // Top background
            g.drawImage(topCheetahImage, 180, topCheetahY, Graphics.TOP | Graphics.LEFT); // Moving cheetah
            g.drawImage(topDenImage, 180, 260, Graphics.TOP | Graphics.LEFT);       // Den image
            
            // ==================== PLAYER RENDERING ====================
            // Render player characters (tiger and cheetah sprites)
            tigerSprite.setPosition(tigerX, tigerY);        // Set tiger position
            tigerSprite.paint(g);                           // Render tiger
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
            // Render main arrow obstacle
            arrowSprite.setPosition(arrowX, arrowY);    // Set arrow position
            arrowSprite.paint(g);                       // Render arrow
            arrowSprite.setVisible(true);               // Make arrow visible
            
            // Render arrow collision detection sprite
            arrowCutSprite.setPosition(arrowX, arrowY); // Set collision sprite position
            arrowCutSprite.paint(g);                    // Render collision sprite
            arrowCutSprite.setVisible(true);            // Make collision sprite visible
            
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
        labelGraphics.drawString(" Level:2 ", 0, 0, Graphics.TOP | Graphics.LEFT);  // Display level number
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
                // A restart builds a new Level2Canvas; the flag is reset only on this one.
                app.showLevelTwo();            // Restart Level 2
                gameOver = false;              // Reset game over flag
            }
        }
        
        // Level complete screen interaction - progress to next level
        if (levelComplete == true) {
            if (x >= 40 && x <= 190 && y >= 45 && y <= 280) {
                app.stopSound(2);             // Stop background music
                
                // Update max level if this is the highest level completed
                if (app.maxLevel < 3) {
                    app.maxLevel = 3;         // Unlock next level
                }
                
                // The raised maxLevel is saved, so a replay never lowers the progress that startApp
                // reads.
                store.saveRecord(String.valueOf(app.maxLevel));        // Save progress to storage
                System.out.println(store.readLastRecord());  // Debug saved record
                app.showLevelSelect();        // Go to level selection
                app.stopAllSounds();          // Stop sounds
                levelComplete = false;        // Reset level complete flag
            }
        }
    }

    /**
     * Main game loop - runs continuously while game is active
     * Handles background scrolling, obstacle movement, player sliding, and system updates
     * Includes vertical scrolling logic and obstacle spawning
     */
    public void run() {
        while (running) {
            // ==================== VERTICAL SCROLLING LOGIC ====================
            // Handle vertical scrolling (background and cave move up)
            if (scrolling) {
                caveY -= 5;   // Move level completion area up
                
                // Update background scrolling
                bgY -= 7;     // Move background up
                // The wrap uses the screen height while the second copy sits 320 pixels down, so
                // the two agree only at a height of 320.
                if (bgY <= -getHeight()) {
                    bgY = 0;  // Reset background position
                }
            }
            
            // Update arrow obstacle position
            arrowY -= 9;      // Move arrow up
            if (arrowY <= -20) {
                // At 9 pixels per frame, a reset to 450 brings the arrow back about every 52
                // frames.
                arrowY = 450;  // Reset arrow position when off-screen
            }
            
            // ==================== PLAYER SLIDING LOGIC ====================
            // Handle player sliding movement (when near level completion)
            if (sliding) {
                // Sliding moves 7 pixels per frame here, faster than the 5 used on level 3.
                tigerY += 7;                           // Move tiger down during sliding
                if (frameCount % 9 == 0) {
                    tigerSprite.nextFrame();      // Animate tiger sliding
                    cheetahSprite.nextFrame();    // Animate cheetah
                }
            }
            
            // Update game state and repaint
            updateFrame();
            repaint();
            
            // Control game speed
            try {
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
        if (caveY >= 3690 && caveY <= 4000) {
            topCheetahY += 2;
            // This overwrites the += 2 on the line before it, so the marker stays at 20.
            topCheetahY = 20;  // Start position
        }
        if (caveY >= 3380 && caveY <= 3690) {
            topCheetahY = 40;  // Move down
        }
        if (caveY >= 3070 && caveY <= 3380) {
            topCheetahY = 60;  // Move down
        }
        if (caveY >= 2760 && caveY <= 3070) {
            topCheetahY = 80;  // Move down
        }
        if (caveY >= 2450 && caveY <= 2760) {
            topCheetahY = 100; // Move down
        }
        if (caveY >= 2140 && caveY <= 2450) {
            topCheetahY = 120; // Move down
        }
        if (caveY >= 1830 && caveY <= 2140) {
            topCheetahY = 140; // Move down
        }
        if (caveY >= 1520 && caveY <= 1830) {
            topCheetahY = 160; // Move down
        }
        if (caveY >= 1210 && caveY <= 1520) {
            topCheetahY = 180; // Move down
        }
        if (caveY >= 900 && caveY <= 1210) {
            topCheetahY = 200; // Move down
        }
        if (caveY >= 590 && caveY <= 900) {
            topCheetahY = 220; // Move down
        }
        if (caveY >= 300 && caveY <= 590) {
            topCheetahY = 225; // Move down
        }
        if (caveY >= 260 && caveY <= 300) {
            topCheetahY = 230; // Final position
        }
        
        // ==================== PLAYER ANIMATION ====================
        // Animate tiger sprite running cycle while not jumping
        if (frameCount % 5 == 0 && jumping == false) {
            tigerSprite.nextFrame();  // Next animation frame
            cheetahSprite.nextFrame(); // Animate cheetah
        }
        frameCount++;
        
        // ==================== JUMP MECHANICS ====================
        // Handle jumping action (when user taps screen)
        if (jumping == true) {
            tigerSprite.setFrame(3);  // Use jumping animation frame
            cheetahSprite.setFrame(3); // Set cheetah to jumping frame
            tigerX += 6;  // Move tiger forward
            // At 6 pixels per frame from -5, the tiger reaches 70 after 13 frames, at 73; the
            // return takes 13 frames, back to -5.
            if (tigerX >= 70) {
                jumping = false;  // Stop jumping
                returning = true;  // Start returning to normal position
            }
        }
        
        // ==================== RETURN MECHANICS ====================
        // Handle returning to normal position after jump
        if (returning == true) {
            tigerSprite.setFrame(3);  // Keep jumping animation frame
            cheetahSprite.setFrame(3); // Keep cheetah in jumping frame
            tigerX -= 6;  // Move tiger backward
            if (tigerX <= -5) {
                returning = false;  // Stop returning
                System.out.println("e777777777777777");  // Debug message
            }
            // Clearing jumping here drops taps made during the return.
            jumping = false;  // Ensure jumping is stopped
        }
        
        // ==================== COLLISION DETECTION ====================
        // Check collision between cheetah sprite and arrow collision sprite
        if (cheetahSprite.collidesWith(arrowCutSprite, true) == true) {
            app.stopSound(4);  // Stop previous collision sound
            app.playSound(4);  // Play collision sound
            // The arrow is moved off at once, so one contact counts as one hit.
            arrowY = 450;      // Reset arrow position
            hitFlag = true;    // Set hit flag
            // This condition is always true, since hitFlag was set on the line above.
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
        // The third hit ends the game; the loop then stops after this frame.
        if (heart3Lost == true) {
            app.stopSound(5);  // Stop any existing game over sound
            app.playSound(5);  // Play game over sound
            heart3Sprite.setVisible(false);
            gameOver = true;   // Set game over state
            running = false;   // Stop game loop
            System.out.println("GameOver");
        }
        
        // ==================== LEVEL COMPLETION LOGIC ====================
        // Check if player should start sliding (when cave approaches)
        if (caveY >= 250 && caveY <= 280) {
            scrolling = false;  // Stop scrolling
            sliding = true;     // Start sliding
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
