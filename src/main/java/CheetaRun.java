import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * CheetaRun - Main MIDlet Class for Cheetah Run Game
 * 
 * Main entry point of the game. It manages screen navigation,
 * sound playback, level progression tracking and the saved
 * sound preference.
 */
public class CheetaRun extends MIDlet {

    // ==================== SCREEN/CANVAS REFERENCES ====================
    // Menu and navigation screens
    public SplashCanvas splashCanvas;      // Splash image sequence
    public InfoScreen infoScreen;          // Info screen
    public SoundMenuScreen soundMenuScreen; // Sound settings screen
    public AboutScreen aboutScreen;        // About screen
    
    // Game screens
    public SplashScreen splashScreen;      // First screen shown on start
    public MenuCanvas menuCanvas;          // Main menu screen
    public LevelSelectScreen levelSelectScreen; // Level selection screen
    public LevelOneCanvas level1Canvas;    // Level 1
    public Level2Canvas level2Canvas;      // Level 2
    public Level3Canvas level3Canvas;      // Level 3
    public LevelFourCanvas level4Canvas;   // Level 4
    public GameScreen level5Canvas;        // Level 5
    public GameCanvas level6Canvas;        // Level 6
    
    // Data management
    public RecordStorage saveStore;        // Handles save/load operations
    
    // Game state variables
    int currentLevel = 0;                  // Level currently being played
    int maxLevel = 1;                      // Highest level unlocked
    public boolean soundEnabled = true;    // Global sound enable/disable flag
    
    // Level unlock status
    boolean[] levelUnlocked = new boolean[10];
    
    // ==================== SOUND MANAGEMENT ====================
    public Display display;                // MIDP Display instance
    
    // Sound players for different game states
    private Player welcomePlayer;          // Welcome/intro music
    private Player collisionPlayer;        // Collision sound effect
    private Player gameOverPlayer;         // Game over sound
    private Player levelCompPlayer;        // Level completion sound
    public Player musicPlayer;             // Background music during gameplay

    /**
     * Constructor - Initializes the game application
     * Loads the sound preference and creates the screen instances
     */
    public CheetaRun() {
        // Create record storage bound to this MIDlet
        saveStore = new RecordStorage(this);
        
        // Load saved sound preference from record store
        try {
            // Only the first record is read here as the sound setting, while startApp reads the
            // last record as the unlocked level, so record order matters to both.
            // A missing or non-numeric record throws here and falls to the catch, leaving
            // soundEnabled at its default of true.
            int sound = Integer.parseInt(saveStore.readFirstRecord());
            System.out.println(sound);
            
            // Set sound enabled/disabled based on saved preference
            if (sound == 1) {
                // Any stored value other than 1 or 0 leaves the sound setting unchanged.
                setSoundEnabled(true);
                System.out.println("true");
            }
            if (sound == 0) {
                setSoundEnabled(false);
                System.out.println("false");
            }
        } catch (Exception ex) {
            System.out.println("intttttttttttttttttttttt");
        }
        
        // Get display instance for screen management
        this.display = Display.getDisplay(this);
        
        // Initialize screen/canvas objects
        splashScreen = new SplashScreen(display, this);
        splashCanvas = new SplashCanvas(display, this);
        soundMenuScreen = new SoundMenuScreen(display, this);
        infoScreen = new InfoScreen(display, this);
        aboutScreen = new AboutScreen(display, this);
    }

    /**
     * MIDlet lifecycle method - Called when application starts
     * Loads maximum level from save data and shows the initial screen
     */
    protected void startApp() {
        // The current level is reset on every start or resume, before the saved max level is read.
        this.currentLevel = 1;
        
        // Load maximum unlocked level from record storage
        try {
            // The last record holds the highest unlocked level, written as a decimal string such
            // as "4" when a level is completed.
            // A saved value is taken as it stands, so a stored "3" sets maxLevel to 3 even if it
            // was higher before this call.
            maxLevel = Integer.parseInt(saveStore.readLastRecord());
        } catch (Exception ex) {
            // If no valid record exists, maxLevel keeps its value
        }
        
        // Show the initial screen
        display.setCurrent(splashScreen);
    }

    /**
     * MIDlet lifecycle method - Called when application is destroyed
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // notifyDestroyed tells the platform the MIDlet has finished; nothing else is released
        // here.
        notifyDestroyed(); // Notify the application management system
    }

    /**
     * MIDlet lifecycle method - Called when application is paused
     */
    protected void pauseApp() {
    }

    // ==================== SOUND MANAGEMENT METHODS ====================
    
