/*
 * Adds no fields; with priorities 2 and 1, packageName is the priority-1 candidate.
 */
package com.bralerix.plugin.state;

/**
 * None of the candidate keyboards is installed; packageName is the first in sorted order.
 */
public class NotInstalledState extends State {

    public NotInstalledState(String packageName) {
        super(packageName);
    }
}
