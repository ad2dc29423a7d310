/*
 * Runs the main menu: five labelled image items between a top and a bottom ad banner, plus help,
 * about and disclaimer screens drawn on the same canvas. selectedItem counts positions from 0 for
 * the top banner, through 1 to 5 for the items, to 6 for the bottom banner. Keys move and activate
 * it, while taps pick a position and then activate it through keyPressed. The static currentState
 * sends paint and input either to the menu or to helpScreen, aboutScreen or disclaimerScreen.
 * Banners start as the placeholder tempImg and change when GetAddsData answers through adsReceived
 * or adsReceivedError.
 */
package hello;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    // For menu-screen
    static int STATE_MENU = 1;
    private static int STATE_HELP = 2;
    private static int STATE_ABOUT = 3;
    private static int STATE_DISCLAIMER = 4;
    private Timer timer;
    /**
     * Static, so the chosen screen is shared by every instance and survives the creation of a new
     * MenuCanvas.
     */
    static int currentState = STATE_MENU;
    /**
     * Copied from Constants when the object is built, so these hold the real size only after the
     * LoadingCanvas constructor has stored it.
     */
    int screenHeight = Constants.CANVAS_HEIGHT;
    int screenWidth = Constants.CANVAS_WIDTH;
//height of the menu item image
    private int itemHeight = 30;
//space between two menu items
    private int itemSpacing = 0;
//number of menu items to display
    private int itemCount = 5;
//y position of the first menu item
    private int menuTop = screenHeight / 2 - (itemHeight * itemCount + itemSpacing * (itemCount - 1)) / 2;
//selected item
    private int selectedItem = 1;
//whether the top and bottom ad banners can be selected
    private boolean[] itemEnabled =
            {
        true, true
    };
//id of the first and last item
    private int firstItem, lastItem;
//normal and selected item images
    private Image[] normalItems = new Image[itemCount];
    private Image[] selectedItems = new Image[itemCount];
    public static Image BackGround;
    public static Image tempImg;
    /**
     * Static, so banners set through one instance are drawn by any other; the constructor resets
     * both to the placeholder.
     */
    static Image topAd = null, bottomAd = null;
    static String topAdUrl = "", bottomAdUrl = "";
    // MIDlet instance
    ApplicationMidlet midlet;
    /**
     * Pixels each banner is pushed past its screen edge: 20 on screens up to 240 high, hiding that
     * much of each banner, and 0 otherwise.
     */
    int scrollOffset = 0;
    private GetAddsData adsData = null;
    private final HelpScreen helpScreen;
    private final Aboutscreen aboutScreen;
    private final DisclamerScreen disclaimerScreen;
    /**
     * While false, every input handler returns at once and paint shows the orientation notice.
     */
    private boolean sizeValid = true;
    private WrapperAd adForm;
    private Image background;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
