/*
 * Builds the launcher activity named in the app's manifest under Robolectric, using the server and
 * device settings from AppTestBase. It then prints a text outline of what the screen shows. The
 * launch intent comes from the package manager, and its component class is loaded by name and
 * taken through setup. print walks the view tree depth first. It lists each visible view that has
 * one of the app's resource ids or shows text, and nests lines only under named views.
 */
package com.obnedor.uscardmobilemexico;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see the README): with the stand-in server running and the device set up by
 * AppTestBase, it opens the launcher activity of the manifest and prints what its screen shows.
 * Its name keeps it out of the test suite.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // The service addresses come from the UscardMobileWS.url and recharge.url system
        // properties.
        System.out.println("Stand-in server: " + System.getProperty("UscardMobileWS.url") + " and " + System.getProperty("recharge.url"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so a class missing from the classpath fails the run.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String line = view.getClass().getSimpleName();
        // Only ids whose top byte is 0x7f, Android's package id for the app's own resources, get a
        // name. For example 0x7f0a0012 >>> 24 is 0x7f.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f)
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The text is printed in quotes. An empty field with a hint adds the hint in
            // parentheses, such as EditText #txtNumber "" (Number).
            line += " \"" + text.getText() + "\"" + (text.getText().length() == 0 && text.getHint() != null ? " (" + text.getHint() + ")" : "");
        }
        // Unnamed non-text views, such as plain layouts, print nothing, but their children are
        // still visited.
        if (view.getId() >>> 24 == 0x7f || view instanceof TextView)
            System.out.println(indent + line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), view.getId() >>> 24 == 0x7f ? indent + "  " : indent);
    }
}
