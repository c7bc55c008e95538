import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 2 to 8 and the rules they rest on, tapped through the real MIDlet in MicroEmulator.
 */
public class CheetaRunTest {

	/**
	 * Started once for the whole class; every test shares this MIDlet and whatever screen the last
	 * test left.
	 */
	static CheetaRun midlet;

	@BeforeClass
	public static void start() {
		midlet = Emulator.start();
		// The splash screen's timer shows the splash images after a second; wait for it to pass.
		Emulator.waitFor(SplashCanvas.class);
	}

	static MenuCanvas menu() {
		midlet.showMenu();
		return Emulator.waitFor(MenuCanvas.class);
	}

	@Test
	public void newGameOpensTheLevelSelect() {
		menu().pointerPressed(210, 200);
		Emulator.waitFor(LevelSelectScreen.class);
	}

	@Test
	public void soundMenuSetsTheFlagThatEveryPlayerObeys() {
		midlet.stopSound(2);
		tapInSoundMenu(135); // Off
		assertFalse(midlet.isSoundEnabled());
		midlet.showLevelOne();
		Canvas level = started(LevelOneCanvas.class, null);
		// With sound off, starting a level creates no music player.
		assertNull(midlet.musicPlayer);
		leave(level);

		tapInSoundMenu(170); // On
		assertTrue(midlet.isSoundEnabled());
		midlet.showLevelOne();
		started(LevelOneCanvas.class, null);
		assertNotNull(midlet.musicPlayer);

		// The sound-on flag stays as the previous tap left it.
		tapInSoundMenu(210); // the Sound button only returns
		assertTrue(midlet.isSoundEnabled());
	}

	private static void tapInSoundMenu(int x) {
		MenuCanvas menu = menu();
		menu.pointerPressed(170, 200);
		Emulator.waitFor(SoundMenuScreen.class).pointerPressed(x, 200);
		// Returning builds a new menu, so this waits for a menu other than the one that opened the
		// sound menu.
		Emulator.waitFor(MenuCanvas.class, menu);
	}

	@Test
	public void infoShowsUntilATap() {
		MenuCanvas menu = menu();
		menu.pointerPressed(135, 200);
		Emulator.waitFor(InfoScreen.class).pointerPressed(10, 10);
		Emulator.waitFor(MenuCanvas.class, menu);
	}

	@Test
	public void aboutShowsUntilATap() {
		MenuCanvas menu = menu();
		menu.pointerPressed(105, 200);
		Emulator.waitFor(AboutScreen.class).pointerPressed(10, 10);
		Emulator.waitFor(MenuCanvas.class, menu);
	}

	@Test
	public void levelSelectKeepsLevelsLockedUntilMaxLevelReachesThem() {
		midlet.maxLevel = 1;
		// All ten levels start locked, so only maxLevel can open one.
		midlet.levelUnlocked = new boolean[10];
		LevelSelectScreen select = levelSelect();
		Emulator.sleep(300);
		select.pointerPressed(185, 150); // level 2
		Emulator.sleep(300);
		// Still the same screen means the tap on the locked level did nothing.
		assertSame(select, Emulator.current());

		select.pointerPressed(185, 50); // level 1
		leave(started(LevelOneCanvas.class, null));
		// Leaving a level shows a new level select, not the one the level was started from.
		Emulator.waitFor(LevelSelectScreen.class, select).pointerPressed(230, 310); // back
		Emulator.waitFor(MenuCanvas.class);

		midlet.maxLevel = 2;
		select = levelSelect();
		Emulator.sleep(300);
		// Cleared so the assertion sees which level canvases this one tap creates.
		midlet.level1Canvas = null;
		midlet.level2Canvas = null;
		select.pointerPressed(185, 109); // where the level 1 and level 2 boxes meet
		assertTrue("one tap started two levels", midlet.level1Canvas == null || midlet.level2Canvas == null);
		leave(started(LevelOneCanvas.class, null));
		select = Emulator.waitFor(LevelSelectScreen.class);
		Emulator.sleep(300);
		select.pointerPressed(185, 150);
		leave(started(Level2Canvas.class, null));
	}

