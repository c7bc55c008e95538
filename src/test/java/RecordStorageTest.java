/*
 * Drives RecordStorage and CheetaRun against one MIDlet started in @BeforeClass, then checks what
 * startApp, the constructor or a read returns. The tests share that MIDlet and its record store,
 * so most of them save the value they check first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The saved records and what the MIDlet reads from them on start (job 9), in a JVM of its own,
 * since startApp shows the splash screen again.
 */
public class RecordStorageTest {

	static CheetaRun midlet;

	@BeforeClass
	public static void start() {
		midlet = Emulator.start();
		Emulator.waitFor(SplashCanvas.class);
	}

	@Test
	public void savedLevelIsReadOnStartAndSetsMaxLevel() {
		new RecordStorage().saveRecord("4");
		// Setting maxLevel below the saved 4 means the assertion passes only if startApp read the
		// record.
		midlet.maxLevel = 1;
		midlet.startApp();
		assertEquals(4, midlet.maxLevel);
	}

	@Test
	public void startLeavesMaxLevelWhenNoNumberIsSaved() {
		new RecordStorage().saveRecord("none");
		midlet.maxLevel = 3;
		midlet.startApp();
		assertEquals(3, midlet.maxLevel);
	}

	@Test
	public void saveRecordAddsTheFirstRecordThenOverwritesIt() {
		RecordStorage storage = new RecordStorage();
		storage.saveRecord("2");
		// The second save goes over the first, so the first and the last record both read back
		// "5".
		storage.saveRecord("5");
		assertEquals("5", storage.readLastRecord());
		// The constructor that takes the MIDlet reads the same store that the no-argument one
		// wrote to.
		assertEquals("5", new RecordStorage(midlet).readFirstRecord());
	}

	@Test
	public void readFirstRecordGivesAnEmptyStringWhenItCannotRead() {
		assertEquals("", new RecordStorage().readFirstRecord());
	}

	@Test
	public void savedSoundPreferenceIsReadByTheConstructor() {
		RecordStorage storage = new RecordStorage();
		storage.saveRecord("0");
		assertFalse(new CheetaRun().isSoundEnabled());
		storage.saveRecord("1");
		assertTrue(new CheetaRun().isSoundEnabled());
		// A value other than "0" or "1", here "7", still reads as sound on.
		storage.saveRecord("7");
		assertTrue(new CheetaRun().isSoundEnabled());
	}
}
