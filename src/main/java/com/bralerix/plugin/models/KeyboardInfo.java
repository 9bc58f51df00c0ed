/*
 * Pairs a keyboard package name with a priority that orders candidates in ascending order.
 */
package com.bralerix.plugin.models;

/**
 * A candidate keyboard package handed in by the caller. The smallest priority comes first.
 */
public class KeyboardInfo implements Comparable<KeyboardInfo> {

    public String packageName;
    public int priority;

    public KeyboardInfo(String packageName, int priority) {
        this.packageName = packageName;
        this.priority = priority;
    }

    @Override
    public int compareTo(KeyboardInfo other) {
        // Integer.compare avoids the overflow that subtracting extreme priorities, such as
        // Integer.MIN_VALUE, could cause.
        return Integer.compare(priority, other.priority);
    }
}
