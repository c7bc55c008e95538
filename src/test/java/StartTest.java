import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 1 in a JVM of its own, so that it sees the MIDlet's very first screens. */
public class StartTest {

	@Test
	public void logoThenSplashImagesThenATapOnTheFifthOpensTheMenu() {
		CheetaRun midlet = Emulator.start();
		Emulator.waitFor(SplashScreen.class);
		SplashCanvas splash = Emulator.waitFor(SplashCanvas.class);
		assertSame(midlet.splashCanvas, splash);

		// Before the fifth image a tap must do nothing.
		assertFalse(splash.showSplash5);
		splash.pointerPressed(100, 100);
		Emulator.sleep(300);
		assertSame(splash, Emulator.current());

		afterTheFifth(splash).pointerPressed(100, 100);
		MenuCanvas menu = Emulator.waitFor(MenuCanvas.class);

		// A resume (the window restored) starts the game again: logo, five images, tap, menu.
		midlet.pauseApp();
		// pauseApp then startApp runs the whole sequence again.
		midlet.startApp();
		Emulator.waitFor(SplashScreen.class);
		afterTheFifth(Emulator.waitFor(SplashCanvas.class)).pointerPressed(100, 100);
		// A new menu, not the one shown before the pause.
		Emulator.waitFor(MenuCanvas.class, menu);
	}

	/** Waits, as a person looking at it does, until the sequence has run to its end. */
	private static SplashCanvas afterTheFifth(SplashCanvas splash) {
		long end = System.currentTimeMillis() + 10000;
		// progress reaches 6000 when the sequence ends; waits up to 10 seconds.
		while (splash.progress < 6000 && System.currentTimeMillis() < end) {
			Emulator.sleep(20);
		}
		return splash;
	}
}
