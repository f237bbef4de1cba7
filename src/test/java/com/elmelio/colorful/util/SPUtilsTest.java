package com.elmelio.colorful.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void getGivesTheStoredValueInTheDefaultsTypeOrTheDefault() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(false, SPUtils.get(ctx, "SP_TY", false));
        assertEquals(true, SPUtils.get(ctx, "SP_YL", true));
        assertEquals(0, (int) SPUtils.get(ctx, "SP_SEED", 0));
        assertEquals("", SPUtils.get(ctx, "SP_UNIQUE_ID", ""));

        SPUtils.put(ctx, "SP_TY", true);
        SPUtils.put(ctx, "SP_YL", false);
        SPUtils.put(ctx, "SP_SEED", -1234567);
        SPUtils.put(ctx, "SP_UNIQUE_ID", "10000001");

        assertEquals(true, SPUtils.get(ctx, "SP_TY", false));
        assertEquals(false, SPUtils.get(ctx, "SP_YL", true));
        assertEquals(-1234567, (int) SPUtils.get(ctx, "SP_SEED", 0));
        assertEquals("10000001", SPUtils.get(ctx, "SP_UNIQUE_ID", ""));
    }
}
