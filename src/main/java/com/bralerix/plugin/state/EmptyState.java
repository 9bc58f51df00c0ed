/*
 * Adds no fields; the tests expect it for a null or empty candidate list.
 */
package com.bralerix.plugin.state;

/**
 * No candidate keyboard was given.
 */
public class EmptyState extends State {

    public EmptyState(String packageName) {
        super(packageName);
    }
}
