/*
 * Screenshots the first two screens a user sees. The splash is drawn first, then its thread is
 * joined with no time limit, and the screen named by the splash's intent is built and drawn. shoot
 * renders the window's decor view into an ARGB bitmap and writes it as PNG.
 */
package com.brabelio.coolpictureeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would: the manifest's launcher activity, its splash run to the end,
 * then the screen its intent names. What each screen shows is written to target/screens/.
 * Not part of the test suite; run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Splass_screenActivity splash = LaunchAndMenuTest.launch();
		shoot(splash, "1-splash");
		splash.splashTread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// asSubclass fails if the splash's next intent names a class that is not an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		shoot(Robolectric.buildActivity(screen, next).setup().get(), "2-" + screen.getSimpleName());
	}

	static void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's size after setup; createBitmap rejects a zero width or height.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote " + file);
	}
}
