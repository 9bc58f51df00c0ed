/*
 * Adds no fields; the tests expect it even when the outdated keyboard is the default.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is installed but older than the minimum version the feature needs.
 */
public class LowVersionState extends State {

    public LowVersionState(String packageName) {
        super(packageName);
    }
}
