/*
 * Runs the app in Robolectric from the command line and shows the first screen it reaches. With no
 * screen property, it builds New_MainActivity, advances the main looper's clock so that the
 * splash's delayed start fires, and then builds the activity named in the Intent that the splash
 * started. With a screen property, it builds that activity directly, with the extras as string
 * extras. In both cases, after AppRun.settle it prints the texts under the decor view and draws
 * that view into a PNG.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test (it asserts nothing):
 * mvn -q test -Dtest=StartApp [-Dscreen=CentreActivity] [-Dextras=key=value,key=value]
 * Starts the stand-in server, runs the app from its launcher (or the named screen), prints the
 * screen's visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppRun.server();
        String screen = System.getProperty("screen", "");
        Activity shown;
        if (screen.isEmpty()) {
            Activity splash = Robolectric.buildActivity(New_MainActivity.class).setup().get();
            // The main looper's clock only moves when told, so the 2000 ms lets the splash's
            // scheduled start happen; if nothing has started by then, next is null and the next
            // line throws a NullPointerException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Building with next rather than a blank Intent keeps any extras the splash put in it.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } else {
            // A bare name gets this class's package prepended, so "CentreActivity" becomes
            // "com.pridenor.app.lis.CentreActivity"; any name containing a dot is taken as fully
            // qualified.
            String name = screen.contains(".") ? screen : getClass().getPackage().getName() + "." + screen;
            Intent intent = new Intent();
            for (String pair : System.getProperty("extras", "").split(",")) {
                // Each pair splits at its first '=', so "a=b=c" gives key "a" and value "b=c"; a
                // piece with no '=' is skipped, including the single empty piece that the empty
                // default splits into.
                if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        }
        AppRun.settle(4000);
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        for (String text : AppRun.texts(root)) System.out.println(text);
        // Math.max keeps each side at least 1, because Bitmap.createBitmap rejects a width or
        // height of 0, which an unmeasured view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
