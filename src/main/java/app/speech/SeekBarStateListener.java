/*
 * Keeps a PreferencesActivity for seek-bar callbacks, and its touch start and stop callbacks do
 * nothing.
 */
package app.speech;

import android.widget.SeekBar;

import com.example.myapplication.PreferencesActivity;

public class SeekBarStateListener implements SeekBar.OnSeekBarChangeListener
{
    public final PreferencesActivity activity;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // pendingValue is the field that SettingSeekBarListener writes on every move.
        if (activity.INITIAL_VALUE != activity.pendingValue)
        {

        }
    }
    public SeekBarStateListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
