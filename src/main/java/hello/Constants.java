/*
 * Holds shared values: the canvas size, key codes, label strings, the privacy and company links,
 * and a helper that measures text width.
 */
package hello;

import javax.microedition.lcdui.Font;

public class Constants {

    /**
     * Not final: other classes copy these into fields when their objects are built, so the size
     * must be set before those objects are constructed.
     */
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;
    /**
     * Negative codes are the ones many MIDP handsets report for navigation, select and soft keys;
     * the screens' handleKey methods switch on these values.
     */
    public final static int UP_KEY = -1;
    public final static int DOWN_KEY = -2;
    public final static int RIGHT_KEY = -4;
    public final static int LEFT_KEY = -3;
    public final static int OK_KEY = -5;
    public final static int RIGHT_SOFT_KEY = -7;
    public final static int LEFT_SOFT_KEY = -6;

    /**
     * Digit, star and hash codes equal their ASCII characters, as MIDP Canvas key codes do.
     */
    public final static int ZERO_KEY = 48;
    public final static int ONE_KEY = 49;
    public final static int TWO_KEY = 50;
    public final static int THREE_KEY = 51;
    public final static int FOUR_KEY = 52;
    public final static int FIVE_KEY = 53;
    public final static int SIX_KEY = 54;
    public final static int SEVEN_KEY = 55;
    public final static int EIGHT_KEY = 56;
    public final static int NINE_KEY = 57;
    public final static int ASTERIC_KEY = 42; // "*"
    public final static int HASH_KEY = 35; // "#"
    public final static int CLEAR_KEY = -8;  //CLR

    public final static String MENU = "MENU";

    public final static String PROFILE = "PROFILE";
    public final static String PROFILE_NAME = "Name";
    public final static String CONFERENCE_NUMBER = "Number";
    public final static String CONFERENCE_CODE = "Code";
    public final static String LEADER_PIN = "Pin";
    public final static String NOTES = "Notes";
    
    public final static String QuizQuesNo = "Ques no: ";
    public final static String CompanyURL = "www.examplestudio.example";

    public final static int[] CHARACTER_POSITION_ARRAY = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public final static String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}" + "1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    
    public final static String HyperLink = "http://www.examplestudio.example/privacy-policy.html";
    public final static String AppStore = "other";
    public final static String MLID = "YOUR_ML_APP_ID";

    /**
     * Method for Getting text width in pixels
     */
    public static int getStringWidth(String text) {
         // Measures with the device default font, not the small monospace font the screens draw
         // with, so the result can differ from the width they actually render.
         return Font.getDefaultFont().stringWidth(text);
    }
}
