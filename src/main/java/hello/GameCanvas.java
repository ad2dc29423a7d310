package hello;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;

/**
 * Game screen for the disc shooting round. It paints the play field, lives, score, the ad strips
 * and a back button, and hands input to the result page once the round ends. Banner data arrives
 * through AddsResponce.
 */
public class GameCanvas extends Canvas implements AddsResponce {

    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static int screenH = Constants.CANVAS_HEIGHT;
    public static int screenW = Constants.CANVAS_WIDTH;
    private String storedScore = "";
    private int minMenuItem;
    private int maxMenuItem;
    public static boolean[] isAdsOn = {true, true};
    private boolean screenSizeOk = true;
    public static boolean beginGame;
    public static int AdsHeightDisplacement = 0;
    public static double score = 0, MAXscore;
    ApplicationMidlet midlet;
    private Disc disc;
    private Image backgroundImage;
    private Timer timer;
    private DrawResultPage resultPage;
    public Image backimg;
    private final int STATE_GAME = 1;
    private final int STATE_RESULT = 2;
    private int state = STATE_GAME;
    public static int selectedMenu;
    public int MaxMenuItem;
    /**
     * Smaller screen dimension
     */
    private final int smallerSide;
    /**
     * Larger screen dimension
     */
    private final int largerSide;

    public static Image disc1, disc2;// disc images for 2 disc objects
    public int bullX, bullY; // bullet coordinates
    private boolean keyHeld;
    private int lastKey;
    public static boolean life[] = {true, true, true, true, true};
    public Image imgLife;
    public Image bullet;
    private int missCount;
    private boolean burstVisible;
    private boolean pointerDown;
    private Image throwerImage1;
    private Image throwerImage2;
    private Image burstImage;
    private int throwerX;
    private int throwerY;
    private int throwerBackX;
    private int throwerBackY;

