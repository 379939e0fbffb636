/*
 * Shows the about screen and turns four text links in it into outbound actions. Each time the
 * fragment becomes visible, onStart reports a screen view to Google Analytics under the TAG name.
 * onActivityCreated runs after onCreateView has inflated the layout. It wires each link to send an
 * analytics event first and then start an ACTION_VIEW intent for a web page or a store search.
 */
package torleria.theme.zadefree.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import torleria.theme.zadefree.R;
import torleria.theme.zadefree.ThemeApp;

@SuppressWarnings("deprecation")
public class AboutFrag extends Fragment {

	public Button button_email;
	public ImageButton button;

	final String TAG = "AboutFrag";

	@Override
	public void onStart() {
		super.onStart();
		Tracker t = ThemeApp.getGaTracker();
		// "&cd" is the analytics screen-name field, so screen views are grouped by this fragment's
		// tag.
		t.send(MapBuilder.createAppView().set("&cd", TAG).build());

	};

	/**
	 * Only inflates the layout; listeners are attached later, once getView() returns this view.
	 * attachToRoot is false because the fragment manager adds the view to the container itself.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_about, container, false);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Lookups go through getView(), so they search only this fragment's own layout.
		TextView blogLink = (TextView) getView().findViewById(
				R.id.visitbigdxblog);
		blogLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is sent before the intent is started, so it is recorded even if the
				// launch then fails.
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_sampledev_blog", null).build());
				

				// ACTION_VIEW with an http URI lets the system choose a browser or another app
				// registered for that address.
				Intent mIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse("http://sampledev-blog.example/"));
				startActivity(mIntent);


			}

		});

		TextView storeLink = (TextView) getView().findViewById(
				R.id.visitbigdxthemes);
		storeLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_Sample Studio_playstore", null)
						.build());
				
				// The market: scheme opens a publisher search in a store app rather than in a
				// browser. With no store app, the exception is caught as in ContactFrag.
				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse("market://search?q=pub:Sample Studio"));
					startActivity(mIntent);
				} catch (RuntimeException e) {
					// The failure is only printed; the click then does nothing more, and its event
					// has already been sent.
					e.printStackTrace();
				}

			}

		});
		
		TextView twitterLink = (TextView) getView().findViewById(
				R.id.followbigdx);
		twitterLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"follow_sampledev", null).build());

				Intent mIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse("http://www.twitter.com/sampledev"));
				startActivity(mIntent);

			}

		});
		
		// This link keeps the same send-then-view order as the others; only the event label and
		// the address differ.
		TextView gplusLink = (TextView) getView().findViewById(
				R.id.gplusbigdx);
		gplusLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"gplus_sampledev", null).build());

				Intent mIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse("https://plus.google.com/+SampleDev/posts"));
				startActivity(mIntent);

			}

		});


	}
}
