package com.calnodor.tadabar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnodor.tadabar.tadabar.searcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void splashOpensTheSearcherAfterOneAndAHalfSeconds() {
        welcome_screen splash = Robolectric.buildActivity(welcome_screen.class).setup().get();

        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(searcher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
