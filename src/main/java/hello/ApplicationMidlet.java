package hello;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Builds every canvas up front. startApp shows the ad wrapper before anything else.
 */
public class ApplicationMidlet extends MIDlet {
    private WrapperAd adWrapper;
    private LoadingCanvas loadingCanvas;
    private MenuCanvas menuCanvas;
    GameCanvas gameCanvas;
    public static ApplicationMidlet instance;//MIDlet

    /** Creates a new instance of ApplicationMidlet class */
    public ApplicationMidlet() {
        // Set before the canvases are built, so instance is already non-null while they are
        // constructed.
        instance = this;
        adWrapper = new WrapperAd();
        loadingCanvas = new LoadingCanvas(this);
        menuCanvas = new MenuCanvas(this);
        gameCanvas = new GameCanvas(this);
    }

    protected void destroyApp(boolean d) {
    }

    final void showMenu(){
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void iOpenUrl(String url) {
        System.out.println("oepn URL"+url);
        try {
            // A failed platformRequest is silently ignored.
            this.platformRequest(url);
        } catch (Exception e) {
        }
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
        System.out.println("This is pauseapp called");
    }

    protected final void showLoading() {
        Display.getDisplay(this).setCurrent(loadingCanvas);
    }

    /**
     * Called when a skippable ad had no answer in time: carries on to the loading screen, as Skip
     * does.
     */
    final void continueAfterAd() {
        showLoading();
    }

    public void constructorMainApp()
    {

    }


    public void startApp() {
        // MIDP calls startApp again on resume, so each resume rebuilds the ad form and shows it.
        adWrapper.AdsForm(instance, true );
        Display.getDisplay(this).setCurrent(adWrapper);
    }
}
