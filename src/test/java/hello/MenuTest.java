/*
 * Tests the menu's seven items, where items 0 and 6 are the top and bottom banners and items 1 to
 * 5 are its entries. Keys wrap the selection over both banners, OK or a tap activates an entry by
 * changing the static menu state, and OK on a banner hands that banner's link to the phone.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The menu between its two banners. */
public class MenuTest {

    private static void assertSelected(MenuCanvas menu, int item) {
        assertEquals(item, Host.field(menu, "selectedItem"));
    }

    @Test
    public void upAndDownWrapOverTheBannersAndOkOpensTheChosenScreen() {
        MenuCanvas menu = Host.menu();
        Host.set(menu, "selectedItem", 1);
        // From item 1, Up reaches the top banner 0, Up again wraps to the bottom banner 6, and
        // Down wraps back to 0.
        menu.keyPressed(Constants.UP_KEY);
        assertSelected(menu, 0);
        menu.keyPressed(Constants.UP_KEY);
        assertSelected(menu, 6);
        menu.keyPressed(Constants.DOWN_KEY);
        assertSelected(menu, 0);

        String[] screens = {"STATE_DISCLAIMER", "STATE_HELP", "STATE_ABOUT"};
        for (int item = 2; item <= 4; item++) {
            // OK leaves the menu state, so it is reset before each item is reached with Down and
            // opened with OK.
            MenuCanvas.currentState = MenuCanvas.STATE_MENU;
            Host.set(menu, "selectedItem", item - 1);
            menu.keyPressed(Constants.DOWN_KEY);
            menu.keyPressed(Constants.OK_KEY);
            assertEquals(Host.field(MenuCanvas.class, screens[item - 2]), MenuCanvas.currentState);
        }
    }

    @Test
    public void aTapSelectsTheItemUnderItAndActivatesIt() {
        MenuCanvas menu = Host.menu();
        // Rows are spaced by itemHeight plus itemSpacing from menuTop, where item 1 sits; item 3,
        // Help, starts two steps down, and the tap hits the middle of its row.
        int step = (Integer) Host.field(menu, "itemHeight") + (Integer) Host.field(menu, "itemSpacing");
        int helpTop = (Integer) Host.field(menu, "menuTop") + 2 * step;
        menu.pointerPressed(menu.screenWidth / 2, helpTop + step / 2);
        menu.pointerReleased(menu.screenWidth / 2, helpTop + step / 2);
        assertSelected(menu, 3);
        assertEquals(Host.field(MenuCanvas.class, "STATE_HELP"), MenuCanvas.currentState);
    }

    @Test
    public void okOnABannerHandsItsLinkToThePhone() {
        MenuCanvas menu = Host.menu();
        Host.set(menu, "selectedItem", 1);
        menu.keyPressed(Constants.UP_KEY);
        String top = MenuCanvas.topAdUrl;
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(top);

        menu.keyPressed(Constants.UP_KEY);
        String bottom = MenuCanvas.bottomAdUrl;
        menu.keyPressed(Constants.OK_KEY);
        Host.awaitLink(bottom);
        // Opening a banner link hands it to the phone but leaves the menu showing.
        assertSame(menu, Host.current());
    }

    @Test
    public void theRefreshTaskPutsThePlaceholderWhereABannerIsMissing() {
        MenuCanvas menu = Host.menu();
        MenuCanvas.topAd = null;
        MenuCanvas.bottomAd = null;
        // Run once, on the test thread, with both banners cleared; it puts the placeholder image
        // and the default link in each empty slot.
        new MenuRefreshTask(menu).run();
        assertSame(MenuCanvas.tempImg, MenuCanvas.topAd);
        assertSame(MenuCanvas.tempImg, MenuCanvas.bottomAd);
        assertEquals("http://www.gamestudio.example/", MenuCanvas.topAdUrl);
        assertEquals("http://www.gamestudio.example/", MenuCanvas.bottomAdUrl);
    }
}
