/*
 * Builds a titled list dialog whose two items each start another activity through an explicit
 * Intent.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.example.myapplication.AboutActivity;
import com.example.myapplication.PreferencesActivity;

/**
 * The settings menu of the main screen: it opens the preferences or the about screen.
 */
public class MainDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// which is the tapped item's index: 0 starts PreferencesActivity and any other index
		// starts AboutActivity, so the item array's order must match the ternary. requireActivity
		// throws if the fragment is no longer attached.
		return new AlertDialog.Builder(requireActivity())
				.setTitle("Settings")
				.setItems(new String[]{"Preferences", "About"}, (dialog, which) -> startActivity(
						new Intent(requireActivity(), which == 0 ? PreferencesActivity.class : AboutActivity.class)))
				.create();
	}
}
