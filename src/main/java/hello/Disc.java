/*
 * Moves two animated disc sprites across the screen, taking turns through the keydisk1 and
 * keydisk2 flags. Disc 1 travels leftward from the right edge and disc 2 rightward from the left,
 * each climbing a random 1 to 4 pixels per step, picked once per pass. When a disc leaves the
 * screen or reaches the top area, it goes back to its start, hands the turn to the other disc and
 * asks for a new climb. The constructor starts a Timer running DiscKeyTask with this Disc, and
 * screen size picks the period and horizontal step.
 */
package hello;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class to make Disc
 *
 */
public class Disc {

    private int screenWidth = Constants.CANVAS_WIDTH;
    private int screenHeight = Constants.CANVAS_HEIGHT;
    private Timer timer;
    private Image diskImage1, diskImage2;
    public Sprite spritedisk, spritedisk2;
    public int d1X, d1Y, d2X, d2Y;
    public int stepX;
    private int stepY1, stepY2;
    private boolean needNewStep1, needNewStep2;
    public boolean keydisk1, keydisk2;
    private int frame1, frame2;
    private int timerPeriod;
    
    public Disc() {
        // Screens at least 200x200 move 2 pixels per tick every 7 ms, smaller ones 1 pixel every 9
        // ms.
        if (screenWidth >= 200 && screenHeight >= 200) {
            stepX = 2;
            timerPeriod = 7;
        } else {
            stepX = 1;
            timerPeriod = 9;
        }
        startTimer();
    }

    public void SetInitials() {
        needNewStep1 = true;
        needNewStep2 = true;
        keydisk1 = true;
        keydisk2 = false;
        frame1 = 0;
        frame2 = 0;
        d1X = screenWidth;
        d1Y = screenHeight;
        d2X = 0;
        // Disc 2 starts at the left edge where the bottom band begins, measured with topAd's
        // height and shifted by GameCanvas.AdsHeightDisplacement.
        d2Y = screenHeight - MenuCanvas.topAd.getHeight() + GameCanvas.AdsHeightDisplacement;
    }

    public void createSprite1(Image img) {
        diskImage1 = img;
        // The image must be a horizontal strip of four equal frames; frame1 and frame2 pick one of
        // them.
        spritedisk = new Sprite(diskImage1, diskImage1.getWidth() / 4, diskImage1.getHeight());
    }

    public void createSprite2(Image img) {
        diskImage2 = img;
        spritedisk2 = new Sprite(diskImage2, (diskImage2.getWidth() / 4), diskImage2.getHeight());
    }

    public void draw(Graphics g) {
        spritedisk.setFrame(frame1);
        spritedisk.setPosition(d1X, d1Y);
        spritedisk.paint(g);

        spritedisk2.setFrame(frame2);
        spritedisk2.setPosition(d2X, d2Y);
        spritedisk2.paint(g);
    }

    final void moveDisk1() {
        // The climb is drawn only on the first step after a reset, so each pass follows a straight
        // line.
        if (needNewStep1) {
            stepY1 = random(1, 5);
        }
        needNewStep1 = false;

        if (d1X > 0) {
            d1X -= stepX;
            d1Y -= stepY1;

            // Frames follow x by eighths of the width, 1,2,3,3,2,1,0 from the second eighth
            // rightward, so the disc turns most near the middle; left of width/8 no rule matches
            // and the frame keeps its last value. For width 240 and x 100, x lies in 90..119,
            // giving frame 3.
            if (d1X >= (screenWidth / 8) && d1X < (screenWidth / 4)) {
                frame1 = 1;
            }
            if (d1X >= (screenWidth / 4) && d1X < (3 * screenWidth / 8)) {
                frame1 = 2;
            }
            if (d1X >= (3 * screenWidth / 8) && d1X < (screenWidth / 2)) {
                frame1 = 3;
            }
            if (d1X >= (screenWidth / 2) && d1X < (5 * screenWidth / 8)) {
                frame1 = 3;
            }
            if (d1X >= (5 * screenWidth / 8) && d1X < (3 * screenWidth / 4)) {
                frame1 = 2;
            }
            if (d1X >= (3 * screenWidth / 4) && d1X < (7 * screenWidth / 8)) {
                frame1 = 1;
            }
            if (d1X >= (7 * screenWidth / 8) && d1X < screenWidth) {
                frame1 = 0;
            }
        }

        // Disc 1 resets to the right edge, half the bottom ad height above the bottom, and passes
        // the turn to disc 2.
        if (d1X <= 0 || (d1Y <= MenuCanvas.topAd.getHeight())) {
            keydisk2 = true;
            keydisk1 = false;
            d1X = screenWidth;
            d1Y = screenHeight - (MenuCanvas.bottomAd.getHeight() / 2);
            needNewStep1 = true;
        }
    }

    final void moveDisk2() {
        if (needNewStep2) {
            stepY2 = random(1, 5);
        }
        needNewStep2 = false;

        if (d2X < screenWidth) {
            d2X += stepX;
            d2Y -= stepY2;

            if (d2X >= (screenWidth / 8) && d2X < (screenWidth / 4)) {
                frame2 = 1;
            }
            if (d2X >= (screenWidth / 4) && d2X < (3 * screenWidth / 8)) {
                frame2 = 2;
            }
            if (d2X >= (3 * screenWidth / 8) && d2X < (screenWidth / 2)) {
                frame2 = 3;
            }
            if (d2X >= (screenWidth / 2) && d2X < (5 * screenWidth / 8)) {
                frame2 = 3;
            }
            if (d2X >= (5 * screenWidth / 8) && d2X < (3 * screenWidth / 4)) {
                frame2 = 2;
            }
            if (d2X >= (3 * screenWidth / 4) && d2X < (7 * screenWidth / 8)) {
                frame2 = 1;
            }
            if (d2X >= (7 * screenWidth / 8) && d2X < screenWidth) {
                frame2 = 0;
            }
        }

        if (d2X >= screenWidth || d2Y <= 0) {
            keydisk1 = true;
            keydisk2 = false;
            d2X = - 30;
            // Disc 2 restarts 30 pixels left of the screen, one sprite height lower than where
            // SetInitials placed it.
            d2Y = ((screenHeight - MenuCanvas.topAd.getHeight()) + GameCanvas.AdsHeightDisplacement) + spritedisk2.getHeight();
            needNewStep2 = true;
        }
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new DiscKeyTask(this), 10, timerPeriod);
        }
    }

    public void endTimer() {
    }

    public int random(int min, int max) {
        Random random = new Random();
        // Result runs from min to max - 1: random(1, 5) is 1 plus a value from 0 to 3. Each call
        // builds a new Random.
        return ((min + Math.abs(random.nextInt()) % (max - min)));
    }
}
