/*
 * Starts MainActivity through create, start and resume, prints the labels of the three category
 * buttons, then renders the whole window into a bitmap and saves it as a PNG file.
 */
package tgi.org.mehndidesign2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity as the launcher does, prints the first screen's buttons and
 * draws it to target/launch-screen.png. Run it with mvn -B test -Dtest=LaunchScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.hands, R.id.arms, R.id.feet}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // Under NATIVE graphics mode, draw produces real pixels; the size is the decor view's
        // after the layout pass that setup runs.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; if target does not exist, the
        // stream throws FileNotFoundException.
        File png = new File("target/launch-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }
}
