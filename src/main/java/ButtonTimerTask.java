/*
 * Runs once on the menu's Timer after a button tap and calls the MenuCanvas handler for each
 * pressed flag that is set, checked in the order new game, sound, info, about, exit.
 */
import java.util.TimerTask;

class ButtonTimerTask extends TimerTask
{
    private final MenuCanvas canvas;
    
    ButtonTimerTask(MenuCanvas canvas)
    {
        this.canvas = canvas;
    }
    
    public void run()
    {
        if(canvas.newGamePressed)
            MenuCanvas.handleNewGame(canvas);
        
        if(canvas.soundPressed)
            MenuCanvas.handleSound(canvas);
        
        if(canvas.infoPressed)
            MenuCanvas.handleInfo(canvas);
        
        if(canvas.aboutPressed)
            MenuCanvas.handleAboutUs(canvas);
        
        if(canvas.exitPressed)
            MenuCanvas.handleExit(canvas);
    }
}
