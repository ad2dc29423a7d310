/*
 * Renders a scrolling help page inside MenuCanvas and routes its keys and taps. drawHelp wraps the
 * '!'-marked help text with getTextRows on every paint. On screens under 240 pixels tall it also
 * moves scrollOffset by 5 per paint, so the text scrolls between the ad strips. The key and
 * pointer handlers either open the bottom ad URL through the midlet or set MenuCanvas.currentState
 * back to the menu.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the help text and handles its keys and pointer input.
 */
public class HelpScreen {

    /**
     * Reference to the parent MenuCanvas
     */
    public MenuCanvas menuCanvas;
    /**
     * Start at the Constants size and are replaced by MenuCanvas's screen size on each drawHelp,
     * so handlePointer tests taps against the size of the last paint.
     */
    int helpHeight = Constants.CANVAS_HEIGHT;
    private int helpWidth = Constants.CANVAS_WIDTH;

    private int rowIndex;
    private int rowY;
    /**
     * Kept across paints. Positive values move the text up, and drawHelp sets it negative to
     * restart the scroll from the bottom of the view.
     */
    private int scrollOffset = 0;
    // Store the help page text, '!' marks a line break
    private String helpText = "How to use application : !1. Launch application by clicking the app  icon. ! 2. Select Start Game to begin. ! 3. Press 2, 4, 6, 8 to set the bullet mark. ! 4.Press 5 or touch screen to shoot the birds. ! 6. 4 miss will loose 1 bullet life. ! ";
    private String[] textRows;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas menuCanvas) {
        this.menuCanvas = menuCanvas;
    }

    final void drawHelp(Graphics g) {
        helpHeight = menuCanvas.screenHeight;
        helpWidth = menuCanvas.screenWidth;
        g.setColor(255, 255, 255);
        // Rows are rewrapped on every paint, so a change of width takes effect at once.
        textRows = getTextRows(helpText, textFont, helpWidth);
        if (helpHeight < 240) {
            // The clip below is the band between the two ad strips (both taken as tall as the top
            // ad, plus 5 pixels margin each), and rows outside it are cut off.
            rowY = MenuCanvas.topAd.getHeight() + 5 - scrollOffset;
            rowIndex = 0;
            g.setFont(textFont);
            g.setClip(0, MenuCanvas.topAd.getHeight() + 5, helpWidth, helpHeight - 2 * MenuCanvas.topAd.getHeight() - 10);
            while (rowIndex < textRows.length) {
                g.drawString(textRows[rowIndex], 2, rowY, 0);
                rowY = rowY + textFont.getHeight();
                rowIndex++;
            }
            // After the loop rowY is just below the last row, so while the text still runs past
            // the view it keeps scrolling up 5 pixels per paint.
            if (rowY + textFont.getHeight() > helpHeight - MenuCanvas.topAd.getHeight()) {
                scrollOffset += 5;
            }
            if (rowY + textFont.getHeight() < helpHeight - MenuCanvas.topAd.getHeight()) {
                // Once the end fits, this makes the first row start at helpHeight - topAd height -
                // 5, the bottom edge of the clip, so the text scrolls in again from below.
                scrollOffset = -helpHeight + 2 * (MenuCanvas.topAd.getHeight() + 5);
            }
            g.setClip(0, 0, helpWidth, helpHeight);
        } else {
            rowY = MenuCanvas.topAd.getHeight() + 5;
            rowIndex = 0;
            g.setFont(textFont);
            while (rowIndex < textRows.length) {
                g.drawString(textRows[rowIndex], 2, rowY, 0);
                rowY = rowY + textFont.getHeight();
                rowIndex++;
            }
        }
        try {
            if (MenuCanvas.topAd != null) {
                g.setColor(246, 234, 46);
                // These bars follow MenuCanvas's scrollOffset, not this class's.
                g.fillRect(0, (MenuCanvas.topAd.getHeight() - menuCanvas.scrollOffset), helpWidth, 2);
            }
            if (MenuCanvas.bottomAd != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, (helpHeight - MenuCanvas.bottomAd.getHeight() - 2 + menuCanvas.scrollOffset), helpWidth, 2);
            }
        } catch (Exception e) {
        }
        g.drawImage(LoadingCanvas.back, helpWidth - LoadingCanvas.back.getWidth(), helpHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected final void handleKey(int keyCode) {

        switch (keyCode) {

            case Constants.LEFT_SOFT_KEY:
                break;
            case Constants.UP_KEY:
                break;
            case Constants.DOWN_KEY:
                break;
            case Constants.OK_KEY:
                try {
                    // OK always opens the bottom ad's URL, whichever strip was tapped.
                    menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
            case Constants.RIGHT_SOFT_KEY:
                MenuCanvas.currentState = MenuCanvas.STATE_MENU;
                break;
        }
    }

    protected final void handlePointer(int x, int y) {
        // The bottom strip (as tall as the top ad) outside the back button corner and the top
        // strip both act as OK, and the back corner returns to the menu.
        if ((x > 0 && x < helpWidth && y > helpHeight - MenuCanvas.topAd.getHeight() && y < helpHeight - LoadingCanvas.back.getHeight())
                || (x > 0 && x < helpWidth - LoadingCanvas.back.getWidth() && y > helpHeight - MenuCanvas.topAd.getHeight() && y < helpHeight)) {
            handleKey(Constants.OK_KEY);
        } else if (x > 0 && x < helpWidth && y > 0 && y < MenuCanvas.topAd.getHeight()) {
            handleKey(Constants.OK_KEY);
        } else if (x > helpWidth - LoadingCanvas.back.getWidth() && y > helpHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.currentState = MenuCanvas.STATE_MENU;
        }
    }

    /**
     * Splits text on single spaces and packs words into rows no wider than maxw, where a '!' right
     * after a space forces a row break. With one unit per character and maxw 5, "ab cd ef" gives
     * "ab cd" (width 2+1+2 = 5, not over) and then "ef". A lone word wider than maxw still gets
     * its own row.
     */
    public static String[] getTextRows(String text, Font font, int maxw) {
        char c = ' ';
        String str = "";
        String escape = "!";
        Vector vector = new Vector();
        StringBuffer buffer = new StringBuffer();
        int begin = 0,
                index = -1,
                width;
        if ((index = text.indexOf(c)) == -1) {
            index = text.length();
        }
        width = 0;
        int spaceWidth = font.stringWidth(" ");
        while (index != -1) {
            String word = text.substring(begin, index);
            // str holds only the one character after the space, which is compared with the '!'
            // marker.
            if (index < text.length() - 1) {
                str = text.substring(index + 1, index + 2);
            } else {
                str = "";
            }
            str.trim();
            int wordWidth = font.stringWidth(word);
            width += wordWidth;
            if (buffer.length() > 0) {
                width += spaceWidth;
            }
            // A width overflow starts a new row with the current word. The '!' marker ends the
            // row after the word, which first moves to a row of its own if it does not fit.
            if ((buffer.length() > 0 && width > maxw) || escape.equalsIgnoreCase(str)) {
                if (escape.equalsIgnoreCase(str)) {
                    if (buffer.length() > 0 && width > maxw) {
                        vector.addElement(buffer.toString());
                        buffer.setLength(0);
                    }
                    if (buffer.length() > 0) {
                        buffer.append(c);
                    }
                    buffer.append(word);
                }
                vector.addElement(buffer.toString());
                buffer.setLength(0);
                if (!escape.equalsIgnoreCase(str)) {
                    buffer.append(word);
                }
                // After a '!' the next row starts empty at width 0, and after an overflow it
                // starts with the current word.
                width = escape.equalsIgnoreCase(str) ? 0 : wordWidth;
            } else {
                if (buffer.length() > 0) {
                    buffer.append(c);
                }
                buffer.append(word);
            }
            if (index == text.length()) {
                break;
            }
            if (escape.equalsIgnoreCase(str)) {
                // Skipping two characters drops the '!' itself. If a space follows it, the next
                // word is empty and adds nothing to the row.
                begin = index + 2;
            } else {
                begin = index + 1;
            }
            if ((index = text.indexOf(' ', begin)) == -1) {
                index = text.length();
            }
        }
        // Empty text leaves the buffer empty, so zero rows are returned.
        if (buffer.length() > 0) {
            vector.addElement(buffer.toString());
        }
        String rows[] = new String[vector.size()];
        vector.copyInto(rows);
        return rows;
    }
}
