/*
 * Records the picked accent by making the matching voiceList entry the activity's selectedVoice
 * and saving the position as the "voice" preference.
 */
package app.speech;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.example.myapplication.CheckActivity;

public class VoiceSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final CheckActivity activity;
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes voiceList while the spinner shows voiceNames; the two are built in
        // step.
        activity.selectedVoice = activity.voiceList.get(position);
        // The saved position is the "voice" key that DialogActionListener reads back when no voice
        // is selected.
        PreferenceManager.getDefaultSharedPreferences(activity.preferences.context).edit().putInt("voice", position).apply();
    }

    public VoiceSelectedListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
