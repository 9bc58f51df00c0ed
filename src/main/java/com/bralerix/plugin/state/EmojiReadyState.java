/*
 * Adds no fields; its type alone signals the emoji-ready result for packageName.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is the default input method and can use emoji.
 */
public class EmojiReadyState extends State {

    public EmojiReadyState(String packageName) {
        super(packageName);
    }
}
