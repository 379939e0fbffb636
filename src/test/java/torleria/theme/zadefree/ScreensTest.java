/*
 * Robolectric tests of the About and Contact screens: each checks the analytics hit logged when a
 * screen opens or a link is clicked, and the intent each button starts, including a link no app
 * can open.
 */
package torleria.theme.zadefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aboutLogsItsHitsAndOpensItsLinks() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// The launch must log an app-view hit naming AboutFrag in its &cd field.
		assertTrue(lastHit().contains("&cd=AboutFrag"));

		int[] links = { R.id.visitbigdxblog, R.id.visitbigdxthemes, R.id.followbigdx,
				R.id.gplusbigdx };
		String[] labels = { "visit_sampledev_blog", "visit_Sample Studio_playstore",
				"follow_sampledev", "gplus_sampledev" };
		String[] addresses = { "http://sampledev-blog.example/",
				"market://search?q=pub:Sample Studio", "http://www.twitter.com/sampledev",
				"https://plus.google.com/+SampleDev/posts" };
		// links, labels and addresses are parallel arrays: a click on links[i] must log an event
		// labelled labels[i] and start ACTION_VIEW on addresses[i]; getNextStartedActivity removes
		// the intent it returns, so each pass sees only its own click's intent.
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			assertTrue(lastHit().contains("&el=" + labels[i]));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.parse(addresses[i]), intent.getData());
		}
	}

	@Test
	public void contactSendsTheTextAndOpensItsLinks() throws InterruptedException {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.choose(activity, "Contact");
		assertTrue(lastHit().contains("&cd=ContactFrag"));

		EditText text = (EditText) activity.findViewById(R.id.editText);
		text.setText("The clock icon is missing");
		activity.findViewById(R.id.button).performClick();
		// Send must wrap ACTION_SEND in a chooser; the inner intent, read from EXTRA_INTENT, must
		// carry the app address, the subject "Theme Support for" plus app_name and the typed text,
		// and the field must be emptied afterwards.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.app_email),
				send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Theme Support for " + activity.getString(R.string.app_name),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The clock icon is missing", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("", text.getText().toString());

		int[] buttons = { R.id.website, R.id.gplus, R.id.twitter, R.id.blog };
		int[] addresses = { R.string.app_website, R.string.app_gplus, R.string.app_twitter,
				R.string.app_blog };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.parse(activity.getString(addresses[i])), intent.getData());
		}
	}

	@Test
	public void contactLinkWithNoAppIsCaught() throws InterruptedException {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.choose(activity, "Contact");
		// With activity checking on, startActivity throws when no activity handles the intent; the
		// test expects nothing recorded and the Contact screen still shown, so the click must
		// catch that failure.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		activity.findViewById(R.id.website).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.findViewById(R.id.website).isShown());
	}

	private static String lastHit() {
		// Returns the message of the newest GAV3 log entry; with no entries, hits.get(-1) throws
		// IndexOutOfBoundsException.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAV3");
		return hits.get(hits.size() - 1).msg;
	}
}
