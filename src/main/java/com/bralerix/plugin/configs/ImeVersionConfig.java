/*
 * Holds, for each of four keyboard package names, the lowest version code that supports themes,
 * emoji, stickers and sounds, and answers which minimum applies to a given package. The four maps
 * are filled once in the static initializer. getSupportVersion chooses one map by the prefix of a
 * fixed string, then looks the package up in it.
 */
package com.bralerix.plugin.configs;

import java.util.LinkedHashMap;

public class ImeVersionConfig {

    public static final String KIKA_PKG_NAME = "com.qisiemoji.inputmethod";
    public static final String PRO_PKG_NAME = "com.emoji.coolkeyboard";
    public static final String IKEY_PKG_NAME = "com.emoji.ikeyboard";
    public static final String LITE_PKG_NAME = "com.ikeyboard.theme.petal";

    /**
     * Keyed by package name, valued by minimum version code. The theme map is the only one with an
     * entry for LITE_PKG_NAME.
     */
    public static LinkedHashMap<String, Integer> themeSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundSupportImeVersionMap = new LinkedHashMap<>();

    static {
        //Theme support version
        themeSupportImeVersionMap.put(KIKA_PKG_NAME, 129);
        themeSupportImeVersionMap.put(PRO_PKG_NAME, 10);
        themeSupportImeVersionMap.put(IKEY_PKG_NAME, 34);
        themeSupportImeVersionMap.put(LITE_PKG_NAME, 1);
        //Emoji support version
        emojiSupportImeVersionMap.put(KIKA_PKG_NAME, 78);
        emojiSupportImeVersionMap.put(PRO_PKG_NAME, 21);
        emojiSupportImeVersionMap.put(IKEY_PKG_NAME, 159);
        //Sticker support version
        stickerSupportImeVersionMap.put(KIKA_PKG_NAME, 221);
        stickerSupportImeVersionMap.put(PRO_PKG_NAME, 81);
        stickerSupportImeVersionMap.put(IKEY_PKG_NAME, 131);
        //Sound support version
        soundSupportImeVersionMap.put(KIKA_PKG_NAME, 162);
        soundSupportImeVersionMap.put(PRO_PKG_NAME, 23);
        soundSupportImeVersionMap.put(IKEY_PKG_NAME, 51);
    }

    /**
     * The fixed literal starts with "theme", so the theme map is the one consulted: for
     * PRO_PKG_NAME this returns 10. A package missing from that map yields null, and unboxing null
     * into the int throws NullPointerException.
     */
    public static int getSupportVersion(String imePkgName) {
        int supportVersion = 0;
        if ("themeTheme_zombienight_ikey".startsWith("theme")) {
            supportVersion = themeSupportImeVersionMap.get(imePkgName);
        } else if ("themeTheme_zombienight_ikey".startsWith("emoji")) {
            supportVersion = emojiSupportImeVersionMap.get(imePkgName);
        } else if ("themeTheme_zombienight_ikey".startsWith("sticker")) {
            supportVersion = stickerSupportImeVersionMap.get(imePkgName);
        } else if ("themeTheme_zombienight_ikey".startsWith("sound")) {
            supportVersion = soundSupportImeVersionMap.get(imePkgName);
        }
        return supportVersion;
    }
}