	private static LevelSelectScreen levelSelect() {
		menu().pointerPressed(210, 200);
		return Emulator.waitFor(LevelSelectScreen.class);
	}

	@Test
	public void levelOne() {
		// The last argument is the maxLevel expected after completing the level; levels five and
		// six both give 6.
		play(LevelOneCanvas.class, midlet::showLevelOne, 2);
	}

	@Test
	public void levelTwo() {
		play(Level2Canvas.class, midlet::showLevelTwo, 3);
	}

	@Test
	public void levelThree() {
		play(Level3Canvas.class, midlet::showLevelThree, 4);
	}

	@Test
	public void levelFour() {
		play(LevelFourCanvas.class, midlet::showLevelFour, 5);
	}

	@Test
	public void levelFive() {
		play(GameScreen.class, midlet::showLevelFive, 6);
	}

	@Test
	public void levelSix() {
		play(GameCanvas.class, midlet::showLevelSix, 6);
	}

	@Test
	public void completingALevelNeverLowersAHigherMaxLevel() {
		midlet.maxLevel = 5;
		midlet.showLevelOne();
		Canvas level = started(LevelOneCanvas.class, null);
		reachCave(level);
		tap(level, 100, 150);
		Emulator.waitFor(LevelSelectScreen.class);
		// Completing level one with maxLevel 5 keeps 5 and saves "5", not 2.
		assertEquals(5, midlet.maxLevel);
		assertEquals("5", new RecordStorage().readLastRecord());
	}

	/**
	 * One level's job: the back button leaves; an interruption leaves one loop running; a tap
	 * dashes aside; left alone, three hits hide the three hearts and show game over, whose tap
	 * starts the level afresh; with a stone, two hits in one tick count both; near the cave the
	 * runner reaches it, and the tap on level complete raises and saves maxLevel and opens level
	 * select.
	 */
	private static void play(Class<? extends Canvas> type, Runnable show, int next) {
		show.run();
		// The first run only checks that the back button leaves.
		leave(started(type, null));

		show.run();
		Canvas level = started(type, null);
		interrupt(level);
		tap(level, 100, 20);
		// The dash moves tigerX to at least 65.
		waitUntil(level, "tigerX", 65);

		// Hazards are left alone here, so reaching game over takes real play.
		waitFor(level, "gameOverShown", "gameOver");
		assertEquals(3, get(level, "hitCount"));
		assertHeartsHidden(level);
		tap(level, 100, 150);
		// The tap on game over builds a new canvas, so the old one is excluded.
		Canvas fresh = started(type, level);

		// Only levels that declare a stone get the double-hit check.
		if (has(fresh, "rockY")) {
			hitTogether(fresh); // hit count 2
			waitUntil(fresh, "hitCount", 2);
			// After 2 hits, two more in one tick make 4, which still ends the game.
			hitTogether(fresh); // hit count 4
			waitFor(fresh, "gameOverShown", "gameOver");
			assertHeartsHidden(fresh);
			tap(fresh, 100, 150);
			fresh = started(type, fresh);
		}
		reachCave(fresh);
		// Lowered after the cave is reached, so the tap must raise it to next.
		midlet.maxLevel = 1;
		tap(fresh, 100, 150);
		Emulator.waitFor(LevelSelectScreen.class);
		assertEquals(next, midlet.maxLevel);
		assertEquals(String.valueOf(next), new RecordStorage().readLastRecord());
	}

	private static void assertHeartsHidden(Canvas level) {
		// Finds the hearts by name and type, so it works whatever each level calls them.
		for (Field f : level.getClass().getDeclaredFields()) {
			if (f.getName().startsWith("heart") && f.getType() == Sprite.class) {
				assertFalse(f.getName(), ((Sprite) get(level, f.getName())).isVisible());
			}
		}
	}

