package torleria.theme.zadefree;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import torleria.theme.zadefree.dialog.ChangelogDialog;
import torleria.theme.zadefree.fragment.AboutFrag;
import torleria.theme.zadefree.fragment.ContactFrag;

/**
 * Shows the About screen at start. The options menu swaps About and Contact into the one container
 * and opens the changelog dialog.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * The dialogs read this when they are constructed, for screen size and density.
	 */
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which recreates the dialogs after a restore.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// A restored activity gets its fragment back from the fragment manager.
		if (savedInstanceState == null) {
			showFragment(new AboutFrag());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			showFragment(new AboutFrag());
			return true;
		case R.id.contact:
			showFragment(new ContactFrag());
			return true;
		case R.id.changelog_item:
			new ChangelogDialog().show(getSupportFragmentManager(), "changelog");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment).commit();
	}
}
