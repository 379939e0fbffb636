/*
 * Runs the contact screen: an email form plus four image buttons that open addresses taken from
 * string resources. onStart logs an analytics screen view under TAG. onActivityCreated wires each
 * control to send an analytics event and then launch an intent. The button field is reused for
 * each image button in turn, so after setup it refers to the blog button.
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
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import torleria.theme.zadefree.R;
import torleria.theme.zadefree.ThemeApp;

@SuppressWarnings("deprecation")
public class ContactFrag extends Fragment {

	public Button button_email;
	public ImageButton button;

	final String TAG = "ContactFrag";

	@Override
	public void onStart() {
		super.onStart();
		Tracker t = ThemeApp.getGaTracker();
		t.send(MapBuilder.createAppView().set("&cd", TAG).build());

	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_contact, container,
				false);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Declared final so the click listener below can read the field when it is clicked.
		final EditText txtMessage = (EditText) getView().findViewById(
				R.id.editText);

		// The buttons are looked up in the whole activity's view hierarchy, not only in getView(),
		// so their ids must resolve there.
		button_email = (Button) getActivity().findViewById(R.id.button);
		button_email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"contact_email", null).build());

				// The text is read at click time, so it holds whatever has been typed by then; an
				// empty field sends an empty body.
				String body = txtMessage.getText().toString();

				Intent mEmail = new Intent(Intent.ACTION_SEND);
				// With text/plain and the chooser, any app that accepts plain-text shares can
				// offer itself, not only mail clients.
				mEmail.setType("text/plain");

				// EXTRA_EMAIL takes an array of recipients; here it holds the single address from
				// resources.
				mEmail.putExtra(
						android.content.Intent.EXTRA_EMAIL,
						new String[] { getActivity().getResources().getString(
								R.string.app_email) });

				// For example, an app_name of Foo gives the subject "Theme Support for Foo".
				mEmail.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Theme Support for "
								+ getActivity().getResources().getString(
										R.string.app_name));

				mEmail.putExtra(android.content.Intent.EXTRA_TEXT, body);

				// launch android standard chooser to select method to send
				// email
				getActivity().startActivity(
						Intent.createChooser(mEmail, "Send eMail.."));

				// The field is cleared right after the chooser opens, before the user picks an
				// app, so the text is lost even if they cancel.
				txtMessage.setText("");
			}

		});

		button = (ImageButton) getActivity().findViewById(R.id.website);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_website", null).build());

				// If no app can handle the address, startActivity throws
				// ActivityNotFoundException, which is a RuntimeException; it is printed here and
				// the click has no other effect.
				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(getString(R.string.app_website)));
					startActivity(mIntent);

				} catch (RuntimeException e) {
					e.printStackTrace();
				}

			}
		});

		// Reassigning button leaves the previous listener attached to its own view.
		button = (ImageButton) getActivity().findViewById(R.id.gplus);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_gplus", null).build());

				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(getString(R.string.app_gplus)));
					startActivity(mIntent);

				} catch (RuntimeException e) {
					e.printStackTrace();
				}

			}
		});

		button = (ImageButton) getActivity().findViewById(R.id.twitter);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_twitter", null).build());

				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(getString(R.string.app_twitter)));
					startActivity(mIntent);

				} catch (RuntimeException e) {
					e.printStackTrace();
				}

			}
		});

		button = (ImageButton) getActivity().findViewById(R.id.blog);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeApp.getGaTracker().send(MapBuilder
						.createEvent("ui_action", // Event category
																// (required)
								"button_press", // Event action (required)
								"visit_blog", null).build());

				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(getString(R.string.app_blog)));
					startActivity(mIntent);

				} catch (RuntimeException e) {
					e.printStackTrace();
				}

			}
		});

	}
}
