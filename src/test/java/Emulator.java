import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real CheetaRun once per JVM in MicroEmulator's headless mode (record store in memory)
 * and waits for the screens it shows.
 */
class Emulator {

	static CheetaRun midlet;

	static synchronized CheetaRun start() {
		// The emulator is started only once per JVM; later calls return the same MIDlet.
		if (midlet == null) {
			Headless.main(new String[] { "--usesystemclassloader", "--device",
					"org/microemu/device/large/device.xml", "CheetaRun" });
			midlet = (CheetaRun) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to 30 seconds for a screen of the given class other than the one passed. */
	static <T> T waitFor(Class<T> type, Object other) {
		// Fails after 30 seconds.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Displayable shown = current();
			// Excluding other lets a caller wait for a new screen of the same class.
			if (type.isInstance(shown) && shown != other) {
				return type.cast(shown);
			}
			sleep(20);
		}
		Assert.fail("expected " + type.getName() + " but " + current() + " is shown");
		// Never reached, since fail throws.
		return null;
	}

	static <T> T waitFor(Class<T> type) {
		return waitFor(type, null);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
