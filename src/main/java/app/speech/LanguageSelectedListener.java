/*
 * Reacts to a language pick by clearing the text, saving the spinner position as the "Language"
 * preference and rebuilding the voice lists for that language. voiceList and voiceNames are filled
 * in step, then voiceAdapter is told to refresh and the first matching voice becomes selected.
 */
package app.speech;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.example.myapplication.CheckActivity;
import com.example.myapplication.models.Voice;

public class LanguageSelectedListener  implements AdapterView.OnItemSelectedListener
{
    public final CheckActivity activity;
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        activity.contentText.setText(null);
        activity.languageCode = activity.languages.get(position).getCode();
        PreferenceManager.getDefaultSharedPreferences(activity.preferences.context).edit().putInt("Language", position).apply();
        // Cleared first, so a language with no matching voices leaves selectedVoice null and
        // speaking falls back to the locale.
        activity.selectedVoice = null;
        String currentLanguage = activity.languageNames.get(position);

        activity.voiceList.clear();
        activity.voiceNames.clear();
        for (Voice voice : activity.voices)
        {
            // A voice belongs to the language only when its locale string exactly equals the
            // displayed language name.
            if (currentLanguage.equals(voice.getLocale()))
            {
                // "female" is checked first because it contains "male". A voice with neither word
                // is left out of both lists, so their indexes stay in step.
                if (voice.getName().contains("female"))
                {
                    activity.voiceList.add(voice);
                    activity.voiceNames.add("Female " + voice.getLanguage());
                }
                else if (voice.getName().contains("male"))
                {
                    activity.voiceList.add(voice);
                    activity.voiceNames.add("Male " + voice.getLanguage());
                }
            }
        }

        activity.voiceAdapter.notifyDataSetChanged();
        // With no match, selectedVoice keeps the null set above.
        if (activity.voiceList.size() > 0)
        {
            activity.selectedVoice = activity.voiceList.get(0);
        }
        System.out.println(0);
    }

    public LanguageSelectedListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
