/*
 * Adds no fields; its type alone signals the sticker-ready result for packageName.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is the default input method and can use stickers.
 */
public class StickerReadyState extends State {

    public StickerReadyState(String packageName) {
        super(packageName);
    }
}
