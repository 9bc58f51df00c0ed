/*
 * Adds no fields; the tests expect it when the keyboard meets its minimum version and is the
 * default.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is the default input method and can apply a theme.
 */
public class ThemeReadyState extends State {

    public ThemeReadyState(String packageName) {
        super(packageName);
    }
}
