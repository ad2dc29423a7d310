/*
 * Draws the about screen with title, version and developer lines, a privacy policy link and a back
 * image, and turns key and pointer input into a choice among three rows. Row 0 is the top ad band,
 * row 1 is the privacy link and row 2 is the bottom ad band. The selection field holds the current
 * row, and paint marks it with a 2-pixel bar. OK asks the midlet's platformRequest to open the
 * selected row's URL, while the right soft key or a tap on the back image sets
 * MenuCanvas.currentState back to the menu. Upper text moves up by menuCanvas.scrollOffset and the
 * link moves down by it.
 */
package hello;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {

    public MenuCanvas menuCanvas;
    int screenHeight = Constants.CANVAS_HEIGHT;
    private int screenWidth = Constants.CANVAS_WIDTH;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Starts on row 1, the privacy policy link, so an OK pressed at once opens
     * Constants.HyperLink.
     */
    int selection = 1;
    private int baseIndex = 1;
    private int firstIndex;
    private int lastIndex;
    /**
     * Flags for the top and bottom ad rows; the constructor turns them into the wrap range
     * firstIndex..lastIndex used by UP and DOWN.
     */
    private boolean[] enabledRows = {true, true};

    public Aboutscreen(MenuCanvas menuCanvas)
    {
        this.menuCanvas = menuCanvas;

        if (enabledRows[0])
        {
            firstIndex = 0;
        }
        else
        {
            firstIndex = 1;
        }

        // With both flags true the range is 0..2, since lastIndex becomes baseIndex + 1, the
        // bottom ad row.
        if (enabledRows[1])
          { lastIndex = baseIndex + 1; }
        else
          { lastIndex = baseIndex; }
    }

    final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Line n is drawn at topAd height + 5 + n*(font height + 5) - scrollOffset; with a
        // 40-pixel band and a 13-pixel font the five lines start at 45, 63, 81, 99 and 117.
        g.drawString("Shoot The", (screenWidth / 2), ((MenuCanvas.topAd.getHeight() + 5) - menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));
        g.drawString("Birds", (screenWidth / 2), ((MenuCanvas.topAd.getHeight() + 5 + font.getHeight() + 5) - menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));

        g.drawString("Version: 1.0.0", (screenWidth / 2), ((MenuCanvas.topAd.getHeight() + 5 + 2*(font.getHeight() + 5)) - menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));

        g.drawString("Developed By:", (screenWidth / 2), ((MenuCanvas.topAd.getHeight() + 5 + 3*(font.getHeight() + 5)) - menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));

        g.drawString("Example Studio", (screenWidth / 2), ((MenuCanvas.topAd.getHeight() + 5 + 4*(font.getHeight() + 5)) - menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));

        g.setColor(255, 255, 255);
        // One font height plus 5 above the bottom band, whose height is taken from topAd; adding
        // scrollOffset moves it opposite to the title lines.
        g.drawString("Read Privacy policy", (screenWidth / 2), ((screenHeight - MenuCanvas.topAd.getHeight() - (font.getHeight() + 5)) + menuCanvas.scrollOffset), (Graphics.HCENTER | Graphics.TOP));

        g.drawImage(LoadingCanvas.back, screenWidth - LoadingCanvas.back.getWidth(), screenHeight - LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);

        try {
            // Row 0 gets a yellow bar under the top band and row 2 one on top of the bottom band;
            // otherwise, which here means row 1, the link is underlined in the white set above,
            // centered using the link's string width.
            if (MenuCanvas.topAd != null && selection == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MenuCanvas.topAd.getHeight() - menuCanvas.scrollOffset, screenWidth, 2);
            }
            else if (MenuCanvas.bottomAd != null && selection == baseIndex + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - MenuCanvas.topAd.getHeight()-2 + menuCanvas.scrollOffset, screenWidth, 2);
            }else
                g.fillRect(screenWidth / 2 - font.stringWidth("Read Privacy policy") / 2,((screenHeight - MenuCanvas.topAd.getHeight() - 5) + menuCanvas.scrollOffset), font.stringWidth("Read Privacy policy"), 2);
        }catch (Exception e) {
        }
    }

    protected final void handleKey(int key)
    {
        switch (key)
        {

            // Each row opens its own URL; a failed platformRequest only prints a line and the
            // screen stays as it is.
            case Constants.OK_KEY:
                if (selection == 0)
                {
                    try {
                        menuCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                }
                else if (selection == 1)
                {
                    try {
                        menuCanvas.midlet.platformRequest(Constants.HyperLink);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                }
                else if (selection == baseIndex + 1)
                {
                    try {
                        menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                }
                break;

            case Constants.UP_KEY:
                // Stepping past either end wraps: UP from 0 goes to 2, DOWN from 2 goes back to 0.
                selection--;
                if (selection < firstIndex)
                {
                    selection = lastIndex;
                }
                break;

            case Constants.DOWN_KEY:
                selection++;
                if (selection > lastIndex)
                {
                    selection = firstIndex;
                }
                break;

            case Constants.LEFT_SOFT_KEY:
                break;

            case Constants.RIGHT_SOFT_KEY:
               MenuCanvas.currentState = MenuCanvas.STATE_MENU;
                break;
        }
    }

    protected final void handlePointer(int x, final int y) {
        // Taps in the bottom band, except the back image corner, count as OK. OK acts on the
        // current selection, which the press has set to the tapped row. The bands and the link
        // are hit where paint draws them, scrollOffset past the screen edges.
        if ((x > 0 && x < screenWidth && y > screenHeight - MenuCanvas.topAd.getHeight() + menuCanvas.scrollOffset && y < screenHeight - LoadingCanvas.back.getHeight()) || (x > 0 && x < screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - MenuCanvas.topAd.getHeight() + menuCanvas.scrollOffset && y < screenHeight)) {
            handleKey(Constants.OK_KEY);
        }
        else if ((y >= (screenHeight - MenuCanvas.topAd.getHeight() - (font.getHeight() + 5) + menuCanvas.scrollOffset)) && y < (screenHeight - MenuCanvas.topAd.getHeight() + menuCanvas.scrollOffset)){
            handleKey(Constants.OK_KEY);
        }
        else if (x > 0 && x < screenWidth && y > 0 && y < MenuCanvas.topAd.getHeight() - menuCanvas.scrollOffset){
            handleKey(Constants.OK_KEY);
        }else if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.currentState = MenuCanvas.STATE_MENU;
        }
    }
}
