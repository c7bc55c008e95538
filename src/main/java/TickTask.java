/*
 * On each run, a timer task checks three press flags on its SoundMenuScreen owner. For each flag
 * that is set, it passes the owner to the matching static SoundMenuScreen method, then clears the
 * flag.
 */
import java.util.TimerTask;

class TickTask extends TimerTask{

    private final SoundMenuScreen owner;

    TickTask(SoundMenuScreen owner) {
        this.owner = owner;
    }

    public void run(){
        if(owner.soundPressed){
            SoundMenuScreen.closeFromTimer(owner);
            owner.soundPressed = false;
        }
        if(owner.soundOnPressed){
            SoundMenuScreen.backFromTimer(owner);
            owner.soundOnPressed = false;
        }
        if(owner.soundOffPressed){
            SoundMenuScreen.exitFromTimer(owner);
            owner.soundOffPressed = false;
        }
    }
}
