/*
 * Shows a splash screen and then hands over to the menu. The constructor stores the full-screen
 * size in Constants, loads and scales the images, and schedules LoadingRepaintTask every 500 ms.
 * Each paint advances frameCounter. Paints 0 to 5 fill the progress bar, 6 to 10 show the main
 * image scaled to the screen, and paint 11 draws it unscaled, cancels the timer and calls
 * showMenu. sizeChanged compares the host size with Constants and flips sizeValid, which switches
 * paint to an orientation notice; scaleImage is static and MenuCanvas also uses it.
 */
package hello;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading screen: shows the logo with a progress bar, then the main image,
 * and finally switches to the menu.
 */
public class LoadingCanvas extends Canvas {

    private Timer timer;
    private Image logoImage;
    private static Image mainImage;
    private int screenHeight = Constants.CANVAS_HEIGHT;
    private int screenWidth = Constants.CANVAS_WIDTH;
    /**
     * Half the 100 pixel outline width, so the bar starts at screenWidth / 2 - 50 and is centred.
     */
    private int progressX = 50;
    private int progressValue = 0;
    private int frameCounter = 0;
    private int progressY = 50 + 30;
    /**
     * Added to progressValue on early paints; five steps reach the cap of 20, which paint draws as
     * 20 * 5 = 100 pixels, the full outline.
     */
    private int progressStep = 4;
    private ApplicationMidlet midlet;
    public static Image back;
    private boolean sizeValid;

