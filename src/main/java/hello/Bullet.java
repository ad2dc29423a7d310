/*
 * Loads the crosshair image, scales it to a fixed share of the canvas and wraps it in a one-frame
 * sprite, which draw paints at the point SetInitials sets. The constructor also starts a Timer
 * running IdleTimerTask after 7 ms and then every 1 ms, and the null check keeps it to one timer
 * per Bullet.
 */
package hello;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {

    private int screenWidth = Constants.CANVAS_WIDTH;
    private int screenHeight = Constants.CANVAS_HEIGHT;
    private Timer timer;
    public Image bullet;
    private double scaledWidth = Constants.CANVAS_WIDTH;
    private double scaledHeight = Constants.CANVAS_HEIGHT;
    private int posX, posY;
    public Sprite spritebullet;

    public Bullet() {
        LoadImage();
        startTimer();
    }
    public void SetInitials(GameCanvas currentCanvas) {

        // Centered across the width, with its top edge at half the screen height.
        posX = ((screenWidth / 2) - (bullet.getWidth() / 2));
        posY = ((screenHeight / 2));

    }

    public void LoadImage() {
        try {
            bullet = Image.createImage("/res/item/cross.png");

            // On a 240x320 canvas both sides come to 35 pixels: 0.1458*240 and 0.1094*320 truncate
            // to 35.
            bullet = LoadingCanvas.scaleImage(bullet, (int) (0.14583333333333334 * scaledWidth), (int) (0.109375 * scaledHeight));
            createSprite();

        } catch (Exception ex) {
            System.out.println("Exception in the hammer image");
        }

    }
    public void createSprite() {
        spritebullet = new Sprite(bullet, bullet.getWidth(), bullet.getHeight());

    }
    public void draw(Graphics g) {
        spritebullet.setFrame(0);
        spritebullet.setPosition(posX, posY);
        spritebullet.paint(g);
    }


    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new IdleTimerTask(), 7, 1);
        }

    }

    public void endTimer() {
    }
}
