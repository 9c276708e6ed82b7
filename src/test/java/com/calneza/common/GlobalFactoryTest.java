/*
 * Checks that GlobalFactory builds an AppGlobal subclass with the properties class given as its
 * type argument, runs its initialization hook and sets the cache and log paths. It also checks
 * that an abstract subclass is passed over without an exception.
 */
package com.calneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.calneza.common.define.AppGlobal;
import com.calneza.common.define.AppProperties;
import com.calneza.common.define.GlobalFactory;
import com.calneza.common.utils.FileUtils;
import com.calneza.common.utils.LoggerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalFactoryTest {

    public static class TestProperties extends AppProperties {
    }

    public static class TestGlobal extends AppGlobal<TestProperties> {
        /**
         * Set by initialization(), so the test can reach the instance that initGlobal built; it is
         * static and keeps the last instance across tests.
         */
        static TestGlobal initialised;

        @Override
        protected void initialization() {
            initialised = this;
        }
    }

    /**
     * Abstract, so it cannot be instantiated; it exercises the path where initGlobal fails to
     * build the global.
     */
    public abstract static class UnbuildableGlobal extends AppGlobal<TestProperties> {
    }

    @Test
    public void initGlobalOfAClassThatCannotBeBuiltDoesNotThrow() {
        GlobalFactory.initGlobal(UnbuildableGlobal.class, RuntimeEnvironment.getApplication());
    }

    @Test
    public void initGlobalBuildsTheNamedPropertiesAndSetsThePaths() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalFactory.initGlobal(TestGlobal.class, context);

        TestGlobal global = TestGlobal.initialised;
        assertSame(TestProperties.class, global.getProperties().getClass());
        assertEquals(FileUtils.combine("cache"), AppGlobal.getCachePath());
        assertEquals(FileUtils.combine("log"), LoggerUtils.getLogRootPath());
        assertTrue(global.getProperties().isAllowDebug());
    }
}
