/*
 * Runs the launcher through create, start and resume, then drains the main looper so that posted
 * work and layout finish. After that it draws the decor view into an ARGB_8888 bitmap and writes
 * the bitmap as a PNG under target.
 */
package com.mivorio.dev623845.app693758;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: builds the launcher, lays it out and saves a
 * picture of its screen. Left out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	// Without idling, posted work such as image loads and layout passes would not have run, and
	// the picture would miss them.
	shadowOf(Looper.getMainLooper()).idle();
	View screen = activity.getWindow().getDecorView();
	// Sized from the laid-out decor view. A zero width or height here makes createBitmap throw.
	Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
	screen.draw(new Canvas(bitmap));
	File file = new File("target/launcher.png").getAbsoluteFile();
	try (OutputStream out = new FileOutputStream(file)) {
	    // PNG is lossless, so the quality value of 100 is ignored.
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
	}
	System.out.println("Launcher screen: " + file);
    }
}