    /**
     * Plays sound effects based on the specified sound type
     * Uses lazy loading - sounds are loaded only when first played
     * 
     * Sound Types:
     * 1 = Welcome/Menu music (looping)
     * 2 = Background music during gameplay (looping)
     * 3 = Level completion sound (one-time)
     * 4 = Collision sound effect (one-time)
     * 5 = Game over sound (one-time)
     * 
     * @param soundType The type of sound to play (1-5)
     */
    public void playSound(int soundType) {
        try {
            // Only play sounds if sound is enabled globally
            if (soundEnabled) {
                switch (soundType) {
                    case 1: // Welcome music - looping background menu music
                        // The welcome player is created once and reused until stopSound(1) clears
                        // it.
                        if (welcomePlayer == null) {
                            welcomePlayer = Manager.createPlayer(
                                    new DataInputStream(getClass().getResourceAsStream("/sound/welcome.mid")),
                                    "audio/midi");
                        }
                        // Only start if not already playing
                        if (welcomePlayer.getState() != Player.STARTED) {
                            // A loop count of -1 repeats the clip until the player is stopped.
                            welcomePlayer.setLoopCount(-1); // Infinite loop
                            welcomePlayer.prefetch();
                            welcomePlayer.realize();
                            welcomePlayer.start();
                        }
                        break;
                        
                    case 2: // Background music during gameplay - looping
                        // For types 2 to 5 the player is started only when first created; a later
                        // call does nothing until stopSound sets it back to null.
                        if (musicPlayer == null) {
                            musicPlayer = Manager.createPlayer(
                                    new DataInputStream(getClass().getResourceAsStream("/sound/welcome1.mid")),
                                    "audio/midi");
                            musicPlayer.setLoopCount(-1); // Infinite loop
                            musicPlayer.prefetch();
                            musicPlayer.realize();
                            musicPlayer.start();
                        }
                        break;
                        
                    case 3: // Level completion sound - one-time play
                        // A one-shot sound plays again only if stopSound(3) ran first, which is
                        // why callers stop before they play.
                        if (levelCompPlayer == null) {
                            levelCompPlayer = Manager.createPlayer(
                                    new DataInputStream(getClass().getResourceAsStream("/sound/levelcomp.mid")),
                                    "audio/midi");
                            levelCompPlayer.prefetch();
                            levelCompPlayer.realize();
                            levelCompPlayer.start();
                        }
                        break;
                        
                    case 4: // Collision sound effect - one-time play
                        // This is the only WAV clip; the others are MIDI, so the content type has
                        // to match each file.
                        if (collisionPlayer == null) {
                            collisionPlayer = Manager.createPlayer(
                                    new DataInputStream(getClass().getResourceAsStream("/sound/collision.wav")),
                                    "audio/wav");
                            collisionPlayer.prefetch();
                            collisionPlayer.realize();
                            collisionPlayer.start();
                        }
                        break;
                        
                    case 5: // Game over sound - one-time play
                        if (gameOverPlayer == null) {
                            gameOverPlayer = Manager.createPlayer(
                                    new DataInputStream(getClass().getResourceAsStream("/sound/gameover.mid")),
                                    "audio/midi");
                            gameOverPlayer.prefetch();
                            gameOverPlayer.realize();
                            gameOverPlayer.start();
                        }
                        break;
                        
                }
            }
        } catch (Exception ex) {
            // Log audio errors instead of crashing the game
            System.out.println("AAAAAAAA");
        }
    }

    /**
     * Stops and releases sound resources for the specified sound type
     * Properly cleans up Player objects to free memory
     * 
     * @param soundType The type of sound to stop (1-5)
     */
    public void stopSound(int soundType) {
        try {
            switch (soundType) {
                // Each case stops, frees and closes its player, then sets it to null so the next
                // playSound builds a new one.
                case 1: // Stop welcome music
                    if (welcomePlayer != null) {
                        welcomePlayer.stop();
                        welcomePlayer.deallocate();
                        welcomePlayer.close();
                        // Setting the field to null is what lets the matching playSound case
                        // create and start the sound again.
                        welcomePlayer = null;
                        System.gc(); // Suggest garbage collection
                    }
                    break;
                    
                case 2: // Stop background music
                    if (musicPlayer != null) {
                        musicPlayer.stop();
                        musicPlayer.deallocate();
                        musicPlayer.close();
                        musicPlayer = null;
                        System.gc(); // Suggest garbage collection
                    }
                    break;
                    
                case 3: // Stop level completion sound
                    if (levelCompPlayer != null) {
                        levelCompPlayer.stop();
                        levelCompPlayer.deallocate();
                        levelCompPlayer.close();
                        levelCompPlayer = null;
                        System.gc(); // Suggest garbage collection
                    }
                    break;
                    
                case 4: // Stop collision sound
                    if (collisionPlayer != null) {
                        collisionPlayer.stop();
                        collisionPlayer.deallocate();
                        collisionPlayer.close();
                        collisionPlayer = null;
                        System.gc(); // Suggest garbage collection
                    }
                    break;
                    
                case 5: // Stop game over sound
                    if (gameOverPlayer != null) {
                        gameOverPlayer.stop();
                        gameOverPlayer.deallocate();
                        gameOverPlayer.close();
                        gameOverPlayer = null;
                        System.gc(); // Suggest garbage collection
                    }
                    break;
                    
            }
        } catch (Exception ex) {
            // Silently handle errors when stopping audio
        }
    }