//labels of menu items
    private String[][] menuLabels =
            {
        {
            "Start", "Disclaimer", "Help", "About", "Exit"
        },};

    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            sizeValid = true;
        } else {
            sizeValid = false;
        }
    }

    public MenuCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        System.out.println("..............COnstructor is called");
        screenHeight = Constants.CANVAS_HEIGHT;
        screenWidth = Constants.CANVAS_WIDTH;
        sizeValid = true;
        adForm = new WrapperAd();
        if (screenHeight <= 240) {
            scrollOffset = 20;
            itemSpacing = 0;
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            scrollOffset = 0;
            itemSpacing = 5;
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        this.midlet = midlet;
        // This canvas is passed as the listener; the last argument is the string "false", where
        // WrapperAd passes "true".
        adsData = new GetAddsData(this.midlet, "YOUR_ADS_APP_ID", getWidth(), getHeight(), this, Constants.AppStore, "false");
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclaimerScreen = new DisclamerScreen(this);
        // Must run before the following lines, which use tempImg and normalItems[0].
        loadImages();
        // The placeholder banner stays until an ad arrives, so the ad is asked for after it is set.
        topAd = bottomAd = tempImg;
        bottomAdUrl = topAdUrl = "http://www.company.example/";
        getAdd();
        // The layout step uses the real item image height, screenHeight / 8, not the initial 30.
        itemHeight = normalItems[0].getHeight();
        // On a 640 high screen, items 80 high with spacing 5 give menuTop = 320 - (400 + 20) / 2 =
        // 110. On a 240 high screen, 30 and 0 give 120 - 75 = 45.
        menuTop = screenHeight / 2 - (itemHeight * itemCount + itemSpacing * (itemCount - 1)) / 2;
        if (timer == null) {
            timer = new Timer();
            // The first run comes after 5 seconds, then every 500 ms.
            timer.schedule(new MenuRefreshTask(this), 5000, 500);
        }
        // Both flags are true, so selection runs from 0 (top banner) to itemCount + 1 = 6 (bottom
        // banner); a false flag would take that banner out of keyboard selection.
        if (itemEnabled[0]) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        if (itemEnabled[1]) {
            lastItem = itemCount + 1;
        } else {
            lastItem = itemCount;
        }
    }

    /**
     * Starts a banner request on adsData, which was built with this canvas as its listener.
     */
    public void getAdd() {
        adsData.getAdsBannerInThread();
    }

    /**
     * Loads the placeholder ad image, the normal and selected item images
     * and the background image.
     */
    private void loadImages() {
        try {
            // The placeholder banner is full width and 50 pixels high. Paint, hit testing and the
            // highlight use its height until a fetched ad replaces it.
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
            // Items are sized from the screen, for example 210 by 80 pixels on a 360 by 640
            // screen.
            Image image = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int) (0.5833333333333334 * screenWidth), (int) (screenHeight / 8.0f));
            Image image2 = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int) (0.5833333333333334 * screenWidth), (int) (screenHeight / 8.0f));
            for (int i = 0; i < itemCount; i++) {
                //normal item
                System.out.println("Loading " + i);
                // Every slot holds the same two Image objects, so the items differ only by their
                // labels.
                normalItems[i] = image;
                //selected item
                selectedItems[i] = image2;
            }
            background = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception e) {
            // On failure the exception is printed and the images not yet loaded stay null.
            System.out.println(e.toString());
        }
    }

    public void paint(Graphics g) {

        if (sizeValid) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Drawn in every state; the help, about and disclaimer screens paint over it and over
            // the banners.
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            try {
                // Highlights are drawn before the banners, so only a 2 pixel strip shows: below
                // the top banner, or above the bottom one.
                if (selectedItem == 0) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, -scrollOffset, topAd.getWidth(), topAd.getHeight() + 2);
                }
                if (selectedItem == itemCount + 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - bottomAd.getHeight() - 2 + scrollOffset, bottomAd.getWidth(), bottomAd.getHeight());
                }
                // Anchor 0 means top left. If a banner is null, the exception ends this block and
                // the menu is still drawn.
                g.drawImage(bottomAd, 0, screenHeight - bottomAd.getHeight() + scrollOffset, 0);
                g.drawImage(topAd, 0, -scrollOffset, 0);
            } catch (Exception exception) {
            }
            int currentItemY = menuTop;
            if (currentState == STATE_MENU) {
                //draw all items
                for (int i = 0; i < itemCount; i++) {
                        //normal or selected?
                    if (selectedItem == i + 1) {
                        //selected item
                        g.drawImage(selectedItems[i], screenWidth / 2, currentItemY, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        //normal item
                        g.drawImage(normalItems[i], screenWidth / 2, currentItemY, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(font);
                    g.setColor(255, 255, 255);
                    // Centres the label vertically in its item: for an 80 high item and a 20 high
                    // font, the text starts 30 pixels below the item top.
                    g.drawString(menuLabels[0][i], screenWidth / 2, currentItemY + (normalItems[0].getHeight() / 2 - font.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);
                    // The same step, itemHeight plus itemSpacing, that pointerPressed divides by
                    // to find the tapped item.
                    currentItemY += itemSpacing + itemHeight;
                }
            } else if (currentState == STATE_HELP) {
                helpScreen.drawHelp(g);
            } else if (currentState == STATE_ABOUT) {
                aboutScreen.paint(g);
            } else if (currentState == STATE_DISCLAIMER) {
                disclaimerScreen.paint(g);
            }
        } else {
            int screen_width = getWidth();
            int screen_height = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, screen_width, screen_height);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", screen_width / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", screen_width / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", screen_width / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", screen_width / 2, 115, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * UP and DOWN wrap between firstItem and lastItem, OK acts on the current position, and the
     * soft keys do nothing.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.UP_KEY: {
                System.out.println("selectedMenu =" + selectedItem);
                selectedItem--;
                // From 0, UP wraps to 6. From the no-hit value 7 that a tap can leave, UP gives 6.
                if (selectedItem < firstItem) {
                    selectedItem = lastItem;
                }
                break;
            }
            case Constants.DOWN_KEY: {
                System.out.println("selectedMenu =" + selectedItem);
                selectedItem++;
                // From 6, DOWN wraps to 0; from the no-hit value 7 it gives 8, which also wraps to
                // 0.
                if (selectedItem > lastItem) {
                    selectedItem = firstItem;
                }
                break;
            }
            case Constants.OK_KEY: {
                //center
                if (selectedItem == 0) {
                    try {
                        // Hands the banner link to the platform; a failure is only logged.
                        midlet.platformRequest(topAdUrl);
                    } catch (Exception exception) {
                        System.out.println("Add");
                    }
                } else if (selectedItem == 1) {
                    //Start

                    midlet.gameCanvas.resetGame();
                    // Runs after resetGame, so the game canvas appears in its fresh state.
                    Display.getDisplay(midlet).setCurrent(midlet.gameCanvas);
                } else if (selectedItem == 2) {
                    // These branches only change currentState; keyPressed repaints right
                    // afterwards, so the chosen screen shows at once.
                    currentState = STATE_DISCLAIMER;
                } else if (selectedItem == 3) {
                    currentState = STATE_HELP;
                } else if (selectedItem == 4) {
                    currentState = STATE_ABOUT;
                } else if (selectedItem == 5) {
                    //Exit
                    // canSkip false makes the ad screen end the application instead of returning.
                    adForm.AdsForm(midlet, false);
                    // AdsForm has already started the wrapper's ad request and timer, so it shows
                    // its loading text until an answer arrives.
                    Display.getDisplay(midlet).setCurrent(adForm);
                } else if (selectedItem == 6) {
                    try {
                        midlet.platformRequest(bottomAdUrl);
                    } catch (Exception exception) {
                        System.out.println("Add");
                    }
                }
                break;
            }
            case Constants.RIGHT_SOFT_KEY: {
                //right soft button
                break;
            }
            case Constants.LEFT_SOFT_KEY: {
                //left soft button
                break;
            }
        }
    }

    /**
     * The handler for the current state runs first; the repaint below then shows any state change
     * at once.
     */
    protected void keyPressed(int keyCode) {
        if (!sizeValid) {
            return;
        }

        if (currentState == STATE_MENU) {
            keyPressedMenu(keyCode);
        } else if (currentState == STATE_HELP) {
            helpScreen.handleKey(keyCode);
        } else if (currentState == STATE_ABOUT) {
            aboutScreen.handleKey(keyCode);
        } else if (currentState == STATE_DISCLAIMER) {
            disclaimerScreen.handleKey(keyCode);
        }
        //we may need to repaint
        mypaint();
    }

    /**
     * In the menu state a tap sets selectedItem from y and then activates it through
     * keyPressed(OK_KEY), so one tap both selects and acts. In the about state it only sets
     * aboutScreen.selection; the help and disclaimer branches only log.
     */
    protected void pointerPressed(int x, int y) {
        if (!sizeValid) {
            return;
        }
        System.out.println("menu X = " + x + " y = " + y);

        if (currentState == STATE_MENU) {
            // The banners are hit where they are drawn, scrollOffset past the screen edges.
            if (y < topAd.getHeight() - scrollOffset) {
                System.out.println("Top ADS");
                selectedItem = 0;
            } else if (y >= screenHeight - topAd.getHeight() + scrollOffset) {
                System.out.println("Bottum ADS");
                selectedItem = itemCount + 1;
            } else {
                // With menuTop 110 and a step of 85, y = 200 gives 90 / 85 + 1 = 2, which is
                // Disclaimer. A tap above the first item or below the last gives itemCount + 2,
                // which matches no branch.
                selectedItem = ((y - menuTop) / (itemHeight + itemSpacing)) + 1;
                if (y < menuTop || selectedItem > itemCount) {
                    selectedItem = itemCount + 2;
                }
                System.out.println("selectedMenu = " + selectedItem);
            }
            // Going through keyPressed applies its sizeValid check and repaint; the end of this
            // method repaints again.
            keyPressed(Constants.OK_KEY);
        } else if (currentState == STATE_HELP) {
            if (y < topAd.getHeight()) {
                System.out.println("Top ADS");
            } else if (y >= helpScreen.helpHeight - topAd.getHeight()) {
                System.out.println("Bottum ADS");
            }
        } else if (currentState == STATE_ABOUT) {
            if (y < topAd.getHeight() - scrollOffset) {
                System.out.println("Top ADS");
                aboutScreen.selection = 0;
            } else if (y >= aboutScreen.screenHeight - topAd.getHeight() + scrollOffset) {
                System.out.println("Bottum ADS");
                aboutScreen.selection = 2;
            } else if (y >= aboutScreen.screenHeight - topAd.getHeight() - (aboutScreen.font.getHeight() + 5) + scrollOffset && y < aboutScreen.screenHeight - topAd.getHeight() + scrollOffset) {
                System.out.println("HyperLink");
                aboutScreen.selection = 1;
            }
        } else if (currentState == STATE_DISCLAIMER) {
            if (y < topAd.getHeight()) {
                System.out.println("Top ADS");
            } else if (y >= disclaimerScreen.screenHeight - topAd.getHeight()) {
                System.out.println("Bottum ADS");
            }
        }
        //we may need to repaint
        mypaint();
    }

    protected void pointerReleased(int x, int y) {
        if (!sizeValid) {
            return;
        }

        // In the menu state taps already acted in pointerPressed, so release is forwarded only to
        // the other screens.
        if (currentState != STATE_MENU) {
            if (currentState == STATE_HELP) {
                helpScreen.handlePointer(x, y);
            } else if (currentState == STATE_ABOUT) {
                aboutScreen.handlePointer(x, y);
            } else if (currentState == STATE_DISCLAIMER) {
                disclaimerScreen.handlePointer(x, y);
            }
        }
        //we may need to repaint
        mypaint();
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Element 0 of data is the banner image and element 1 its link, and both banners get the same
     * pair. A null image restores the placeholder and its link. The repaint runs on the thread
     * that delivers this call.
     */
    public void adsReceived(Vector data) {
        topAd = (Image) data.elementAt(0);
        topAdUrl = (String) data.elementAt(1);
        bottomAd = (Image) data.elementAt(0);
        bottomAdUrl = (String) data.elementAt(1);
        if (topAd == null) {
            topAd = tempImg;
            topAdUrl = "http://www.company.example/";
        }
        if (bottomAd == null) {
            bottomAd = tempImg;
            bottomAdUrl = "http://www.company.example/";
        }
        mypaint();
    }

    /**
     * Both banners fall back to the placeholder; there is no repaint here, so the change shows on
     * the next paint.
     */
    public void adsReceivedError(int errorCode) {
        try {
            topAd = bottomAd = tempImg;
            topAdUrl = "http://www.company.example/";
            bottomAdUrl = "http://www.company.example/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
