/*
 * Full-screen about page whose picture is loaded each time the canvas is shown and dropped when it
 * is hidden, so it takes memory only while visible. A tap anywhere sends control back to the menu
 * through the midlet.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen extends Canvas {

	
	Image aboutImage;
	CheetaRun midlet;


    /**
     * The Display argument is not stored; only the midlet is kept, for the tap handler.
     */
    public AboutScreen(Display d, CheetaRun midlet) {
    	
    	this.midlet=midlet;
    	
    	
    }

    protected void pointerPressed(int x,int y){
    	super.pointerPressed(x,y);
    	
    		
    		 midlet.showMenu();

    }
    
    protected void paint(Graphics g) {

    	g.drawImage(aboutImage, 0,0, 0);
    }

    
   

    protected void hideNotify() {
	super.hideNotify();
	aboutImage = null;

    }

    protected void showNotify() {
	super.showNotify();
	try {
		aboutImage = Image.createImage("/about-us.jpg");
		
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
    }