    /**
     * Only the exact Constants size counts as usable. Any other size makes paint and all input
     * handlers return early, and paint also stops play.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screenSizeOk = true;
        } else {
            screenSizeOk = false;
        }
    }

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        // On screens shorter than 320 px both ad strips move 15 px toward the screen edges. The
        // value is added for the bottom strip and subtracted for the top one.
        if (screenH < 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // smaller and larger screen dimensions
        if (screenW < screenH) {
            smallerSide = screenW;
            largerSide = screenH;
        } else {
            smallerSide = screenH;
            largerSide = screenW;
        }

        this.midlet = midlet;
        // Order matters here. Images must be loaded before resetGame reads throwerImage1's height,
        // and the Disc must exist before resetGame calls SetInitials.
        resultPage = new DrawResultPage(this, this.midlet);
        LoadImages();
        disc = new Disc();
        resetGame();
        disc.createSprite1(disc1); // set disc1 to the sprite
        disc.createSprite2(disc2); // set disc2 to the sprite
    }

    /**
     * Starts a fresh round: five lives, crosshair centred, best score reloaded and the timer
     * started. Menu slots are 0 for the top ad, 1 for the play area and MaxMenuItem + 1 for the
     * bottom ad. Each ad slot is only reachable when its isAdsOn flag is set.
     */
    final void resetGame() {
        beginGame = true;
        state = STATE_GAME;
        selectedMenu = 1;
        MaxMenuItem = 1;
        bullX = screenW / 2; // set the bullet in the middle for beggining
        bullY = screenH / 2; // set the bullet in the middle for beggining
        burstVisible = false;
        life[0] = true;
        life[1] = true;
        life[2] = true;
        life[3] = true;
        life[4] = true;
        throwerX = screenW; // bring the holder of the disc in the corner
        // The thrower is drawn with its right edge at this x and sits just above the bottom strip.
        // For example, screenH 320, a 50 px banner, displacement 0 and a 40 px thrower give y =
        // 230.
        throwerY = screenH - MenuCanvas.bottomAd.getHeight() + AdsHeightDisplacement - throwerImage1.getHeight();
        throwerBackX = 0; // bring the holder of the disc in the corner
        throwerBackY = screenH - MenuCanvas.bottomAd.getHeight() + AdsHeightDisplacement - throwerImage1.getHeight();
        keyHeld = false;
        missCount = 0;
        if (isAdsOn[0]) {
            minMenuItem = 0;
        } else {
            minMenuItem = 1;
        }

        if (isAdsOn[1]) {
            maxMenuItem = MaxMenuItem + 1;
        } else {
            maxMenuItem = MaxMenuItem;
        }
        storedScore = rms_counter.Get("MAXscore");
        // An empty stored value means no best score yet. An unparsable value leaves MAXscore as it
        // was.
        if (storedScore.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Double.parseDouble(storedScore);
            } catch (Exception e) {
            }
        }
        score = 0;
        disc.SetInitials();
        // Repeated resets reuse the timer that is already running.
        startTimer();
    }

    /**
     * Pauses play and stops the timer while the canvas is hidden; showNotify starts it again, and
     * play stays paused until beginGame is set again.
     */
    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
        endTimer();
    }

    protected void showNotify() {
        super.showNotify();
        startTimer();
    }

    /**
     * Load images and make them appropriate for current screen size
     */
    public void LoadImages() {
        try {
            // Load background image
            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/bg.png"), screenW, screenH);

            try {
                // Load crosshair, thrower, burst and life images
                bullet = LoadingCanvas.scaleImage(Image.createImage("/res/item/cross.png"), (int) (0.10416666666666669 * screenW), (int) (0.078125 * screenH));
                throwerImage1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/dth2.png"), (int) (0.14583333333333334 * screenW), (int) (0.125 * screenH));
                throwerImage2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/dth1.png"), (int) (0.14583333333333334 * screenW), (int) (0.125 * screenH));
                burstImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/burst.png"), (int) (0.14583333333333334 * screenW), (int) (0.078125 * screenH));
                imgLife = LoadingCanvas.scaleImage(Image.createImage("/res/item/life.png"), (int) (0.0625 * screenW), (int) (0.046875 * screenH));
            } catch (Exception e) {
            }
            try {

                // The disc images are scaled to a strip of five frames, each four units wide. With
                // sides 240 and 320, frameWidth is 5, each frame is 20 px, and the strip is
                // 100x30.
                int frameWidth = (int) (smallerSide * 0.0233333);
                int frameHeight = (int) (largerSide * 0.09375);
                int framesCount = 5;
                int sheetFrameWidth = frameWidth * 4;
                if (sheetFrameWidth % 4 != 0) {
                    sheetFrameWidth -= sheetFrameWidth % framesCount;
                }
                int sheetWidth = framesCount * sheetFrameWidth;

                disc2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/ok.png"), sheetWidth, frameHeight);
                disc1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/ok1.png"), sheetWidth, frameHeight);
            } catch (Exception e) {
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Paint order is fill, background, game or result page, ad strips, then the back button last
     * so it stays on top.
     */
    public void paint(Graphics g) {
        if (screenSizeOk == false) {
            beginGame = false;
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255); // reset the color
        if (state == STATE_GAME) {
            drawGamesection(g);
        } else if (state == STATE_RESULT) {
            resultPage.paint(g);
        }
        // Drawing the ads
        try {
            // A 2 px yellow bar marks the selected ad slot. Errors from a missing banner are
            // swallowed so the back button is still drawn.
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - AdsHeightDisplacement, MenuCanvas.topAd.getWidth(), 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - 50 - 2 + AdsHeightDisplacement, MenuCanvas.bottomAd.getWidth(), MenuCanvas.bottomAd.getHeight());
            }
            if (isAdsOn[0]) {
                g.drawImage(MenuCanvas.bottomAd, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (isAdsOn[1]) {
                g.drawImage(MenuCanvas.topAd, 0, screenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) {
        }

        // Drawing the back button
        drawBack(g);
    }

    public void drawGamesection(Graphics g) {
        drawBackground(g);
        drawDiscs(g); // draw disc on screen passing the Graphics object
        drawthrower(g); // draw disc thrower on screen passing Graphics object
        drawbullet(g);
        if (burstVisible) {
            drawburst(g);
        }

        // Remaining lives are laid out leftward from the right edge, so lost lives leave no gap.
        int refXpoint = imgLife.getWidth();
        for (int i = 0; i < 5; i++) {
            if (life[i]) {
                g.drawImage(imgLife, (screenW - refXpoint), (MenuCanvas.topAd.getHeight() + imgLife.getHeight()), Graphics.TOP | Graphics.LEFT);
                refXpoint += imgLife.getWidth();
            }
        }
        if (beginGame) {
            drawScore(g);
        }
    }

    public void drawbullet(Graphics g) {
        g.drawImage(bullet, bullX, bullY, Graphics.VCENTER | Graphics.HCENTER); // draw the bullet
    }

    public void drawScore(Graphics g) {
        int refXpoint = ScreenFont.getHeight();
        // Panting Score
        g.setFont(ScreenFont);
        g.setColor(0, 0, 0);
        g.drawString("SCORE :" + (int) score, refXpoint, ScreenFont.getHeight() + MenuCanvas.topAd.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawthrower(Graphics g) {
        g.drawImage(throwerImage1, throwerX, throwerY, Graphics.TOP | Graphics.RIGHT); // draw the holder of the disc on Screen
        g.drawImage(throwerImage2, 0, throwerBackY, Graphics.TOP | Graphics.LEFT); // draw the holder of the disc on Screen
    }

    public void drawDiscs(Graphics g) {
        disc.draw(g); // call the function from disc.java which draws the disc on screen
    }

    /**
     * Repaints and waits for the paint to finish, so the screen reflects the input that was just
     * handled.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * The right soft key returns to the menu and OK opens the selected ad. Up and down move the
     * selection and wrap between minMenuItem and maxMenuItem. Play resumes only when the selection
     * lands on MaxMenuItem.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                beginGame = false;
                midlet.showMenu();
                return;
            case Constants.LEFT_SOFT_KEY:
                break;
            case Constants.OK_KEY:
                openAdLink();
                break;
            case Constants.RIGHT_KEY:
                break;
            case Constants.LEFT_KEY:
                return;
            case Constants.DOWN_KEY:
                if (++selectedMenu != MaxMenuItem) {
                    beginGame = false;
                }
                if (selectedMenu == MaxMenuItem) {
                    beginGame = true;
                }
                if (selectedMenu > maxMenuItem) {
                    selectedMenu = minMenuItem;
                    beginGame = selectedMenu == MaxMenuItem;
                }
                return;
            case Constants.UP_KEY:
                if (--selectedMenu != MaxMenuItem) {
                    beginGame = false;
                }
                if (selectedMenu == MaxMenuItem) {
                    beginGame = true;
                }
                if (selectedMenu < minMenuItem) {
                    selectedMenu = maxMenuItem;
                    beginGame = selectedMenu == MaxMenuItem;
                }
                return;
        }
    }

    protected void keyPressed(int keyCode) {
        if (screenSizeOk == false) {
            return;
        }
        if (state == STATE_GAME) {
            // Any key press, not only 5, arms the next shot.
            pointerDown = true; // arm the shot
            keyHeld = true;
            lastKey = keyCode;
            keyPressedMenu(keyCode); // handle menu keys
        } else {
            resultPage.handleKey(keyCode);
        }
        mypaint(); // schedule repaint
    }

    protected void keyReleased(int keyCode) {
        if (screenSizeOk == false) {
            return;
        }
        // Stops crosshair movement. The shot stays armed until a miss or a pointer release.
        keyHeld = false; // the key is no longer held down
    }

    public void drawburst(Graphics g) {
        g.drawImage(burstImage, bullX, bullY, Graphics.VCENTER | Graphics.HCENTER); // draw the animation explosion on screen, in the specified place
    }

    private void drawBackground(Graphics g) {
        g.drawImage(backgroundImage, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void hideBurstLater() {
        Thread t = new Thread(new CanvasHideRunnable(this));
        t.start();
    }

    /**
     * Shows or hides the burst drawn at a hit.
     */
    static void resetBurst(GameCanvas canvas, boolean visible) {
        canvas.burstVisible = visible;
    }

    public void gameOver() {
        beginGame = false;
        // The best score is stored only when it is strictly higher.
        if (score > MAXscore) {
            MAXscore = score;
            rms_counter.Set("MAXscore", "" + MAXscore);
        }
        Thread t = new Thread(new CanvasDelayRunnable(this));
        t.start();
    }

    final void showResult() {
        state = STATE_RESULT;
    }

    /**
     * Each call moves the crosshair 2 px in the held key's direction. Vertical movement is kept
     * between the two banners and horizontal movement within 0 to screenW. If a banner is null its
     * getHeight call throws and that move is skipped. Holding 5 retries the hit test on every
     * call.
     */
    public void accelerate() {
        if (beginGame) {
            if (keyHeld && lastKey == KEY_NUM2) {
                try {
                    if (beginGame && bullY > MenuCanvas.topAd.getHeight()) {
                        bullY -= 2;
                    }
                } catch (Exception e) {
                }
            }
            if (keyHeld && lastKey == KEY_NUM8) {
                try {
                    if (beginGame && bullY < screenH - MenuCanvas.bottomAd.getHeight()) {
                        bullY += 2;
                    }
                } catch (Exception e) {
                }
            }
            if (keyHeld && lastKey == KEY_NUM4) {
                try {
                    if (beginGame && bullX > 0) {
                        bullX -= 2;
                    }
                } catch (Exception e) {
                }
            }
            if (keyHeld && lastKey == KEY_NUM6) {
                try {
                    if (beginGame && bullX < screenW) {
                        bullX += 2;
                    }
                } catch (Exception e) {
                }
            }
            if (keyHeld && lastKey == KEY_NUM5) {
                try {
                    checkHit(); // you shoot !
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Selecting an ad slot pauses play and opens that slot's URL, ignoring request failures. Any
     * other selection resumes play.
     */
    private void openAdLink() {
        if (selectedMenu == 0) {
            beginGame = false;
            try {
                midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception ae) {
            }
        } else if (selectedMenu == MaxMenuItem + 1) {
            beginGame = false;
            try {
                midlet.platformRequest(MenuCanvas.bottomAdUrl);
            } catch (Exception ae) {
            }
        } else {
            beginGame = true;
        }
    }

    /**
     * Edges of a disc do not count because the comparisons are strict. A miss is counted only when
     * the crosshair x lies outside both discs' spans. If x falls inside a span but y does not,
     * nothing is counted. Each hit scores 5, so 20 hits reach 100, 40 reach 200, and 60 reach 300
     * and end the game.
     */
    private void checkHit() {
        // Checking for the bullet hitting and the disc position
        if (beginGame && pointerDown) {
            if (disc.d1X < bullX && disc.d1X + disc.spritedisk.getWidth() > bullX && (disc.d1Y < bullY && disc.d1Y + disc.spritedisk.getHeight() > bullY || !(disc.d2X < bullX && disc.d2X + disc.spritedisk2.getWidth() > bullX))) {
                if (disc.d1Y < bullY && disc.d1Y + disc.spritedisk.getHeight() > bullY) {
                    burstVisible = true;
                    score += 5;
                    hideBurstLater();
                    // score settings
                    if (score >= 100) {
                        disc.stepX = 3;
                    } // if earned 100 pts disc will be faster
                    if (score >= 200) {
                        disc.stepX = 5;
                    } // if earned 200 pts disc will be faster
                    if (score >= 300) {
                        gameOver();
                    }
                    // resets the disc to the its original position
                    disc.d1X = screenW - disc1.getWidth();
                    disc.d1Y = screenH - MenuCanvas.bottomAd.getHeight() - disc1.getHeight();
                }
            } else if (disc.d2X < bullX && disc.d2X + disc.spritedisk2.getWidth() > bullX) {
                if (disc.d2Y < bullY && disc.d2Y + disc.spritedisk2.getHeight() > bullY) {
                    burstVisible = true;
                    score += 5;
                    hideBurstLater();
                    // score settings
                    if (score >= 100) {
                        disc.stepX = 3;
                    } // if earned 100 pts disc will be faster
                    if (score >= 200) {
                        disc.stepX = 5;
                    } // if earned 200 pts disc will be faster
                    if (score >= 300) {
                        gameOver();
                    }
                    // resets the disc to his original position
                    disc.d2X = 0;
                    disc.d2Y = screenH - MenuCanvas.bottomAd.getHeight() - disc2.getHeight();
                }

            } else {
                missCount++;
                // A miss disarms the shot until the next key press or touch.
                pointerDown = false;

            }
            // Every four misses costs one life, and each call removes at most one. For example,
            // the 4th miss clears life[0] and the 20th clears the last life and ends the game.
            if (missCount >= 4 && life[0]) {
                life[0] = false;
                return;
            }
            if (missCount >= 8 && life[1]) {
                life[1] = false;
                return;
            }
            if (missCount >= 12 && life[2]) {
                life[2] = false;
                return;
            }
            if (missCount >= 16 && life[3]) {
                life[3] = false;
                return;
            }
            if (missCount >= 20 && life[4]) {
                life[4] = false;
                gameOver();
            }
        }
    }

    /**
     * Schedules the periodic update task unless it is already running.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // Fires first after 10 ms and then every 3 ms. The null check means a canvas never has
            // more than one timer.
            timer.schedule(new AccelerateTimerTask(this), 10, 3);
        }
    }

    public void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Touch regions are tested in order: the back button corner, the bottom ad strip, the top ad
     * strip, then the play area between the banners. A touch elsewhere only repaints.
     */
    protected void pointerPressed(int x, int y) {
        if (screenSizeOk == false) {
            return;
        }
        if (state == STATE_GAME) {
            if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
                beginGame = false;
                midlet.showMenu();
            } else if (y >= screenH - 50 + AdsHeightDisplacement) {
                System.out.println("Bottum ADS");
                selectedMenu = MaxMenuItem + 1;
                openAdLink();
            } else if (y <= 50 - AdsHeightDisplacement) {
                System.out.println("Top ADS");
                selectedMenu = 0;
                openAdLink();
            } else if (y > MenuCanvas.topAd.getHeight() - AdsHeightDisplacement && y < screenH - (MenuCanvas.bottomAd.getHeight() + AdsHeightDisplacement)) {
                selectedMenu = 1;
                beginGame = true;
                pointerDown = true; // arm the shot
                // The crosshair jumps to the touch point and fires at once.
                bullX = x;
                bullY = y;
                checkHit();
            }
            mypaint();
        } else {
            resultPage.handlePointer(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        pointerDown = false;
    }

    /**
     * Expects at least two elements, an image followed by its URL, and both strips use that same
     * pair. A null image falls back to the placeholder banner and a default URL.
     */
    public void adsReceived(Vector ads) {
        // Setting banner image and banner URL
        MenuCanvas.topAd = (Image) ads.elementAt(0);
        MenuCanvas.topAdUrl = (String) ads.elementAt(1);

        // Setting banner image and banner URL
        MenuCanvas.bottomAd = (Image) ads.elementAt(0);
        MenuCanvas.bottomAdUrl = (String) ads.elementAt(1);

        if (MenuCanvas.topAd == null) {
            MenuCanvas.topAd = MenuCanvas.tempImg;
            MenuCanvas.topAdUrl = "http://www.adprovider.example/";
        }
        if (MenuCanvas.bottomAd == null) {
            MenuCanvas.bottomAd = MenuCanvas.tempImg;
            MenuCanvas.bottomAdUrl = "http://www.adprovider.example/";
        }
        mypaint();
    }

    /**
     * Puts the placeholder banner in both strips and points them at the default URL.
     */
    public void adsReceivedError(int error) {
        try {
            MenuCanvas.topAd = MenuCanvas.tempImg;
            MenuCanvas.bottomAd = MenuCanvas.tempImg;
            MenuCanvas.topAdUrl = "http://www.adprovider.example/";
            MenuCanvas.bottomAdUrl = "http://www.adprovider.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
