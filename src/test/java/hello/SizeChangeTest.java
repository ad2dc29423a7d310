/*
 * Moves through the loading screen, the menu and a round while the screen size changes from the
 * stored size and back. Each screen shows a notice while the size differs, and the test reads the
 * host's screen pixels to tell whether the notice or the normal drawing is showing. Loading and
 * the menu ignore input during the notice. The game stops play, and only a tap after the size is
 * restored resumes it.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A screen size other than the stored one, and back. */
public class SizeChangeTest {

    @Test
    public void screensShowTheNoticeAndIgnoreInputOrStopPlayUntilTheStoredSizeIsBack() {
        Host.skipAd();
        LoadingCanvas loading = Host.awaitCurrent(LoadingCanvas.class);
        int width = Constants.CANVAS_WIDTH;
        int height = Constants.CANVAS_HEIGHT;
        int barX = width / 2;
        int barY = height - 80;
        // The progress bar is drawn in black at this point; after the width and height swap, the
        // white notice covers it.
        Host.await("the progress bar", () -> Host.pixel(barX, barY) == 0);
        loading.sizeChanged(height, width);
        Host.await("the notice instead of the bar", () -> Host.pixel(barX, barY) == 0xffffff);
        int frame = (Integer) Host.field(loading, "frameCounter");
        loading.sizeChanged(width, height);
        MenuCanvas menu = Host.awaitCurrent(MenuCanvas.class);
        // The frame counter rose past its value at the notice, so loading went on after the size
        // came back.
        assertTrue((Integer) Host.field(loading, "frameCounter") > frame);

        Host.set(menu, "selectedItem", 1);
        menu.sizeChanged(height, width);
        Host.await("the notice on the menu", () -> Host.pixel(1, height / 2) == 0x191919);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.pointerPressed(width / 2, 1);
        // Down and a tap were both ignored under the notice, so Start Game stays selected for the
        // OK below.
        assertEquals(1, Host.field(menu, "selectedItem"));
        menu.sizeChanged(width, height);
        menu.keyPressed(Constants.OK_KEY);
        GameCanvas game = Host.awaitCurrent(GameCanvas.class);

        game.sizeChanged(height, width);
        Host.await("play to stop", () -> !GameCanvas.beginGame);
        game.pointerPressed(60, 90);
        assertFalse(GameCanvas.beginGame);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        // During the notice the right soft key does not leave the round, and a tap does not
        // restart play.
        assertSame(game, Host.current());
        game.sizeChanged(width, height);
        game.pointerPressed(60, 90);
        assertTrue(GameCanvas.beginGame);
    }
}
