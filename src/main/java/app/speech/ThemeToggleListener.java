/*
 * Toggles the stored theme between "dark" and "light" whenever the switch changes, then recreates
 * CheckActivity.
 */
package app.speech;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.example.myapplication.CheckActivity;

public final class ThemeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckActivity activity;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CheckActivity current = this.activity;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(current.preferences.context);
        // The checked state is ignored and the stored value is flipped: "dark" becomes "light",
        // and any other value, including the unset default "light", becomes "dark".
        String theme = !preferences.getString("theme", "light").equals("dark") ? "dark" : "light";
        preferences.edit().putString("theme", theme).apply();
        // recreate() rebuilds the activity so its setup runs again after the new value is saved.
        current.recreate();
    }

    public ThemeToggleListener(CheckActivity activity) {
        this.activity = activity;
    }
}
