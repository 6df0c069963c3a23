package com.quavanor.maimaifang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void runs() {
        assertEquals("com.quavanor.maimaifang", RuntimeEnvironment.getApplication().getPackageName());
    }
}
