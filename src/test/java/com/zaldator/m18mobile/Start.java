package com.zaldator.m18mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app for a person (README): mvn -q test -Dtest=Start [-Dstart.millis=5000]
 * Robolectric creates the Application from the manifest; this starts the launcher from its MAIN/LAUNCHER intent,
 * lets time pass on the main looper, follows the activities the app starts, prints the screen it reached and writes
 * target/screenshots/start.png. Left out of the normal test run (surefire excludes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(Long.getLong("start.millis", 5000L));
        System.out.println("Screen reached: " + host.describe());
        File png = host.screenshot(new File("target/screenshots/start.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
