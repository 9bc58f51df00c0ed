/*
 * Serves as the base for every result type; subclasses only forward packageName, so callers branch
 * on the runtime class.
 */
package com.bralerix.plugin.state;

/**
 * What ImeStateManager found for a keyboard. packageName names that keyboard, or is null when
 * there is none.
 */
public abstract class State {

    public String packageName;

    public State(String packageName) {
        this.packageName = packageName;
    }
}
