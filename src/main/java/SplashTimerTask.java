/*
 * Timer task that, when it fires, calls back into its SplashScreen's onSplashTimeout.
 */
import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	private final SplashScreen splash;
	

	SplashTimerTask(SplashScreen splash) {
		this.splash = splash;
		
	}

	public void run() {
		splash.onSplashTimeout();
	}
}
