/*
 * Draws the end-of-game page: the best and current scores from GameCanvas's static fields, a hint
 * above the bottom band and a yellow line on that band. OK opens the bottom ad URL through
 * gameCanvas.midlet, ignoring any failure. The right soft key and taps in the bottom-right back
 * image area call midlet.showMenu, which switches the display to the menu canvas instead of
 * changing MenuCanvas.currentState.
 */
package hello;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the result page with the best and current scores.
 *
 */
public class DrawResultPage {

    public GameCanvas gameCanvas;
    private int screenHeight = Constants.CANVAS_HEIGHT;
    private int screenWidth = Constants.CANVAS_WIDTH;
    private int selection = 1;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private ApplicationMidlet midlet;
    

    /** Creates a new instance of DrawResultPage class */
    public DrawResultPage(GameCanvas gameCanvas,ApplicationMidlet midlet) {
        this.gameCanvas = gameCanvas;
        this.midlet=midlet;
        
    }

    final void paint(Graphics g) {
        g.setFont(font);
        g.setColor(255, 255, 255);

            // The four rows stack upward from mid-height by font height; with height 320 and a
            // 13-pixel font they start at 121, 134, 147 and 160.
            g.drawString("Your Best Score is :", (screenWidth / 2), ((((screenHeight / 2) - (3 * font.getHeight())))), (Graphics.HCENTER | Graphics.TOP));

            g.drawString("" + (int)GameCanvas.MAXscore, (screenWidth / 2), ((((screenHeight / 2) - (2 * font.getHeight())))), (Graphics.HCENTER | Graphics.TOP));
       
            g.drawString("Your Current Score is :", (screenWidth / 2), ((((screenHeight / 2) - (font.getHeight())))), (Graphics.HCENTER | Graphics.TOP));

            g.drawString("" + (int)GameCanvas.score, (screenWidth / 2), (screenHeight / 2), (Graphics.HCENTER | Graphics.TOP));
      
 
            // One font height above the bottom band, measured with topAd's height.
            g.drawString("Press Back to Play Again", (screenWidth / 2), ((screenHeight - MenuCanvas.topAd.getHeight() - font.getHeight())), (Graphics.HCENTER | Graphics.TOP));

        try {

            if (MenuCanvas.bottomAd != null) {
                // Footer ad
                g.setColor(246, 234, 46);
                // Sits at the bottom ad's top edge, shifted by GameCanvas.AdsHeightDisplacement.
                g.fillRect(0, screenHeight - MenuCanvas.bottomAd.getHeight() - 2 + GameCanvas.AdsHeightDisplacement, screenWidth, 2);
            }
        } catch (Exception e) {
        }
    }

    protected final void handleKey(int key)
    {
        switch (key)
        {
            case Constants.OK_KEY:
                try {
                    gameCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                } catch (Exception e) {
                }
                break;
            case Constants.UP_KEY:
                break;
            case Constants.DOWN_KEY:
                break;
            case Constants.LEFT_SOFT_KEY:
                break;
            case Constants.RIGHT_SOFT_KEY:
                midlet.showMenu();
                break;
        }
    }
     
    protected final void handlePointer(int x, final int y) {

        // The back corner is tested first, so a tap there goes to the menu even though it also
        // lies inside the bottom band.
        if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            midlet.showMenu();
        }else if ((x > 0 && x < screenWidth && y > screenHeight - MenuCanvas.topAd.getHeight() && y < screenHeight - LoadingCanvas.back.getHeight()) || (x > 0 && x < screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - MenuCanvas.topAd.getHeight() && y < screenHeight)) {
            handleKey(Constants.OK_KEY);
        }else if (x > 0 && x < screenWidth && y > 0 && y < MenuCanvas.topAd.getHeight()){
            handleKey(Constants.OK_KEY);
        }
    }
}
