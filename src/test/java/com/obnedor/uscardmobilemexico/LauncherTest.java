/*
 * Checks that the package's launch intent names SigninActivity and that the activity built from
 * that intent shows its email, password, telephone, sign-in and new-user views.
 */
package com.obnedor.uscardmobilemexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnedor.uscardmobilemexico.activities.SigninActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherIntentOpensTheSignInScreen() {
        // The launch intent comes from the manifest through the package manager, so this fails if
        // another activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SigninActivity.class.getName(), launch.getComponent().getClassName());
        Activity signin = Robolectric.buildActivity(SigninActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.email, R.id.password, R.id.telephone, R.id.email_sign_in_button, R.id.login_new_user})
            assertTrue(signin.findViewById(id).getVisibility() == View.VISIBLE);
    }
}
