package com.obridor.pro.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way this machine can host it: the API stand-in on loopback, then the launcher
 * activity main, following it as it hands on to the next screen. Prints the texts each screen
 * shows and saves a screenshot of it under target/screens/. Run: mvn test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(main.class).setup().get();
        show(screen);
        screen = follow(screen);
        settle();
        show(screen);
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets the screen's first replies and images arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        View root = screen(activity);
        System.out.println("== " + name + " ==");
        for (String text : texts(root)) System.out.println(text);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
