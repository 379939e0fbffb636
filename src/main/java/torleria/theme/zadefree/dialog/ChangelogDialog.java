/*
 * Builds a changelog dialog whose text comes from ChangeLogUtil. When the changelogicons integer
 * resource is 0, an AsyncTaskIconsNew started during onCreateDialog fills an icon grid below the
 * text; any other value hides the grid. getIconSize maps the screen size bucket and density
 * reported by GetDeviceInfo to a pixel size.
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
import android.widget.GridView;
import android.widget.TextView;

import torleria.theme.zadefree.MainActivity;
import torleria.theme.zadefree.R;
import torleria.theme.zadefree.dialog.adapter.AsyncTaskIconsNew;
import torleria.theme.zadefree.util.ChangeLogUtil;
import torleria.theme.zadefree.util.GetDeviceInfo;

public class ChangelogDialog extends DialogFragment {

	private GridView gridView;

	/**
	 * Read from the static MainActivity.activity when the fragment is constructed. getIconSize uses
	 * it for screen size and density.
	 */
	private Activity activity = MainActivity.activity;

	final String TAG = "ChangelogDialog";

	private TextView textView;

	public int iconSize;

	/**
	 * Kept in a public field, so code outside the dialog can reach the running task.
	 */
	public AsyncTaskIconsNew aTask;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		View v = inflater
				.inflate(R.layout.dialog_changelog, null, false);

		builder.setView(v)
				// Add action buttons
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		// A value of 0 selects the icon grid; every other value shows only the text.
		int changelogicons = getResources().getInteger(R.integer.changelogicons);

		if (changelogicons == 0) {
			if (v != null) {

				textView = (TextView) v.findViewById(R.id.changelog);
				gridView = (GridView) v.findViewById(R.id.icon_grid);

			}

			// The result is only stored in the public iconSize field; the task fills the grid.
			iconSize = getIconSize();
			textView.setText(ChangeLogUtil.getBuild(getActivity()));
			// set number of columns in grid layout
			gridView.setNumColumns(getResources().getInteger(R.integer.column_count_icon));
			// The task receives the grid at construction and the hosting activity before execute
			// starts it. The grid's column count is already set from column_count_icon.
			aTask = new AsyncTaskIconsNew(gridView);
			aTask.updateActivity(getActivity());
			aTask.execute();
		} else {
			if (v != null) {
				textView = (TextView) v.findViewById(R.id.changelog);
				gridView = (GridView) v.findViewById(R.id.icon_grid);
			}
			// GONE rather than INVISIBLE, so the hidden grid takes no space under the text.
			gridView.setVisibility(View.GONE);
			textView.setText(ChangeLogUtil.getBuild(getActivity()));
		}

		return builder.create();
	}

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one has to
	 * stay.
	 */
	public ChangelogDialog() {
		super();
	}

	/**
	 * Reads the activity field, not getActivity(). Branches are tried in order and the first match
	 * wins, so the starting 96 is always overwritten. For example, normal at xxhdpi gives 144 and
	 * large at hdpi gives 72. Any pair not listed, such as small at xhdpi, falls to the last
	 * branch and gets 96.
	 */
	public int getIconSize() {
		int size = 96;

		if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("small")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			size = 48;
			Log.i(TAG, "small mdpi/hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			size = 72;
			Log.i(TAG, "normal mdpi/hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi")) {
			size = 96;
			Log.i(TAG, "normal xhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")) {
			size = 144;
			Log.i(TAG, "normal xxhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			size = 72;
			Log.i(TAG, "large hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
			size = 96;
			Log.i(TAG, "large xhdpi/xxhdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			size = 96;
			Log.i(TAG, "xlarge hdpi");
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo
						.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
			size = 144;
			Log.i(TAG, "xlarge xhdpi/xxhdpi");
		} else {
			size = 96;
			Log.i(TAG, "other");
		}
		return size;
	}

}
