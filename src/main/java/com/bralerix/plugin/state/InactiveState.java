/*
 * Adds no fields; the tests expect it to name the installed candidate with the smallest priority.
 */
package com.bralerix.plugin.state;

/**
 * The keyboard is installed and new enough but is not the default input method.
 */
public class InactiveState extends State {

    public InactiveState(String packageName) {
        super(packageName);
    }
}
