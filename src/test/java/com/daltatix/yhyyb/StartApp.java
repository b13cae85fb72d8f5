/*
 * Starts a BackendStandIn with the JSON read from backend.doc and opens the package's launcher
 * activity. It then repeatedly sleeps 100 ms and drains the main looper, tapping listed views and
 * opening each activity the app starts. Taps and newly started activities both reset a four-second
 * quiet timer; the loop ends when that quiet time passes or the start.seconds deadline does.
 * current holds the last activity opened without error, or null if there is none, and the printed
 * texts and the saved screen come from it.
 */
package com.daltatix.yhyyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daltatix.yhyyb.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The start, as the host runs it: the Application of the manifest, its launcher activity, the main
 * looper, each activity that gets started after it. Prints the activities and the texts on screen and
 * saves a PNG of the last screen. Run by the README's start command, left out of the plain test run.
 * -Dbackend.doc=FILE: the JSON document the backend stand-in answers with.
 * -Dstart.click=id1,id2: resource ids of views to tap, as a user would, when they show (in a dialog first).
 * -Dstart.png=FILE: where the last screen goes (default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String doc = System.getProperty("backend.doc", "src/test/resources/backend-example.json");
        BackendStandIn backend = new BackendStandIn(
                new String(Files.readAllBytes(Paths.get(doc)), StandardCharsets.UTF_8));
        System.out.println("backend stand-in: " + backend.start() + " answering with " + doc);
        // With no start.click the list holds one empty string, which matches no resource name, so
        // nothing is tapped.
        List<String> clicks = Arrays.asList(System.getProperty("start.click", "").split(","));

        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = open(intent);
        long quietSince = System.currentTimeMillis();
        // start.seconds is read as a long; the default 20 puts the deadline 20000 ms ahead.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        // Both limits are checked before each pass; with quietSince just set, the loop runs at
        // least 4 s unless the deadline comes first.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 4000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog, if showing, is searched first, and the activity only when no
            // dialog view was tapped, so each pass taps at most one view.
            if (dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), clicks)) {
                quietSince = System.currentTimeMillis();
            } else if (current != null && click(current.getWindow().getDecorView(), clicks)) {
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only intents naming a component are opened, because open builds the activity from
            // that class name.
            if (next != null && next.getComponent() != null) {
                Activity opened = open(next);
                // A failed open keeps the previous activity as current but still restarts the
                // quiet timer.
                if (opened != null) current = opened;
                quietSince = System.currentTimeMillis();
            }
        }
        if (current != null) {
            View root = current.getWindow().getDecorView();
            System.out.println("last screen: " + current.getClass().getName());
            printTexts(root, "  ");
            save(root, System.getProperty("start.png", "target/start-screen.png"));
        }
        System.out.println("backend requests: " + backend.getRequestCount());
        backend.shutdown();
    }

    /**
     * Loads the named class as an Activity and takes it through setup to the resumed state; any
     * throw, including an unknown class, is printed and gives null.
     */
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opened: " + type.getName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (Throwable e) {
            System.out.println("failed to open " + intent.getComponent().getClassName() + ": " + e);
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Depth-first search for the first shown view that has an id, a click listener and a resource
     * name found in ids; that view is clicked and the search stops. An id with no resource entry
     * throws and is passed over, and its children are still searched.
     */
    private boolean click(View view, List<String> ids) {
        if (view.getId() != View.NO_ID && view.isShown() && view.hasOnClickListeners()) {
            try {
                String name = view.getResources().getResourceEntryName(view.getId());
                if (ids.contains(name)) {
                    System.out.println("tap: " + name);
                    view.performClick();
                    return true;
                }
            } catch (RuntimeException ignored) {
                // a view id with no resource name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), ids)) return true;
            }
        }
        return false;
    }

    private void printTexts(View view, String indent) {
        // A view that isn't shown is skipped together with everything under it, and the indent
        // stays the same at every depth.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private void save(View root, String path) throws Exception {
        // A view that was never laid out has zero size, which createBitmap rejects, so each side
        // is at least 1 pixel.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode lets this drawing produce real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG compression is lossless and ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + path + " (" + w + "x" + h + ")");
    }
}