    // ==================== SCREEN NAVIGATION METHODS ====================

    /**
     * Shows the splash image sequence
     * Creates new instance if splashCanvas is null
     */
    public void showSplash() {
        // Create new splash screen if it doesn't exist
        if (splashCanvas == null) {
            splashCanvas = new SplashCanvas(display, this);
        }
        splashCanvas.setFullScreenMode(true);
        display.setCurrent(splashCanvas);
    }

    /**
     * Shows a freshly created main menu screen
     */
    public void showMenu() {
        // A new screen is built on each call, so no state carries over from the last visit.
        menuCanvas = new MenuCanvas(display, this);
        menuCanvas.setFullScreenMode(true);
        display.setCurrent(menuCanvas);
    }

    /**
     * Shows the level selection screen
     */
    public void showLevelSelect() {
        // This shows the level selection screen; both levels call it from the back button and
        // after a level is completed.
        levelSelectScreen = new LevelSelectScreen(display, this);
        levelSelectScreen.setFullScreenMode(true);
        display.setCurrent(levelSelectScreen);
    }

    /**
     * Starts Level 1
     * Creates a new instance each time
     */
    public void showLevelOne() {
        this.currentLevel = 1;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        
        // A failure while building level 1 is ignored and the current screen stays shown.
        try {
            level1Canvas = new LevelOneCanvas(display, this);
            level1Canvas.setFullScreenMode(true);
            display.setCurrent(level1Canvas);
        } catch (Exception ex) {
        }
    }

    /**
     * Starts Level 2
     * Always creates new instance to reset level state
     */
    public void showLevelTwo() {
        // The old canvas is dropped before a new one is built, so a restart always begins with
        // fresh positions, hits and flags.
        level2Canvas = null;
        level2Canvas = new Level2Canvas(display, this);
        this.currentLevel = 2;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        level2Canvas.setFullScreenMode(true);
        display.setCurrent(level2Canvas);
    }

    /**
     * Starts Level 3
     * Always creates new instance to reset level state
     */
    public void showLevelThree() {
        level3Canvas = null;
        level3Canvas = new Level3Canvas(display, this);
        this.currentLevel = 3;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        level3Canvas.setFullScreenMode(true);
        display.setCurrent(level3Canvas);
    }

    /**
     * Starts Level 4
     * Always creates new instance to reset level state
     */
    public void showLevelFour() {
        level4Canvas = null;
        level4Canvas = new LevelFourCanvas(display, this);
        this.currentLevel = 4;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        level4Canvas.setFullScreenMode(true);
        display.setCurrent(level4Canvas);
    }

    /**
     * Starts Level 5
     * Always creates new instance to reset level state
     */
    public void showLevelFive() {
        level5Canvas = null;
        level5Canvas = new GameScreen(display, this);
        this.currentLevel = 5;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        level5Canvas.setFullScreenMode(true);
        display.setCurrent(level5Canvas);
    }

    /**
     * Starts Level 6
     * Always creates new instance to reset level state
     */
    public void showLevelSix() {
        level6Canvas = null;
        level6Canvas = new GameCanvas(display, this);
        this.currentLevel = 6;
        // Update max level if current level is higher
        if (this.maxLevel < this.currentLevel) {
            this.maxLevel = this.currentLevel;
        }
        level6Canvas.setFullScreenMode(true);
        display.setCurrent(level6Canvas);
    }

    /**
     * Shows the info screen
     */
    public void showInfoScreen() {
        // The info, sound and about screens built in the constructor are replaced here by new
        // instances on each visit.
        infoScreen = new InfoScreen(display, this);
        infoScreen.setFullScreenMode(true);
        display.setCurrent(infoScreen);
    }

    /**
     * Shows the sound settings screen
     */
    public void showSoundMenu() {
        soundMenuScreen = new SoundMenuScreen(display, this);
        soundMenuScreen.setFullScreenMode(true);
        display.setCurrent(soundMenuScreen);
    }

    /**
     * Shows the about screen
     */
    public void showAboutScreen() {
        aboutScreen = new AboutScreen(display, this);
        aboutScreen.setFullScreenMode(true);
        display.setCurrent(aboutScreen);
    }

    // ==================== UTILITY METHODS ====================
    
    /**
     * Checks if sound is currently enabled for the game
     * @return true if sound is enabled, false otherwise
     */
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * Sets the sound enabled state
     * This affects all future sound playback attempts
     * @param soundEnabled true to enable sound, false to disable
     */
    public void setSoundEnabled(boolean soundEnabled) {
        // This changes only the in-memory flag; the stored preference is not written here.
        this.soundEnabled = soundEnabled;
    }

    /**
     * Stops the welcome, level completion, collision and game over sounds
     */
    public void stopAllSounds() {
        // Sound type 2 (background music) is not stopped here
        stopSound(1); // Welcome music
        stopSound(3); // Level completion
        stopSound(4); // Collision
        stopSound(5); // Game over
        // Type 6 matches no case in stopSound, so this call does nothing.
        stopSound(6); // No player for this type
    }
}
