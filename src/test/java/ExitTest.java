import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 6 in a JVM of its own: after Exit no other test can use the game. */
public class ExitTest {

	@Test
	public void exitDestroysTheMidlet() {
		CheetaRun midlet = Emulator.start();
		Emulator.waitFor(SplashCanvas.class);
		midlet.showMenu();
		Emulator.waitFor(MenuCanvas.class).pointerPressed(70, 200);
		long end = System.currentTimeMillis() + 5000;
		// Exit may finish later, so this polls for up to 5 seconds until the MIDlet has no
		// context.
		while (MIDletBridge.getMIDletContext(midlet) != null && System.currentTimeMillis() < end) {
			Emulator.sleep(20);
		}
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
