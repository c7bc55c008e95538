/*
 * Full-screen help page that loads its picture on show, drops it on hide and returns to the menu
 * on any tap; unlike AboutScreen, it switches the canvas to full-screen mode.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoScreen extends Canvas {
	

	Image infoImage;
	CheetaRun midlet;

	
    public InfoScreen(Display d,  CheetaRun midlet) {

    	this.midlet=midlet;
	setFullScreenMode(true);


    }

    
    

    protected void showNotify() {
	super.showNotify();
	try {
	   infoImage = Image.createImage("/infonew.jpg"); 
    } catch (IOException e) {
	    e.printStackTrace();
	}
   }

    

    

    protected void hideNotify() {
	super.hideNotify();
	
	infoImage = null;
  }

   
    protected void paint(Graphics g) {
	    g.drawImage(infoImage, 0,0, 0);

    }
    
    protected void pointerPressed(int x,int y){
    	super.pointerPressed(x,y);
    	
    		
    		 midlet.showMenu();

    }
}
