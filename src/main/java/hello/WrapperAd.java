/*
 * Shows a full-screen interstitial ad, which MenuCanvas opens on Exit. AdsForm has to be called
 * before the canvas is shown. It stores the midlet used by the callbacks, starts a GetAddsData
 * request with this canvas as listener and starts an AdCountdownTask timer. While adImage is null,
 * paint shows the loading text picked by frame. adsReceived shows the ad with Click plus Skip or
 * Exit, chosen by canSkip. A missing ad or an error calls showLoading or midpStop, and every
 * answer cancels the timer.
 */
package hello;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener, AddsResponce {

    /**
     * Public and static; each AdsForm call replaces it with a new request object.
     */
    public static GetAddsData getAds;
    private Image adImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private String adUrl;
    private String[] loadingTexts = {
        "Loading Data.", "Loading Data..", "Loading Data..."
    };
    /**
     * true offers Skip and calls midlet.showLoading when no ad comes; false offers Exit and calls
     * midlet.midpStop.
     */
    boolean canSkip = true;
    ApplicationMidlet midlet;
    private int screenWidth = getWidth();
    private int screenHeight = getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Selects loadingTexts[frame % 3]; AdsForm resets it to 0, and nothing in this class increases
     * it.
     */
    int frame = 0;

    public void sizeChanged(int w, int h) {
        screenHeight = h;
        screenWidth = w;
    }

    public void AdsForm(ApplicationMidlet midlet, boolean canSkip) {
        frame = 0;
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.canSkip = canSkip;
        getAds = new GetAddsData(this.midlet, "YOUR_ADS_APP_ID", screenWidth, screenHeight, this, Constants.AppStore, "true");
        getAds.getAdsBannerInThread();
        startTimer();
    }

    protected void paint(Graphics g) {
        // AppStore is "other", so the background is black and the text white.
        if (Constants.AppStore.equals("ovi")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(font);
        if (Constants.AppStore.equals("ovi")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (adImage != null) {
            g.drawImage(adImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawString(loadingTexts[(frame % 3)], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void startTimer() {
        // The guard stops a second AdsForm call from starting another timer while one runs; the
        // first tick comes after 500 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AdCountdownTask(this), 500, 500);
        }
    }

    final void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and startTimer creates
            // a new one.
            timer.cancel();
            timer = null;
        }
    }

    public void adsReceived(Vector data) {
        adImage = (Image) data.elementAt(0);
        adUrl = (String) data.elementAt(1);
        if (adImage != null) {
            repaint();
            serviceRepaints();
            // The commands of an earlier ad go before the new ones are made.
            try {
                // On the first ad these fields are still null; the try block lets any failure from
                // removeCommand pass.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
            } catch (Exception exception) {
            }
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            exitCommand = new Command("Exit", Command.EXIT, 3);

            // Click always comes with exactly one way out: Skip when canSkip is true, Exit
            // otherwise.
            if (canSkip) {
                addCommand(clickCommand);
                addCommand(skipCommand);
            } else {
                addCommand(clickCommand);
                addCommand(exitCommand);
            }
            setCommandListener(this);
        } else {
            // An answer without an image is handled like adsReceivedError.
            if (canSkip) {
                midlet.showLoading();
            } else {
                midlet.midpStop();
            }
        }
        // Runs for both outcomes, so the loading animation stops once any answer arrives.
        cancelTimer();
    }

    public void adsReceivedError(int errorCode) {
        if (canSkip) {
            midlet.showLoading();
        } else {
            midlet.midpStop();
        }
        cancelTimer();
    }

    /**
     * Click opens the ad link and keeps this screen up; Skip calls showLoading and Exit calls
     * midpStop.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == clickCommand) {
            try {
                midlet.platformRequest(adUrl);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (c == skipCommand) {
            midlet.showLoading();
        }
        if (c == exitCommand) {
            midlet.midpStop();
        }

    }
}
