/*
 * Static helpers that ask Android's package manager and input method settings about other apps,
 * and that open store or browser pages. ImeStateManager uses isPackageInstalled, getPackageVersion
 * and isImeActivated to pick a state. The store helpers fall back step by step when an activity
 * cannot start, ending in a toast or a silent return.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

public class AppUtils {

    /**
     * The literal ends with "ikey", so this returns true.
     */
    public static boolean isForIkey() {
        return "themeTheme_zombienight_ikey".endsWith("ikey");
    }

    /**
     * The only signal used is the NameNotFoundException that getPackageInfo throws for an unknown
     * package; the activity data it returns is not read.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Returns 0 when the package cannot be found. That is below every minimum in ImeVersionConfig,
     * so such a package compares as too old.
     */
    public static int getPackageVersion(Context context, String packageName) {
        int versionCode = 0;
        try {
            Context targetContext = context.createPackageContext(
                    packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY
            );
            versionCode = targetContext.getPackageManager().getPackageInfo(packageName, 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Returns null instead of throwing if the lookup or the label fails for any reason.
     */
    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        String name = null;
        final PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            name = pm.getApplicationLabel(pInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * True only when the system's default input method id matches an installed input method that
     * belongs to packageName. A package whose keyboard is installed but is not the current default
     * gives false.
     */
    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String curImeId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        for (InputMethodInfo imi : imm.getInputMethodList()) {
            String id = imi.getId();
            String pkgName = imi.getPackageName();
            if (pkgName.equals(packageName) && id.equals(curImeId)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Opens the store listing for pkg, with a referrer that names this app's package as medium and
     * pkg as term (%3D and %26 are the encoded = and &). The intent is first pinned to the store
     * app. If that start fails, the package is cleared so any app handling the link can open it.
     * Only if that also fails is the no_market toast shown.
     */
    public static void gotoGooglePlay(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg) || context == null) {
            return;
        }
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            String source = context.getPackageName();
            intent.setData(Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + pkg
                            + "&referrer=utm_source%3Dtheme%26utm_medium%3D" + source
                            + "%26utm_term%3D" + pkg));
            intent.setPackage("com.android.vending");
            // NEW_TASK lets a non-activity context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(context, context.getResources().getString(R.string.no_market),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Targets the store's activity class directly. Any failure to start it falls back to opening
     * the same url in a browser.
     */
    public static void startGooglePlayOrByBrowser(Context ctx, final String url) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            myIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(myIntent);
        } catch (Exception e) {
            openBrowser(ctx, url);
        }
    }

    /**
     * Failures are swallowed, so the caller is never told that the url was not opened.
     */
    public static void openBrowser(Context ctx, final String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception e) {
        }
    }
}
