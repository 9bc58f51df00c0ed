/*
 * Drives ImeStateManager against Robolectric's package manager and input method settings. Each
 * test installs or activates packages through the AppUtilsTest helpers, sets a candidate list and
 * checks which State subclass and package name getState returns. Together the outcomes pin the
 * decision order: an empty list comes first, then whether any candidate is installed, then its
 * version, and only then whether it is the default.
 */
package com.bralerix.plugin.managers;

import static com.bralerix.plugin.configs.ImeVersionConfig.IKEY_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.KIKA_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.PRO_PKG_NAME;
import static com.bralerix.plugin.utils.AppUtilsTest.activate;
import static com.bralerix.plugin.utils.AppUtilsTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.ThemeReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The manager keeps the list between setKeyboardInfos and getState, so each test sets its own
     * list before asking for a state.
     */
    private final ImeStateManager manager = ImeStateManager.getInstance();

    private State stateOf(KeyboardInfo... keyboardInfos) {
        // Copies into an ArrayList, so the manager receives a resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        manager.setKeyboardInfos(new ArrayList<>(Arrays.asList(keyboardInfos)));
        return manager.getState(context);
    }

    @Test
    public void readyWhenInstalledNewEnoughAndActive() {
        // Version 10 equals the minimum that ImeVersionConfigTest checks for PRO_PKG_NAME, so the
        // version check passes exactly at the boundary.
        install(PRO_PKG_NAME, 10);
        activate(PRO_PKG_NAME);
        State state = stateOf(new KeyboardInfo(PRO_PKG_NAME, 0));
        assertTrue(state instanceof ThemeReadyState);
        assertEquals(PRO_PKG_NAME, state.packageName);
    }

    @Test
    public void emptyForNullOrEmptyList() {
        // Both a null list and an empty list (stateOf with no arguments) must give EmptyState.
        manager.setKeyboardInfos(null);
        assertTrue(manager.getState(context) instanceof EmptyState);
        assertTrue(stateOf() instanceof EmptyState);
    }

    @Test
    public void notInstalledNamesFirstCandidateByPriority() {
        // Neither package is installed; KIKA_PKG_NAME has priority 1 and PRO_PKG_NAME has 2, so
        // after sorting KIKA_PKG_NAME comes first and is the one named.
        State state = stateOf(new KeyboardInfo(PRO_PKG_NAME, 2), new KeyboardInfo(KIKA_PKG_NAME, 1));
        assertTrue(state instanceof NotInstalledState);
        assertEquals(KIKA_PKG_NAME, state.packageName);
    }

    @Test
    public void inactiveForFirstInstalledCandidateByPriority() {
        install(IKEY_PKG_NAME, 34);
        install(PRO_PKG_NAME, 10);
        // With priorities 2, 1 and 0, KIKA_PKG_NAME sorts first but is not installed, so
        // PRO_PKG_NAME at priority 1 is the first installed candidate. Nothing is activated, which
        // gives InactiveState.
        State state = stateOf(new KeyboardInfo(IKEY_PKG_NAME, 2), new KeyboardInfo(PRO_PKG_NAME, 1),
                new KeyboardInfo(KIKA_PKG_NAME, 0));
        assertTrue(state instanceof InactiveState);
        assertEquals(PRO_PKG_NAME, state.packageName);
    }

    @Test
    public void lowVersionEvenWhenActive() {
        // Version 9 is one below the minimum of 10, so LowVersionState wins even though this
        // keyboard is the default input method.
        install(PRO_PKG_NAME, 9);
        activate(PRO_PKG_NAME);
        State state = stateOf(new KeyboardInfo(PRO_PKG_NAME, 0));
        assertTrue(state instanceof LowVersionState);
        assertEquals(PRO_PKG_NAME, state.packageName);
    }
}
