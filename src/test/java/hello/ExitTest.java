package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Exit on the menu; it ends the MIDlet, so it runs in its own JVM. */
public class ExitTest {

    @Test
    public void exitShowsTheExitAdWhoseExitErrorOrCountdownEndTheGame() {
        MenuCanvas menu = Host.menu();
        Host.set(menu, "selectedItem", 5);
        menu.keyPressed(Constants.OK_KEY);
        Host.await("the exit ad with its commands", () -> Host.current() instanceof WrapperAd && Host.commands().size() == 2);
        assertTrue(Host.commands().containsAll(Arrays.asList("Click", "Exit")));
        WrapperAd ad = (WrapperAd) Host.current();

        Host.command("Exit");
        assertEquals(1, Host.ends.get());
        ad.adsReceivedError(1);
        assertEquals(2, Host.ends.get());
        ad.frame = 19;
        // On its own thread, as on the ad's timer: its repaint after the end waits for a host that is gone.
        new Thread(new AdCountdownTask(ad)).start();
        Host.await("the countdown to end the game", () -> Host.ends.get() == 3);
    }
}
