/*
 * Run as a test, start sets up MainActivity, optionally chooses a menu item, then prints and
 * renders what is on screen; choose is shared with the other tests, which use it to open screens
 * and wait for their work.
 */
package torleria.theme.zadefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start: Robolectric creates ThemeApp from the manifest, then MainActivity. With
 * -Dopen=<menu title> that menu item is chosen. Prints the texts on screen and writes the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		String open = System.getProperty("open");
		if (open != null && !open.isEmpty()) {
			choose(activity, open);
		}
		View screen = activity.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			printTexts(window);
			// The 0x99 alpha darkens the activity by about 60% under the dialog; the translate
			// centers the dialog, e.g. a 1080-wide screen and a 900-wide dialog give a left offset
			// of 90.
			canvas.drawColor(0x99000000);
			canvas.translate((screen.getWidth() - window.getWidth()) / 2,
					(screen.getHeight() - window.getHeight()) / 2);
			window.draw(canvas);
		}
		// The path is relative to the working directory, and its target folder must exist.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Chooses the options menu item with this title, then lets the main looper and the icon task
	 * finish.
	 */
	static void choose(Activity activity, String title) throws InterruptedException {
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// contentEquals compares the CharSequence title by content; with no break, every item
			// with that title is chosen, and an unmatched title chooses nothing.
			if (title.contentEquals(item.getTitle())) {
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
			}
		}
		// Twenty rounds of idling and 25 ms sleeps give a background task about 500 ms to post its
		// result; the final idle runs anything posted during the last sleep.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty EditText prints its hint instead; hidden views are skipped with all their
			// children, and the walk goes depth first in child order.
			CharSequence words = text.getText().length() == 0 && text instanceof EditText
					? text.getHint() : text.getText();
			if (words != null && words.length() > 0) {
				System.out.println(words);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
