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
		assertSame(midlet.menuCanvas, splash);

		assertFalse(splash.showSplash5);
		splash.pointerPressed(100, 100);
		Emulator.sleep(300);
		assertSame(splash, Emulator.current());

		while (!splash.showSplash5) {
			Emulator.sleep(20);
		}
		splash.pointerPressed(100, 100);
		Emulator.waitFor(MenuCanvas.class);
	}
}
