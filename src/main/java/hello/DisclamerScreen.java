/*
 * Draws a fixed disclaimer, wrapped to the screen width by HelpScreen.getTextRows on every paint,
 * below the top ad band and shifted up by menuCanvas.scrollOffset, along with the back image and
 * yellow lines on the ad bands. Only OK and the right soft key act: OK asks the midlet to open the
 * bottom ad URL, and the right soft key sets MenuCanvas.currentState back to the menu. Taps on
 * either band send OK, and a tap on the back image goes to the menu.
 */
package hello;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {
    public MenuCanvas menuCanvas;
    int screenHeight = Constants.CANVAS_HEIGHT;
    private int screenWidth = Constants.CANVAS_WIDTH;
    private int row;
    private int y;

    private String disclaimerText = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] textRows;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public DisclamerScreen(MenuCanvas menuCanvas)
    {
        this.menuCanvas = menuCanvas;
    }

    final void paint(Graphics g) {
        g.setColor(255, 255, 255);

        g.drawImage(LoadingCanvas.back, screenWidth - LoadingCanvas.back.getWidth(), screenHeight - LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);
        textRows = HelpScreen.getTextRows(disclaimerText, font, screenWidth);
        // The first row sits 10 pixels below the top band and each later row one font height
        // lower, drawn at x = 2; an anchor of 0 means top-left in MIDP.
        y = ((MenuCanvas.topAd.getHeight() + 10) - menuCanvas.scrollOffset);
        row = 0;
        g.setFont(font);
        while (row < textRows.length) {
            g.drawString(textRows[row], (2), y, 0);
            y += font.getHeight();
            row++;

        }
        
       try {
            if (MenuCanvas.topAd != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MenuCanvas.topAd.getHeight() - menuCanvas.scrollOffset, screenWidth, 2);
            }
            if (MenuCanvas.bottomAd != null) {
                g.setColor(246, 234, 46);
                // The bottom band's top is measured with topAd's height, and scrollOffset moves
                // this line down.
                g.fillRect(0, screenHeight - MenuCanvas.topAd.getHeight()-2 + menuCanvas.scrollOffset, screenWidth, 2);
            }
            
        }catch (Exception e) {
        }
    }

    protected final void handleKey(int key)
    {
        switch (key)
        {
            case Constants.UP_KEY:
                break;
            case Constants.DOWN_KEY:
                break;
            case Constants.LEFT_SOFT_KEY:
                break;
            case Constants.RIGHT_SOFT_KEY:
                MenuCanvas.currentState = MenuCanvas.STATE_MENU;
                break;
            case Constants.OK_KEY:
                try {
                    menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
        }
    }

    protected final void handlePointer(int x, final int y) {

        // Band bounds here are fixed and do not use scrollOffset; the bottom band test leaves out
        // the back image corner, which the last branch handles.
        if ((x > 0 && x < screenWidth && y > screenHeight - MenuCanvas.topAd.getHeight() && y < screenHeight - LoadingCanvas.back.getHeight()) || (x > 0 && x < screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - MenuCanvas.topAd.getHeight() && y < screenHeight)) {
            handleKey(Constants.OK_KEY);
        }else if (x > 0 && x < screenWidth && y > 0 && y < MenuCanvas.topAd.getHeight()){
            // A tap on the top band also opens the bottom ad URL, since OK has only that one
            // action on this screen.
            handleKey(Constants.OK_KEY);
        }else if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.currentState = MenuCanvas.STATE_MENU;
        }
    }
}
