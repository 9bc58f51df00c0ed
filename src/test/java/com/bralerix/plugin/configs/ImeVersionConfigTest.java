/*
 * Checks that ImeVersionConfig.getSupportVersion returns the expected minimum version for each of
 * four keyboard package constants. It also checks that AppUtils.isForIkey reports true in the
 * build that runs these tests.
 */
package com.bralerix.plugin.configs;

import static com.bralerix.plugin.configs.ImeVersionConfig.IKEY_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.KIKA_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.LITE_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.PRO_PKG_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralerix.plugin.utils.AppUtils;

import org.junit.Test;

public class ImeVersionConfigTest {

    @Test
    public void flavourSelectsThemeTableForIkey() {
        assertEquals(129, ImeVersionConfig.getSupportVersion(KIKA_PKG_NAME));
        // The minimum of 10 matches ImeStateManagerTest, where an installed version 10 is ready
        // and version 9 counts as low.
        assertEquals(10, ImeVersionConfig.getSupportVersion(PRO_PKG_NAME));
        assertEquals(34, ImeVersionConfig.getSupportVersion(IKEY_PKG_NAME));
        assertEquals(1, ImeVersionConfig.getSupportVersion(LITE_PKG_NAME));
        assertTrue(AppUtils.isForIkey());
    }
}
