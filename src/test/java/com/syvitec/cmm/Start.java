/*
 * A main entry that sets the stub server's port when none is given, runs this class through JUnit
 * and exits with the result, and a test that follows the launcher's chain of started activities to
 * the screen where it ends.
 */
package com.syvitec.cmm;

import android.app.Activity;
import android.content.Intent;

import com.syvitec.cmm.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the stub server (port -Dcmm.port, default 8185) and opens the launcher under
 * Robolectric, following each activity the app starts, then prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        if (System.getProperty("cmm.port") == null) {
            System.setProperty("cmm.port", "8185");
        }
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when the test passed, and 1 when any failure was printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity screen = Host.launch(WelcomeActivity.class, null);
        Intent next;
        // The loop ends when nextStarted gives null, so screen is the last activity opened, or the
        // launcher itself when it starts nothing.
        while ((next = Host.nextStarted(3000)) != null) {
            screen = Host.open(next);
        }
        Host.idle(500);
        System.out.println("== screen ==\n" + Host.screen(screen));
    }
}
