/*
 * Stand-in for the maker's ad library, which no registry serves. Only the members the game calls.
 * It makes no network request: each request is answered from its own thread about a second later
 * with a blank ad image and a link made from the app id.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    /**
     * Height of a banner ad; a full-screen ad fills width x height.
     */
    private static final int BANNER_HEIGHT = 50;
    private static final long ROUND_TRIP_MS = 1000;
    private final String appId;
    private final int width;
    private final int height;
    private final AddsResponce listener;

    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener, String store, String fullScreen) {
        this.appId = appId;
        this.width = width;
        this.height = "true".equals(fullScreen) ? height : BANNER_HEIGHT;
        this.listener = listener;
    }

    /**
     * Returns at once; the answer reaches the listener from another thread.
     */
    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(ROUND_TRIP_MS);
        } catch (InterruptedException e) {
        }
        Vector data = new Vector();
        data.addElement(Image.createImage(width, height));
        data.addElement("http://ads.example/click?app=" + appId);
        listener.adsReceived(data);
    }
}
