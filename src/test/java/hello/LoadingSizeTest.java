/*
 * Checks that on the loading screen's orientation notice, input ends the MIDlet only when both
 * width and height differ from the stored canvas size. A height-only change is ignored, and
 * restoring the size lets loading carry on.
 */
package hello;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Input on the loading screen's orientation notice; it ends the MIDlet, so it runs in its own JVM. */
public class LoadingSizeTest {

    @Test
    public void keyOnTheNoticeEndsTheGameOnlyWhenWidthAndHeightBothChanged() {
        Host.skipAd();
        LoadingCanvas loading = Host.awaitCurrent(LoadingCanvas.class);
        int width = Constants.CANVAS_WIDTH;
        int height = Constants.CANVAS_HEIGHT;

        loading.sizeChanged(width, height + 40);
        loading.keyPressed(Constants.FIVE_KEY);
        loading.pointerPressed(10, 10);
        assertEquals(0, Host.ends.get());

        loading.sizeChanged(width, height);
        // A rising frame counter proves loading resumed after the size was restored.
        int frame = (Integer) Host.field(loading, "frameCounter");
        Host.await("the loading screen to carry on", () -> (Integer) Host.field(loading, "frameCounter") > frame);
        loading.keyPressed(Constants.FIVE_KEY);
        assertEquals(0, Host.ends.get());

        loading.sizeChanged(height, width);
        loading.keyPressed(Constants.FIVE_KEY);
        // The host counts an end each time the MIDlet logs notifyDestroyed.
        assertEquals(1, Host.ends.get());
    }
}
