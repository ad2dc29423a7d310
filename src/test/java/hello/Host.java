package hello;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;
import org.microemu.log.Logger;

/**
 * Starts the game in MicroEmulator's headless host, once per JVM, as the phone's application
 * manager does, and drives it through the host.
 */
final class Host {

    private static final String LINK = "MIDlet requests that the device handle the following URL: ";
    /** Links the MIDlet handed to the phone, in order. */
    static final List<String> links = new CopyOnWriteArrayList<>();
    /** Times the MIDlet told the host it has ended. */
    static final AtomicInteger ends = new AtomicInteger();
    private static boolean started;

    private Host() {
    }

    static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Message.addListener((level, title, text, error) -> {
            if (text.startsWith(LINK)) {
                links.add(text.substring(LINK.length()));
            }
        });
        Logger.addAppender(event -> {
            if ("notifyDestroyed".equals(event.getMessage())) {
                ends.incrementAndGet();
            }
        });
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "hello.ApplicationMidlet"});
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.instance).getCurrent();
    }

    static <T extends Displayable> T awaitCurrent(Class<T> type) {
        await(type.getSimpleName() + " on screen", () -> type.isInstance(current()));
        return type.cast(current());
    }

    static void awaitLink(String url) {
        await("link " + url, () -> links.contains(url));
        links.remove(url);
    }

    /** Labels of the commands the host shows for the current screen. */
    static List<String> commands() {
        List<String> labels = new Vector<>();
        for (Object command : access().getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) command).getCommand().getLabel());
        }
        return labels;
    }

    /** Presses the command with this label, as the phone's soft key does. */
    static void command(String label) {
        for (Object command : access().getCurrentUI().getCommandsUI()) {
            if (((CommandUI) command).getCommand().getLabel().equals(label)) {
                access().commandAction(((CommandUI) command).getCommand(), current());
                return;
            }
        }
        fail("no command " + label + " in " + commands());
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.instance).getDisplayAccess();
    }

    /** Waits for the start-up ad to offer Skip, and presses it. */
    static void skipAd() {
        start();
        await("Skip on the start-up ad", () -> current() != null && commands().contains("Skip"));
        command("Skip");
    }

    /** Starts the game if needed, skips the start-up ad and returns the menu showing its items. */
    static MenuCanvas menu() {
        start();
        await("the start-up screen", () -> current() != null);
        if (current() == field(ApplicationMidlet.instance, "adWrapper")) {
            skipAd();
        }
        ApplicationMidlet.instance.showMenu();
        MenuCanvas.currentState = MenuCanvas.STATE_MENU;
        return awaitCurrent(MenuCanvas.class);
    }

    /** The colour the host shows at this point of the phone's screen. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static Object field(Object owner, String name) {
        try {
            return declared(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The field of this name in the owner's class, or in the class itself when a Class is given. */
    private static Field declared(Object owner, String name) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
