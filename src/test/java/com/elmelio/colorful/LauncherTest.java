/*
 * Checks that the manifest declares exactly one launcher activity in this package and that
 * starting it shows the first consent prompt at once. The activity class is looked up from the
 * package manager rather than named in code, so the test follows the manifest. The activity is
 * taken through create, start, resume and visible before the latest dialog is read.
 */
package com.elmelio.colorful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.elmelio.colorful.ui.WelcomeActivity;
import com.elmelio.colorful.view.dialog.WelcomeDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherFromManifestShowsFirstConsentDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one is required, because with a second launcher entry the pick on the next line
        // would depend on resolution order.
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;

        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name),
                new Intent(main).setClassName(app, name)).setup().get();

        assertTrue(activity instanceof WelcomeActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelcomeDialog);
        assertTrue(dialog.isShowing());
    }
}
