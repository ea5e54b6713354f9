/*
 * Writes a 400x300 PNG to a temporary folder under Robolectric and decodes it back through
 * MyBitmapFactory, checking the area bound, the aspect ratio, the five-argument overload and a
 * missing file.
 */
package com.chinamobile.ysx.widget.util;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyBitmapFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesAnImageFileToAtMostMaxAreaPixels() throws Exception {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap small = MyBitmapFactory.decodeFile(RuntimeEnvironment.getApplication(), file.getPath(), 10000);
        // 400x300 is 120000 pixels, so the decoder must shrink the area at least twelvefold; for
        // example, 100x75 is 7500 pixels and passes.
        assertTrue(small.getWidth() * small.getHeight() <= 10000);
        // The result must keep the 4:3 shape to within 0.1: 100x75 (1.33) passes, while 100x100
        // would fail.
        assertEquals(4 / 3.0, small.getWidth() / (double) small.getHeight(), 0.1);
        // With these arguments the full 400-pixel width comes back.
        assertEquals(400, MyBitmapFactory.decodeFile(RuntimeEnvironment.getApplication(), file.getPath(), 0, false, false).getWidth());
        // A path to a file that was never written yields null rather than an exception.
        assertNull(MyBitmapFactory.decodeFile(RuntimeEnvironment.getApplication(), new File(folder.getRoot(), "none.png").getPath(), 10000));
    }
}
