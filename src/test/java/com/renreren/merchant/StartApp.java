package com.renreren.merchant;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric (README): with the backend stand-in running, opens the
 * launcher of the manifest, lets it run, and prints the screen it shows. Run alone:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // Runs for 3 s of wall time, following each activity the app starts, so the last one is
        // printed.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            Activity next = started();
            if (next != null) {
                activity = next;
            }
            // Gives background threads and the backend time between rounds.
            Thread.sleep(50);
        }
        System.out.println(screen(activity));
    }
}
