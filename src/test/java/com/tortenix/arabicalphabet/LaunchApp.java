/*
 * Resolves the launcher intent that the merged manifest declares, loads that activity class
 * reflectively and creates it through Robolectric with the same intent. It then renders the
 * window's decor view into a bitmap and saves it as a PNG. Native graphics mode makes Robolectric
 * draw real pixels rather than record calls, so the image shows the actual layout.
 */
package com.tortenix.arabicalphabet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, with Robolectric as its host: resolves the package's launch
 * intent from the manifest, starts that activity and draws its window to target/start.png. Not a
 * test; run it by name: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest marks no activity as the launcher; launch.getComponent()
        // below would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        View window = activity.getWindow().getDecorView();
        // The size comes from the decor view after setup() has laid it out. createBitmap throws
        // IllegalArgumentException if the width or height is zero.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, which under Maven is the
        // project folder. The target folder must exist, or FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; its screen: " + png);
    }
}
