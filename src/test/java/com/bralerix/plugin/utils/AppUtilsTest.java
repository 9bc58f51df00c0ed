/*
 * Tests AppUtils against Robolectric shadows and supplies the install and activate helpers that
 * ImeStateManagerTest imports. Package queries go through the shadow package manager. Activation
 * goes through the shadow InputMethodManager plus the default input method secure setting. Store
 * and browser launches are read back as started intents. By default the shadow application records
 * every start; after checkActivities(true), a start succeeds only once handle has registered a
 * resolving activity, which lets the fallback paths be observed.
 */
package com.bralerix.plugin.utils;

import static com.bralerix.plugin.configs.ImeVersionConfig.KIKA_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.PRO_PKG_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static final String URL = "https://example.com/page";
    /**
     * Builds the expected link from the package name and an encoded referrer; gotoGooglePlay must
     * produce it character for character.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id="
            + PRO_PKG_NAME + "&referrer=utm_source%3Dtheme%26utm_medium%3Dcom.bralerix.plugin"
            + "%26utm_term%3D" + PRO_PKG_NAME;

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Installs packageName with versionCode, labelled "Label of " and its name.
     */
    public static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Gives the package a label so that getApplicationName has a value to return, as
        // packageQueries checks.
        info.applicationInfo.nonLocalizedLabel = "Label of " + packageName;
        // Uses the application's package manager directly, so this static helper works from other
        // test classes without an instance.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Lists an input method for each package and makes the first one's the default.
     */
    public static void activate(String... packageNames) {
        Context context = RuntimeEnvironment.getApplication();
        List<InputMethodInfo> list = new ArrayList<>();
        for (String packageName : packageNames) {
            // The service name is derived from the package, which ties each listed input method to
            // the package that isImeActivated compares against.
            list.add(new InputMethodInfo(packageName, packageName + ".Ime", "Ime", null));
        }
        shadowOf(context.getSystemService(InputMethodManager.class)).setInputMethodInfoList(list);
        // Writing the first id into DEFAULT_INPUT_METHOD is what makes that package count as
        // activated; later packages stay listed but are not the default. At least one name is
        // required, since list.get(0) is read.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                list.get(0).getId());
    }

    /**
     * Lets intent resolve once startActivity checks for a handler.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any package and activity name will do, because startActivity only needs the intent to
        // resolve to something.
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Removes and returns the oldest recorded started intent, or null when none is left, so each
     * call consumes one launch.
     */
    private Intent nextStarted() {
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void packageQueries() {
        install(PRO_PKG_NAME, 10);
        assertTrue(AppUtils.isPackageInstalled(context, PRO_PKG_NAME));
        assertEquals(10, AppUtils.getPackageVersion(context, PRO_PKG_NAME));
        assertEquals("Label of " + PRO_PKG_NAME, AppUtils.getApplicationName(context, PRO_PKG_NAME));

        // An uninstalled package yields false, version 0 and a null name rather than an exception.
        assertFalse(AppUtils.isPackageInstalled(context, KIKA_PKG_NAME));
        assertEquals(0, AppUtils.getPackageVersion(context, KIKA_PKG_NAME));
        assertNull(AppUtils.getApplicationName(context, KIKA_PKG_NAME));
    }

    @Test
    public void imeActivatedOnlyForOwnerOfDefault() {
        // PRO_PKG_NAME is listed first, so it becomes the default; KIKA_PKG_NAME is also listed,
        // which shows that being enabled alone is not enough.
        activate(PRO_PKG_NAME, KIKA_PKG_NAME);
        assertTrue(AppUtils.isImeActivated(context, PRO_PKG_NAME));
        assertFalse(AppUtils.isImeActivated(context, KIKA_PKG_NAME));
    }

    @Test
    public void gotoGooglePlayOpensStorePageWithReferrer() {
        AppUtils.gotoGooglePlay(context, PRO_PKG_NAME);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_URL, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, which starting an activity from an
        // Application context needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void gotoGooglePlaySkipsEmptyPkgAndFallsBack() {
        // An empty package name and a null context must each start nothing.
        AppUtils.gotoGooglePlay(context, "");
        AppUtils.gotoGooglePlay(null, PRO_PKG_NAME);
        assertNull(nextStarted());

        // From here on, startActivity fails unless a matching resolve info has been registered.
        shadowOf(context).checkActivities(true);

        AppUtils.gotoGooglePlay(context, PRO_PKG_NAME);
        // With no store app resolving and no handler for the plain link, nothing starts and the
        // no_market toast is shown instead.
        assertNull(nextStarted());
        assertEquals(context.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());

        // Registers a handler for the plain VIEW intent with no package, so the retry starts that
        // intent, which lacks the store package.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
        AppUtils.gotoGooglePlay(context, PRO_PKG_NAME);
        Intent intent = nextStarted();
        assertEquals(STORE_URL, intent.getDataString());
        assertNull(intent.getPackage());
    }

    @Test
    public void startGooglePlayOrByBrowserTargetsStoreBrowser() {
        AppUtils.startGooglePlayOrByBrowser(context, URL);
        Intent intent = nextStarted();
        // Without checkActivities, the first attempt is recorded, so the explicit store component
        // is the one seen.
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"),
                intent.getComponent());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void startGooglePlayOrByBrowserFallsBackToBrowser() {
        shadowOf(context).checkActivities(true);
        // Neither the store component nor a browser resolves, so no intent is recorded.
        AppUtils.startGooglePlayOrByBrowser(context, URL);
        assertNull(nextStarted());

        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        AppUtils.startGooglePlayOrByBrowser(context, URL);
        Intent intent = nextStarted();
        // Once a browser handles the URL, the fallback intent has no component and keeps the same
        // URL.
        assertNull(intent.getComponent());
        assertEquals(URL, intent.getDataString());
    }
}
