/*
 * Tests the Help, Disclaimer and About screens, which the menu draws in place of its item list.
 * HelpScreen's row splitter is checked on its own text and on short strings: rows wrap by words at
 * a width measured with the given font, and a "!" forces a row break without being shown. The
 * screens are opened through menu items 2, 3 and 4, and each test checks that OK opens the right
 * link and that the right soft key or the back corner sets the menu's static state back to the
 * menu.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Help, Disclaimer and About screens that the menu draws. */
public class MenuScreensTest {

    /**
     * Small plain monospace font, fetched only after the host has started so the device can supply
     * it; widths in the row tests are measured with it.
     */
    private static Font font;

    @BeforeClass
    public static void startGame() {
        Host.start();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void textRowsWrapAtTheWidthAndEndAtBangWithoutShowingIt() {
        // The help text is read from a screen built with a null argument, so the constructor
        // accepts null for it.
        String help = (String) Host.field(new HelpScreen(null), "helpText");
        // At a width of 1000 nothing wraps, so each row ends only at a "!" in the text, including
        // the double space kept inside one row.
        assertArrayEquals(new String[] {"How to use application :", "1. Launch application by clicking the app  icon.",
            "2. Select Start Game to begin.", "3. Press 2, 4, 6, 8 to set the bullet mark.",
            "4.Press 5 or touch screen to shoot the birds.", "6. 4 miss will loose 1 bullet life."},
                HelpScreen.getTextRows(help, font, 1000));
        assertArrayEquals(new String[] {"one two", "three four"}, HelpScreen.getTextRows("one two ! three four", font, 1000));
        // The width of "two three" is too narrow for the whole text, yet the "!" still ends the
        // first row after "one".
        assertArrayEquals(new String[] {"one", "two three"}, HelpScreen.getTextRows("one ! two three", font, font.stringWidth("two three")));
        // At the width of "a b c" three one-letter words fit per row, so seven words give rows of
        // 3, 3 and 1.
        assertArrayEquals(new String[] {"a b c", "d e f", "g"}, HelpScreen.getTextRows("a b c d e f g", font, font.stringWidth("a b c")));
        // A trailing "!", with or without a space after it, yields no empty last row.
        assertArrayEquals(new String[] {"one two"}, HelpScreen.getTextRows("one two ! ", font, 1000));
        assertArrayEquals(new String[] {"one two"}, HelpScreen.getTextRows("one two !", font, 1000));
        // At the width of "one" every word gets its own row, and the "!" adds no extra row.
        assertArrayEquals(new String[] {"one", "two", "three"}, HelpScreen.getTextRows("one two ! three", font, font.stringWidth("one")));
    }

    /** Opens the screen of this menu item, as OK on it does. */
    private static MenuCanvas open(int item) {
        MenuCanvas menu = Host.menu();
        Host.set(menu, "selectedItem", item);
        menu.keyPressed(Constants.OK_KEY);
        return menu;
    }

    /** OK opens the bottom banner's link; the right soft key and the back corner return to the menu. */
    private static void okOpensTheBottomBannerAndBothWaysBackLeadToTheMenu(int item) {
        MenuCanvas menu = open(item);
        String link = MenuCanvas.bottomAdUrl;
        // On these screens OK opens the bottom banner's link rather than acting on a row.
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(link);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.STATE_MENU, MenuCanvas.currentState);

        open(item);
        // The menu is reused because open goes through the menu screen, which draws these screens.
        tapBackCorner(menu);
        assertEquals(MenuCanvas.STATE_MENU, MenuCanvas.currentState);
    }

    private static void tapBackCorner(MenuCanvas menu) {
        menu.pointerPressed(menu.screenWidth - 1, menu.screenHeight - 1);
        menu.pointerReleased(menu.screenWidth - 1, menu.screenHeight - 1);
    }

    @Test
    public void helpOkOpensTheBottomBannerAndSoftKeyOrBackCornerReturn() {
        okOpensTheBottomBannerAndBothWaysBackLeadToTheMenu(3);
    }

    @Test
    public void disclaimerOkOpensTheBottomBannerAndSoftKeyOrBackCornerReturn() {
        okOpensTheBottomBannerAndBothWaysBackLeadToTheMenu(2);
    }

    @Test
    public void aboutCyclesOverBannersAndPrivacyLinkAndOpensTheSelectedOne() {
        MenuCanvas menu = open(4);
        Aboutscreen about = (Aboutscreen) Host.field(menu, "aboutScreen");
        // About has three selections: 0 is the top banner, 1 the privacy link and 2 the bottom
        // banner.
        about.selection = 1;
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(Constants.HyperLink);
        // Up from 1 reaches 0, Up from 0 wraps to 2, and Down from 2 wraps back to 0.
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(0, about.selection);
        String top = MenuCanvas.topAdUrl;
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(top);
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(2, about.selection);
        String bottom = MenuCanvas.bottomAdUrl;
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(bottom);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(0, about.selection);
        // The y the test uses for the privacy link: 8 px above a strip as tall as the top banner
        // at the screen's bottom, plus the menu's current scroll offset.
        int link = menu.screenHeight - MenuCanvas.topAd.getHeight() - 8 + menu.scrollOffset;
        menu.pointerPressed(menu.screenWidth / 2, link);
        menu.pointerReleased(menu.screenWidth / 2, link);
        Host.awaitLink(Constants.HyperLink);

        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.STATE_MENU, MenuCanvas.currentState);
        open(4);
        tapBackCorner(menu);
        assertEquals(MenuCanvas.STATE_MENU, MenuCanvas.currentState);
    }
}
