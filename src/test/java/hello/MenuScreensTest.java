package hello;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Help, Disclaimer and About screens that the menu draws. */
public class MenuScreensTest {

    private static Font font;

    @BeforeClass
    public static void startGame() {
        Host.start();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void textRowsWrapAtTheWidthAndEndAtBangWithoutShowingIt() {
        String help = (String) Host.field(new HelpScreen(null), "helpText");
        assertArrayEquals(new String[] {"How to use application :", "1. Launch application by clicking the app  icon.",
            "2. Select Start Game to begin.", "3. Press 2, 4, 6, 8 to set the bullet mark.",
            "4.Press 5 or touch screen to shoot the birds.", "6. 4 miss will loose 1 bullet life."},
                HelpScreen.getTextRows(help, font, 1000));
        assertArrayEquals(new String[] {"one two", "three four"}, HelpScreen.getTextRows("one two ! three four", font, 1000));
        assertArrayEquals(new String[] {"one", "two three"}, HelpScreen.getTextRows("one ! two three", font, font.stringWidth("two three")));
        assertArrayEquals(new String[] {"a b c", "d e f", "g"}, HelpScreen.getTextRows("a b c d e f g", font, font.stringWidth("a b c")));
        assertArrayEquals(new String[] {"one two"}, HelpScreen.getTextRows("one two ! ", font, 1000));
        assertArrayEquals(new String[] {"one two"}, HelpScreen.getTextRows("one two !", font, 1000));
    }
}
