/*
 * Launches the app the way a device launcher would, then prints the visible text of the first
 * screen by walking its view tree. The launch intent's component names the activity class.
 * Robolectric builds that class through its lifecycle before the content view is printed.
 */
package com.valranor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the app through its launcher intent, as the launcher does,
 * and prints what the first screen shows. Kept out of the default test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMenu {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valranor.activity");
        // The class is loaded from the intent's component name, so this follows the manifest's
        // launcher entry and names no activity itself.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the layout exists before
        // it is printed.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Hidden and gone text views are skipped. Buttons print too, since they are TextViews,
        // tagged with their own class name.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        // Depth first: each child prints after its parent, in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
