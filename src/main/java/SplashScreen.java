import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Timer;

/**
 * Shows a centered logo for one second, then moves to the splash images.
 */
public class SplashScreen extends Canvas {

	Image logo;
	Timer timer;
	CheetaRun midlet;
	

    public SplashScreen(Display d, CheetaRun midlet) {

    	this.midlet=midlet;
    	setFullScreenMode(true);

    	
    }

    protected void paint(Graphics g) {
	g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER
		| Graphics.HCENTER);
    }


    protected void showNotify() {
	super.showNotify();
	try {
	    logo = Image.createImage("/mapps_lab_logo.png");
	} catch (Exception e) {
	    e.printStackTrace();
	}

	timer = new Timer();

	// One-shot task; onSplashTimeout runs on the timer thread and cancels the timer.
	timer.schedule(new SplashTimerTask(this), 1000);
    }

    protected void onSplashTimeout() {
	timer.cancel();

	midlet.showSplash();

    }

    protected void hideNotify() {
	super.hideNotify();
	// showNotify makes a new timer, so the old one must not fire as well.
	timer.cancel();
	logo = null;
    }
}