    /**
     * Keeps the size the host reports, which the input handlers compare with Constants. sizeValid
     * is true only while it equals the size the constructor stored in Constants; paint shows the
     * orientation notice otherwise.
     */
    protected void sizeChanged(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            sizeValid = true;
        } else {
            sizeValid = false;
        }
    }

    /**
     * Switches to full screen, stores the screen size, loads the images
     * and starts the repaint timer.
     */
    public LoadingCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        sizeValid = true;
        screenHeight = getHeight();
        screenWidth = getWidth();
        // The field initialisers above read Constants before this point; from here on Constants
        // holds this size, which sizeChanged and the input handlers compare against and MenuCanvas
        // copies for its layout.
        Constants.CANVAS_WIDTH = screenWidth;
        Constants.CANVAS_HEIGHT = screenHeight;
        this.midlet = midlet;
        try {
            System.out.println("before loading");
            // On a 360 by 640 screen the logo becomes 200 by 46 pixels and the back image below
            // 100 by 50; the main image keeps its own size here.
            logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (screenWidth * 0.5555555555555556), (int) (screenHeight * 0.071875));
            System.out.println("before loading2");
            mainImage = Image.createImage("/res/main.png");
            back = scaleImage(Image.createImage("/res/back.png"), (int) (screenWidth * 0.2777777777777778), (int) (screenHeight * 0.078125));
            System.out.println("before loading3");
        } catch (Exception e) {
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LoadingRepaintTask(this), 10, 500);
        }
    }

    /**
     * Returns a new dw by dh image resampled from src by fixed-point bilinear interpolation,
     * keeping per-pixel alpha. It reads all of src into an int array and maps each destination
     * pixel centre to a source position in sixteenths of a pixel. It then blends up to four
     * neighbours with weights out of 256 and builds the result with createRGBImage, alpha
     * processing on.
     */
    public static Image scaleImage(Image src, int dw, int dh) {
        int wsrc = src.getWidth();
        int hsrc = src.getHeight();
        int[] tmp_img;
        tmp_img = new int[hsrc * wsrc];
        src.getRGB(tmp_img, 0, wsrc, 0, 0, wsrc, hsrc);
        int[] dst = new int[dw * dh];
        int src_a, src_r, src_g, src_b;
        {
            // source positions in 1/16 pixel units, clamped to the image
            int[] xlist = new int[dw];
            int hfactor = ((wsrc - 1) << 4);
            for (int i = 0; i < dw; i++) {
                // This is 16 * ((i + 0.5) * wsrc / dw - 0.5). For wsrc 4 and dw 2, i = 0 gives 32
                // / 2 - 8 = 8 (0.5 pixel) and i = 1 gives 96 / 2 - 8 = 40 (2.5 pixels). The clamp
                // keeps both neighbours inside the image.
                xlist[i] = (((2 * i + 1) * wsrc << 3) / dw) - 8;
                if (xlist[i] < 0) {
                    xlist[i] = 0;
                } else if (xlist[i] > hfactor) {
                    xlist[i] = hfactor;
                }
            }

            int[] ylist = new int[dh];
            int wfactor = ((hsrc - 1) << 4);
            for (int i = 0; i < dh; i++) {
                // The upper clamp (hsrc - 1) * 16 has a zero fraction, so yy[1] falls back to
                // yy[0] and never reads past the last row.
                ylist[i] = (((2 * i + 1) * hsrc << 3) / dh) - 8;
                if (ylist[i] < 0) {
                    ylist[i] = 0;
                } else if (ylist[i] > wfactor) {
                    ylist[i] = wfactor;
                }
            }

            int red0;
            int green0;
            int blue0;
            int alpha0;
            int ww;
            int w0;
            int w;
            int[] xx = new int[2];
            int[] yy = new int[2];
            int[] dx = new int[2];
            int[] dy = new int[2];
            for (int dst_y = 0; dst_y < dh; dst_y++) {
                // The integer part picks the upper row and the low four bits the fraction; dy[0] +
                // dy[1] is always 16, so the four weights dx * dy add up to 256.
                yy[0] = ylist[dst_y] >>> 4;
                dy[1] = ylist[dst_y] & 0xf;
                dy[0] = 16 - dy[1];
                yy[1] = (dy[1] == 0) ? (yy[0]) : (yy[0] + 1);
                for (int dst_x = 0; dst_x < dw; dst_x++) {
                    xx[0] = xlist[dst_x] >>> 4;
                    dx[1] = xlist[dst_x] & 0xf;
                    dx[0] = (16 - dx[1]);
                    xx[1] = (dx[1] == 0) ? (xx[0]) : (xx[0] + 1);
                    red0 = green0 = blue0 = alpha0 = 0;
                    ww = 0;
                    w0 = 0;
                    // bilinear blend of the four neighbours, colours weighted by alpha
                    for (int y = 0; y < 2; y++) {
                        for (int x = 0; x < 2; x++) {
                            if (dy[y] != 0 && dx[x] != 0) {
                                w = dx[x] * dy[y];
                                ww += w;
                                int temp_rgb = tmp_img[xx[x] + yy[y] * src.getWidth()];
                                // Transparent source pixels add to ww but not to w0, so they lower
                                // the alpha without pulling the colour towards black. The largest
                                // sum, 255 * 256 * 255, is about 16.6 million and fits in an int.
                                if ((src_a = (temp_rgb >>> 24)) != 0) {
                                    int wa = src_a * w;
                                    w0 += wa;
                                    src_r = (temp_rgb >>> 16) & 0xff;
                                    src_g = (temp_rgb >>> 8) & 0xff;
                                    src_b = temp_rgb & 0xff;
                                    red0 += wa * src_r;
                                    green0 += wa * src_g;
                                    blue0 += wa * src_b;
                                }
                            }
                        }
                    }
                    // alpha0 is the weighted mean alpha, for example 255 * 256 / 256 = 255 when
                    // all four neighbours are opaque. Colours are divided by the alpha-weighted
                    // total. If all four neighbours are transparent, w0 is 0 and the pixel stays
                    // 0.
                    if (w0 > 0) {
                        alpha0 = w0 / ww;
                        red0 = red0 / w0;
                        green0 = green0 / w0;
                        blue0 = blue0 / w0;
                    }
                    dst[dst_x + dst_y * dw] = (alpha0 << 24) | (red0 << 16) | (green0 << 8) | blue0;
                }
            }

            return Image.createRGBImage(dst, dw, dh, true);
        }
    }

    /**
     * Fills the background and draws the logo and a progress bar. After
     * enough frames it shows the main image, cancels the timer and calls
     * showMenu of ApplicationMidlet. When the screen size changed, a notice
     * about unsupported orientation changes is drawn instead.
     */
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (sizeValid) {
            g.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - logoImage.getHeight() * 2, Graphics.HCENTER | Graphics.TOP);

            g.setColor(255, 0, 0);
            // Drawn before progressValue is raised below, so paints 0 to 5 show widths 0, 20, 40,
            // 60, 80 and 100.
            g.fillRect(screenWidth / 2 - progressX, screenHeight - progressY, progressValue * 5, 5);
            g.setColor(0, 0, 0);
            g.drawRect(screenWidth / 2 - progressX, screenHeight - progressY, 100, 5);
            g.setColor(255, 0, 0);

            // frameCounter counts paints, not timer ticks, so any extra repaint from the host
            // shortens the splash.
            if (frameCounter < 6) {
                if (progressValue < 20) {
                    progressValue += progressStep;
                }
            } else if (frameCounter > 5 && frameCounter <= 10) {
                // Rescaled to the screen on each of these five paints and drawn centred over the
                // logo and bar.
                g.drawImage(scaleImage(mainImage, screenWidth, screenHeight), screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frameCounter >= 11) {
                g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The hand-over runs only on paint 11; later paints just redraw the main image.
                if (frameCounter == 11) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    midlet.showMenu();
                }
            }
            frameCounter++;
        } else {
            int screen_width = getWidth();
            int screen_height = getHeight();
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screen_width, screen_height);
            g.setColor(0);
            g.drawString("screen orientation change", screen_width / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", screen_width / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", screen_width / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", screen_width / 2, 115, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Exits the application when the screen size no longer matches the
     * stored one.
     */
    protected void pointerPressed(int x, int y) {
        // Both width and height must differ from the stored size, as after a rotation from 360 by
        // 640 to 640 by 360; a change in only one leaves the application running.
        if (screenWidth != Constants.CANVAS_WIDTH && screenHeight != Constants.CANVAS_HEIGHT) {
            midlet.notifyDestroyed();
        }
    }

    /**
     * Exits the application when the screen size no longer matches the
     * stored one.
     */
    protected void keyPressed(int i) {
        if (screenWidth != Constants.CANVAS_WIDTH && screenHeight != Constants.CANVAS_HEIGHT) {
            midlet.notifyDestroyed();
        }
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the caller returns only after the
     * frame is drawn.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }
}
