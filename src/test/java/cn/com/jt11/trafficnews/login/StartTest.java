/*
 * Checks under Robolectric, with native graphics so drawing yields real pixels, that the running
 * Application is a LoginApplication and that the launcher activity opens with the phone field
 * focused. It then draws that activity's window at 1080 by 1920 into a PNG in the folder the
 * build.dir property names.
 */
package cn.com.jt11.trafficnews.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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
import java.io.OutputStream;

/**
 * The start: the manifest's application, then its launcher activity, as Android starts them; a
 * PNG of the screen goes under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsTheLauncherActivityWithThePhoneFieldFocused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LoginApplication);
        // The launcher is resolved from the manifest rather than named, so the test stays in step
        // with the manifest. If no activity is a launcher, this is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity.findViewById(R.id.login_phone_edittext).isFocused());

        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives the view the bitmap's exact size before it is
        // drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // With build.dir unset, the parent is null and the file lands in the working directory.
        File png = new File(System.getProperty("build.dir"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of the started app: " + png);
    }
}
