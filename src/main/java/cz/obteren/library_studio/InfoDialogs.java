/*
 * Shows the About and License texts in plain alert dialogs that have a single OK button.
 */
package cz.obteren.library_studio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import cz.obteren.romany_dictionary.R;

/**
 * The About and License dialogs of the main menu.
 */
public class InfoDialogs {

	public static void showAbout(Activity activity) {
		// Stays empty if the package lookup fails, so the About text is then the app name followed
		// by a space.
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		show(activity, "About", activity.getString(R.string.app_name) + " " + version);
	}

	public static void showLicense(Activity activity) {
		show(activity, "License", activity.getString(R.string.license_text));
	}

	/**
	 * Passing a null listener for OK means the button only dismisses the dialog.
	 */
	private static void show(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
