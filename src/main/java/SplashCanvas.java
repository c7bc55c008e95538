/*
 * run raises progress by 100 per tick and maps it to one of five flags. paint draws the image
 * whose flag is set and clears the first four flags, while the fifth stays set so the last image
 * remains and a tap can leave. hideNotify and showNotify start and stop the thread through the
 * thread field.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash sequence: five full-screen images are shown in turn over about 60 ticks. A tap on the
 * last one moves to game.showMenu().
 */
public class SplashCanvas extends Canvas implements Runnable{
    
    CheetaRun game;
    Image splashImage1=null;
    Image splashImage2=null;
    Image splashImage3=null;
    Image splashImage4=null;
    Image splashImage5=null;
    Thread thread;
    /**
     * Reaches 6000 after 60 ticks, which ends the loop.
     */
    int progress = 0;
    boolean showSplash1;
    boolean showSplash2;
    boolean showSplash3;
    boolean showSplash4;
    boolean showSplash5;
    /**
     * paint draws only while this is true.
     */
    boolean visible;
    public SplashCanvas(Display display,CheetaRun game) {
        this.game=game;
        setFullScreenMode(true);
        
        
        
        
    }
    /**
     * Clearing thread stops run() at its next tick.
     */
    protected void hideNotify() {
        super.hideNotify();
        visible=false;
        // Dropping the images here means showNotify must load them again before the next paint.
        thread = null;
      splashImage1=null;
      splashImage2=null;
      splashImage3=null;
      splashImage4=null;
      splashImage5=null;
        
    }
    protected void showNotify() {
        super.showNotify();
        visible=true;
        // Every show, a resume included, runs the five images from the first.
        progress = 0;
        showSplash5 = false;
        
        try {
            splashImage1=Image.createImage("/splash1.jpg");
            splashImage2=Image.createImage("/splash2.jpg");
            splashImage3=Image.createImage("/splash3.jpg");
            splashImage4=Image.createImage("/splash4.jpg");
            splashImage5=Image.createImage("/splash5.jpg");
            
        }catch (Exception e)
                
        {
            e.printStackTrace();
        }
        
        // Any earlier thread sees that thread no longer refers to it and leaves its loop.
        thread = new Thread(this);
        thread.start();
    }
    
    /**
     * Each image is drawn once for each tick that set its flag. Flags 1 to 4 are cleared after
     * drawing, so those paints depend on run setting them again.
     */
    protected void paint(Graphics g) {
        if(visible){
            
            if ( showSplash1 ) {
                
                g.drawImage(splashImage1, getWidth()/2, getHeight()/2,
                        Graphics.VCENTER|Graphics.HCENTER);
                showSplash1 = false;
                
            }
            if ( showSplash2) {
                
                g.drawImage(splashImage2, getWidth()/2, getHeight()/2,
                        Graphics.VCENTER|Graphics.HCENTER);
                showSplash2 = false;
                
            }
            
            if ( showSplash3) {
                
                g.drawImage(splashImage3, getWidth()/2, getHeight()/2,
                        Graphics.VCENTER|Graphics.HCENTER);
                showSplash3 = false;
                
            }
            if ( showSplash4) {
                
                g.drawImage(splashImage4, getWidth()/2, getHeight()/2,
                        Graphics.VCENTER|Graphics.HCENTER);
                showSplash4 = false;
                
            }
            if ( showSplash5) {
                
                g.drawImage(splashImage5, getWidth()/2, getHeight()/2,
                        Graphics.VCENTER|Graphics.HCENTER);
                
            }
            
            
        }
    }
    /**
     * Taps do nothing until the fifth image is reached. Clearing the flag afterwards keeps a
     * second tap from calling showMenu again.
     */
    protected void pointerPressed(int x, int y){
        super.pointerPressed( x , y );
        System.out.println(x + "," + y);
        if(this.showSplash5){
            game.showMenu();
            this.showSplash5=false;
        }
        
    }
    
    public void run() {
        
        // The identity check lets hideNotify, or a newer thread from showNotify, stop this loop.
        while (progress < 6000 && thread == Thread.currentThread()) {
            progress += 100;
            updateProgress();
            
            repaint();
            
            try {
                Thread.sleep(20);
                
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Each image gets a 1200 band, or 12 ticks. For example, progress 1300 falls in 1201..2400 and
     * sets showSplash2.
     */
    private void updateProgress() {
        
        if ( progress >= 1 && progress <= 1200) {
            showSplash1 = true;
            
            
        }
        if ( progress >= 1201 && progress <= 2400) {
            showSplash2 = true;
            
            
        }
        if ( progress >= 2401 && progress <= 3600) {
            showSplash3 = true;
            
            
        }
        if ( progress >= 3601 && progress <= 4800) {
            showSplash4 = true;
            
            
        }
        if ( progress >= 4801 && progress <= 6000) {
            showSplash5 = true;
            
            
        }
        
    }
    
}
