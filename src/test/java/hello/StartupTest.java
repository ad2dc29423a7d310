/*
 * Tests the start-up ad and the hand-over from the loading screen to the menu. The first test must
 * see the fresh start-up ad, so the name-ascending order runs it first; the second test then
 * reuses the running MIDlet and its ad wrapper. It covers the ad's Click and Skip commands, then
 * feeds errors and timer ticks directly into the ad to show that loading follows either way.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start-up ad, then the loading screen handing over to the menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupTest {

    @Test
    public void adOffersClickAndSkipAndSkipLeadsThroughLoadingToMenu() {
        Host.start();
        Host.await("the ad with Click and Skip", () -> Host.current() instanceof WrapperAd && Host.commands().size() == 2);
        assertEquals(2, Host.commands().size());
        assertTrue(Host.commands().containsAll(java.util.Arrays.asList("Click", "Skip")));
        WrapperAd ad = (WrapperAd) Host.current();

        Host.command("Click");
        // Click hands the ad's link to the phone and keeps the ad on screen.
        Host.awaitLink("http://ads.example/click?app=YOUR_ADS_APP_ID");
        assertSame(ad, Host.current());
        Vector again = new Vector();
        again.addElement(Image.createImage(10, 10));
        again.addElement("http://ads.example/again");
        // A second ad answer still leaves exactly two commands, so answers do not add duplicate
        // commands.
        ad.adsReceived(again);
        assertEquals(2, Host.commands().size());

        Host.command("Skip");
        LoadingCanvas loading = Host.awaitCurrent(LoadingCanvas.class);
        Host.await("a full progress bar", () -> (Integer) Host.field(loading, "progressValue") == 20);
        assertFalse(Host.current() instanceof MenuCanvas);
        Host.awaitCurrent(MenuCanvas.class);
        // The progress bar fills at 20, yet the menu comes only later, at frame 12.
        assertEquals(12, Host.field(loading, "frameCounter"));
    }

    @Test
    public void whenTheAdFailsOrNeverAnswersLoadingFollows() {
        WrapperAd ad = (WrapperAd) Host.field(ApplicationMidlet.instance, "adWrapper");
        Host.menu();
        ad.adsReceivedError(1);
        // An ad error, code 1, moves straight on to the loading screen.
        Host.awaitCurrent(LoadingCanvas.class);

        Host.menu();
        ad.frame = 0;
        AdCountdownTask countdown = new AdCountdownTask(ad);
        // From frame 0, ticks 1 to 19 leave the screen unchanged; the 20th tick ends the countdown
        // and shows loading.
        for (int tick = 1; tick < 20; tick++) {
            countdown.run();
        }
        assertTrue(Host.current() instanceof MenuCanvas);
        countdown.run();
        Host.awaitCurrent(LoadingCanvas.class);
    }
}