	/** Puts the arrow tip and the stone on the runner at once, so both hit in one tick. */
	private static void hitTogether(Canvas level) {
		set(level, "arrowY", 100);
		set(level, "rockY", 100);
	}

	/** Hides the level and shows it again at once, as a call does: the old loop must end cleanly. */
	private static void interrupt(Canvas level) {
		Thread old = (Thread) get(level, "gameThread");
		Throwable[] crash = new Throwable[1];
		// A crash on the old loop is recorded here instead of being lost.
		old.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		// Both calls run on the event thread back to back, as the platform would send them.
		midlet.display.callSerially(() -> {
			call(level, "hideNotify");
			call(level, "showNotify");
		});
		// A new, non-null thread shows that showNotify started a fresh loop.
		while (get(level, "gameThread") == old || get(level, "gameThread") == null) {
			Emulator.sleep(5);
		}
		// Gives the old loop time to end before its state is checked.
		Emulator.sleep(100);
		assertNull("the old loop crashed", crash[0]);
		assertFalse("the old loop runs on", old.isAlive());
	}

	/** Waits for a level and fails unless its loop is running. */
	private static <T extends Canvas> T started(Class<T> type, Object other) {
		T level = Emulator.waitFor(type, other);
		Emulator.sleep(300);
		Thread loop = (Thread) get(level, "gameThread");
		assertTrue(type.getName() + " never ran", loop != null && loop.isAlive());
		return level;
	}

	/** Taps the back button, which leaves for level select. */
	private static void leave(Canvas level) {
		tap(level, 230, 310);
		Emulator.waitFor(LevelSelectScreen.class);
	}

	/** Moves the cave near the window where scrolling stops, and every hazard far away. */
	private static void reachCave(Canvas level) {
		// Repeated over about 100 ms so that a tick moving things in between cannot undo it.
		for (int i = 0; i < 5; i++) {
			for (String hazard : new String[] { "arrowY", "arrowLowY", "rockY" }) {
				if (has(level, hazard)) {
					set(level, hazard, 5000);
				}
			}
			// The cave is only brought closer, never pushed back.
			if ((Integer) get(level, "caveY") > 300) {
				set(level, "caveY", 300);
			}
			Emulator.sleep(20);
		}
		// Levels name the flag either levelCompleteShown or levelComplete.
		waitFor(level, "levelCompleteShown", "levelComplete");
	}

	private static void waitFor(Object level, String name, String otherName) {
		// 60 seconds, since game over comes from hazards hitting in play.
		long end = System.currentTimeMillis() + 60000;
		while (!flag(level, name, otherName)) {
			assertTrue(name + " never set", System.currentTimeMillis() < end);
			Emulator.sleep(20);
		}
	}

	private static void waitUntil(Object level, String name, int atLeast) {
		long end = System.currentTimeMillis() + 5000;
		while ((Integer) get(level, name) < atLeast) {
			assertTrue(name + " stays below " + atLeast, System.currentTimeMillis() < end);
			Emulator.sleep(5);
		}
	}

	private static void tap(Canvas screen, int x, int y) {
		call(screen, "pointerPressed", x, y);
	}

	/** Calls a method the screen declares, as the platform does. */
	private static void call(Canvas screen, String name, Object... args) {
		try {
			// Only methods the screen's own class declares are found; every one with this name is
			// called with the same arguments.
			for (Method m : screen.getClass().getDeclaredMethods()) {
				if (m.getName().equals(name)) {
					m.setAccessible(true);
					m.invoke(screen, args);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static boolean flag(Object level, String name, String otherName) {
		// The first name is used when the level declares it, otherwise the other.
		return (Boolean) get(level, has(level, name) ? name : otherName);
	}

	private static boolean has(Object o, String name) {
		try {
			// Only the class's own fields count, not a superclass's.
			o.getClass().getDeclaredField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	private static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void set(Object o, String name, int value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.setInt(o, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
