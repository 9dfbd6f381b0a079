package com.obridor.pro.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.obridor.pro.R;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserScratch extends AppTestBase {
    @Test
    public void shot() throws Exception {
        index a = (index) launchApp();
        a.findViewById(R.id.index_my).performClick();
        waitFor(() -> "用户3".equals(index.usernamewb.getText().toString()));
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("DRAWABLE " + index.usericon.getDrawable());
        for (int k = 0; k < 2; k++) {
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            int[] loc = new int[2];
            index.usericon.getLocationInWindow(loc);
            System.out.println("ICON at " + loc[0] + "," + loc[1] + " size " + index.usericon.getWidth() + " pixel " + Integer.toHexString(b.getPixel(loc[0] + 20, loc[1] + 20)));
            long e2 = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > e2);
        }
    }
}
