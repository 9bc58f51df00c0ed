/*
 * Works out which setup step the user has reached for a keyboard: none configured, not installed,
 * too old, not the selected input method, or ready. Callers first pass the candidate keyboards to
 * setKeyboardInfos on the shared instance, then call getState. getState picks the first installed
 * candidate and checks it against ImeVersionConfig and AppUtils in a fixed order.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {

    private static ImeStateManager sInstance;

    /**
     * Synchronized so that two threads calling this for the first time at once cannot each create
     * an instance.
     */
    public static synchronized ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private List<KeyboardInfo> keyboardInfos;

    private ImeStateManager() {
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too. The order from
     * KeyboardInfo's comparison decides which keyboard getState prefers.
     */
    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null) {
            Collections.sort(this.keyboardInfos);
        }
    }

    public State getState(Context context) {
        if (keyboardInfos == null || keyboardInfos.size() == 0) {
            return new EmptyState(null);
        }
        String targetPackageName = null;
        // Walks the sorted list and keeps the first installed package. Because
        // "theme".equals("theme") is true, the Lite exclusion never applies here.
        for (KeyboardInfo keyboardInfo : keyboardInfos) {
            // for apk to support Lite ime
            if (AppUtils.isPackageInstalled(context, keyboardInfo.packageName)
                    && ("theme".equals("theme")
                    || !keyboardInfo.packageName.equals(ImeVersionConfig.LITE_PKG_NAME))) {
                targetPackageName = keyboardInfo.packageName;
                break;
            }
        }

        // The checks run in order, so a keyboard is reported inactive only when it is installed
        // and at least the required version. With nothing installed, the state names the first
        // package in sorted order.
        if (targetPackageName == null) {
            return new NotInstalledState(keyboardInfos.get(0).packageName);
        } else if (AppUtils.getPackageVersion(context, targetPackageName) < ImeVersionConfig.getSupportVersion
                (targetPackageName)) {
            return new LowVersionState(targetPackageName);
        } else if (!AppUtils.isImeActivated(context, targetPackageName)) {
            return new InactiveState(targetPackageName);
        } else if ("themeTheme_zombienight_ikey".startsWith("theme")) {
            return new ThemeReadyState(targetPackageName);
        } else if ("themeTheme_zombienight_ikey".startsWith("emoji")) {
            return new EmojiReadyState(targetPackageName);
        } else if ("themeTheme_zombienight_ikey".startsWith("sticker")) {
            return new StickerReadyState(targetPackageName);
        } else if ("themeTheme_zombienight_ikey".startsWith("sound")) {
            return new SoundReadyState(targetPackageName);
        } else {
            return new EmptyState(null);
        }
    }
}
