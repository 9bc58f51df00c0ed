/*
 * Adds no fields; its type alone signals the sound-ready result for packageName.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is the default input method and can use sounds.
 */
public class SoundReadyState extends State {

    public SoundReadyState(String packageName) {
        super(packageName);
    }
}
