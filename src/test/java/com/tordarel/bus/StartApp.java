/*
 * Runs the app's launch path under Robolectric and prints what the final screen shows. It resolves
 * the package's launch intent and builds and sets up the activity it names. When that activity
 * finishes during setup, the loop follows the next activity it started, so a redirect such as the
 * login screen forwarding a stored session is followed to its end. print then walks the decor view
 * depth-first, writing visible texts and each field's hint beside its text.
 */
package com.tordarel.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as Android does, the manifest's LAUNCHER activity in Robolectric, and
 * prints the texts of the screen that opens. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Only a finishing activity is followed. One that stays open ends the loop, and so
            // does a finished one that started nothing, since getNextStartedActivity then gives
            // null.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning before the recursion means an invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is tested before TextView because it is a subclass. The bracketed hint is
        // printed even when the field is empty.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
