/*
 * Sets the music stream volume through the activity's AudioManager to each seek-bar position as it
 * changes. It passes no flags, so no volume panel or sound accompanies the change.
 */
package app.speech;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.example.myapplication.PreferencesActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final PreferencesActivity activity;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    public VolumeSeekBarListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
