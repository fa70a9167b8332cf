/*
 * Copies each seek-bar position into the activity's pendingValue and ignores touch start and stop.
 */
package app.speech;

import android.widget.SeekBar;

import com.example.myapplication.PreferencesActivity;

public class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final PreferencesActivity activity;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user and programmatic changes alike, and each call overwrites the previous
        // value.
        activity.pendingValue = progress;
    }

    public SettingSeekBarListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
