/*
 * Shows one drawable in a dialog, captioned with a readable name taken from its resource path and
 * sized by screen bucket. The id comes from the one-argument constructor. It is written to the
 * saved state under "icon" and read back in onCreateDialog, so a dialog rebuilt by the system
 * shows the same image. capitalize turns the cleaned file name into title case, and getIconSize
 * picks the edge length in pixels from GetDeviceInfo's size and density names.
 */
package torleria.theme.zadefree.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import torleria.theme.zadefree.MainActivity;
import torleria.theme.zadefree.R;
import torleria.theme.zadefree.util.GetDeviceInfo;

public class IconDialog extends DialogFragment {

	/**
	 * Taken from the static MainActivity.activity when the fragment is constructed; getIconSize
	 * measures the screen through it.
	 */
	private Activity activity = MainActivity.activity;

	final String TAG = "ChangelogDialog";

	public ImageView imageView;

	private TextView textView;

	/**
	 * The drawable resource id shown.
	 */
	public int icon;

	public int iconSize;

	/**
	 * Only this constructor sets the id. A dialog that the system recreates with the no-argument
	 * one gets it back from its saved state.
	 */
	public IconDialog(int icon) {
		this.icon = icon;
	}

	public IconDialog() {
		super();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("icon", icon);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A saved value overrides whatever the constructor set.
		if (savedInstanceState != null) {
			icon = savedInstanceState.getInt("icon");
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		View v = inflater.inflate(R.layout.dialog_icon, null, false);

		builder.setView(v)
				// Add action buttons
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		if (v != null) {
			textView = (TextView) v.findViewById(R.id.icon_name);
			imageView = (ImageView) v.findViewById(R.id.icon);
		}

		iconSize = getIconSize();
		// setText with an int loads that resource's text, and for a file-backed drawable this is
		// its path, such as res/drawable/app_camera_roll.png. The lines below keep the text
		// between the last slash and the first dot (app_camera_roll) and turn underscores into
		// spaces. capitalize then gives App Camera Roll.
		textView.setText(icon);
		String path = textView.getText().toString();
		String name = path.substring(path.lastIndexOf("/") + 1, path.indexOf("."));
		name = name.replace("_", " ");
		textView.setText(capitalize(name));
		imageView.setImageResource(icon);

		// The icon size is applied as both width and height, in pixels.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = iconSize;
		params.width = iconSize;
		imageView.setLayoutParams(params);

		return builder.create();
	}

	/**
	 * Upper-cases the first character and every character that follows one of the Separateur
	 * characters (space, comma, period, hyphen, semicolon), and lower-cases all others. For
	 * example, "hello-WORLD x" gives "Hello-World X". Leading and trailing whitespace is trimmed
	 * at the end, and an empty string comes back empty.
	 */
	static public String capitalize(String givenString) {
		String Separateur = " ,.-;";// SEPARATEURS
		StringBuffer sb = new StringBuffer();
		boolean ToCap = true;
		for (int i = 0; i < givenString.length(); i++) {
			if (ToCap) {
				sb.append(Character.toUpperCase(givenString.charAt(i)));
			} else {
				sb.append(Character.toLowerCase(givenString.charAt(i)));
			}
			if (Separateur.indexOf(givenString.charAt(i)) >= 0) {
				ToCap = true;
			} else {
				ToCap = false;
			}
		}
		return sb.toString().trim();
	}

	/**
	 * Branches are tried in order and the first match wins, so the starting 300 is always
	 * overwritten. For example, normal at xhdpi gives 200, large at xhdpi gives 400 and xlarge at
	 * xxhdpi gives 450. Pairs not listed, such as small at xhdpi, get 300.
	 */
	public int getIconSize() {
		int size = 300;

		if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("small")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			size = 100;
			Log.i(TAG, "small mdpi/hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			size = 150;
			Log.i(TAG, "normal mdpi/hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi")) {
			size = 200;
			Log.i(TAG, "normal xhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")) {
			size = 300;
			Log.i(TAG, "normal xxhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			size = 250;
			Log.i(TAG, "large hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
			size = 400;
			Log.i(TAG, "large xhdpi/xxhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			size = 300;
			Log.i(TAG, "xlarge hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
			size = 450;
			Log.i(TAG, "xlarge xhdpi/xxhdpi");
		} else {
			size = 300;
			Log.i(TAG, "other");
		}
		return size;
	}

}
