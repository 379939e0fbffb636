/*
 * Robolectric tests of the changelog and enlarged-icon dialogs: they open the changelog through
 * the options menu, tap into its icon grid, recreate the activity, and check icon sizes per screen
 * qualifier and the word capitalization of icon names.
 */
package torleria.theme.zadefree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import torleria.theme.zadefree.dialog.ChangelogDialog;
import torleria.theme.zadefree.dialog.IconDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@Test
	public void changelogShowsTheBuildAndTheNewIcons() throws InterruptedException {
		FragmentActivity activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.choose(activity, "Changelog");

		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = ((TextView) dialog.findViewById(R.id.changelog)).getText().toString();
		// Expects VERSION_CODE 12 in the "Build" line ahead of the changelog string.
		assertEquals("Build 12\n" + activity.getString(R.string.changelog), text);
		GridView grid = (GridView) dialog.findViewById(R.id.icon_grid);
		assertEquals(activity.getResources().getInteger(R.integer.column_count_icon),
				grid.getNumColumns());
		String[] names = activity.getResources().getStringArray(R.array.icon_pack_new);
		// One grid cell per name in icon_pack_new means every name there must have a drawable; the
		// first cell's item id is that drawable's id, as IconsAdapterNew.getItemId returns it.
		assertEquals(names.length, grid.getAdapter().getCount());
		assertEquals(activity.getResources().getIdentifier(names[0], "drawable",
				activity.getPackageName()), grid.getAdapter().getItemId(0));
	}

	@Test
	public void tappingAnIconShowsItEnlarged() throws InterruptedException {
		FragmentActivity activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.choose(activity, "Changelog");
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_grid);
		grid.getChildAt(0).performClick();
		// The dialog is shown through a fragment transaction posted to the main looper, so the
		// looper must idle before the tag "icon" finds it.
		shadowOf(Looper.getMainLooper()).idle();

		IconDialog dialog = (IconDialog) activity.getSupportFragmentManager().findFragmentByTag("icon");
		TextView name = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_name);
		// The first icon of icon_pack_new is expected to be ic_calendar, shown as "Ic Calendar".
		assertEquals("Ic Calendar", name.getText().toString());
		assertEquals(R.drawable.ic_calendar, dialog.icon);
		assertEquals(dialog.getIconSize(), dialog.imageView.getLayoutParams().width);
		assertEquals(dialog.getIconSize(), dialog.imageView.getLayoutParams().height);
	}

	@Test
	public void theIconDialogComesBackAfterARestore() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		StartApp.choose(controller.get(), "Changelog");
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_grid);
		grid.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// A new process starts with no activity in the static field.
		MainActivity.activity = null;
		// The dialog is still open, so the fragment manager rebuilds IconDialog during the new
		// onCreate; it must keep its icon id and find the activity MainActivity sets before
		// super.onCreate.
		controller.recreate();
		IconDialog dialog = (IconDialog) controller.get().getSupportFragmentManager().findFragmentByTag("icon");
		assertEquals(R.drawable.ic_calendar, dialog.icon);
		TextView name = (TextView) dialog.getDialog().findViewById(R.id.icon_name);
		assertEquals("Ic Calendar", name.getText().toString());
	}

	@Test
	public void iconSizeFollowsScreenSizeAndDensity() {
		String[] qualifiers = { "normal-xxhdpi", "large-xhdpi", "normal-mdpi", "small-ldpi" };
		// Rows of the three arrays go together, e.g. normal-xxhdpi expects 144 and 300, small-ldpi
		// 96 and 300.
		int[] changelogSizes = { 144, 96, 72, 96 };
		int[] iconSizes = { 300, 400, 150, 300 };
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			// Set up first because the dialogs read MainActivity.activity when constructed.
			Robolectric.setupActivity(MainActivity.class);
			assertEquals(qualifiers[i], changelogSizes[i], new ChangelogDialog().getIconSize());
			assertEquals(qualifiers[i], iconSizes[i], new IconDialog().getIconSize());
		}
	}

	@Test
	public void capitalizeStartsEachWordUpperCase() {
		// Expects each word's first letter upper-cased and the rest lower-cased, with spaces,
		// hyphens, commas, semicolons and dots starting words, outer spaces dropped and an empty
		// string kept empty.
		assertEquals("My App-X", IconDialog.capitalize("mY app-x"));
		assertEquals("Ic Calendar,Big;One.Two", IconDialog.capitalize("ic calendar,big;one.two"));
		assertEquals("Ic", IconDialog.capitalize(" ic "));
		assertEquals("", IconDialog.capitalize(""));
	}
}
