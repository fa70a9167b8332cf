/*
 * Handles dialog buttons over CheckActivity, with the mode fixed at construction. Mode 0 calls
 * rateApp, 1 finishes the activity, 2 saves the current text as an audio file, and any other value
 * only counts the answer. Mode 2 and the higher modes share selectionCount, so saves and declines
 * together decide when an interstitial ad appears.
 */
package app.speech;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.example.myapplication.CheckActivity;

import java.io.File;
import java.util.Date;

import ads.InterstitialAds;

public final class DialogActionListener implements DialogInterface.OnClickListener
{
    public final CheckActivity activity;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (mode)
        {
            case 0:
            {
                CheckActivity current = activity;
                current.rateApp();
                return;
            }

            case 1:
            {
                Activity current = activity;
                current.finish();
                return;
            }

            case 2:
            {
                // Saves the current text as an mp3 recording
                CheckActivity current = activity;
                // This flips isStopped rather than setting it, so the result depends on the value
                // the speak button left.
                current.isStopped ^= true;
                // hh is the 12-hour clock and the pattern has no AM/PM marker.
                CharSequence timestamp = DateFormat.format("MM-dd-yy-hh-mm-ss", new Date().getTime());
                if (current.selectedVoice == null) {
                    current.selectedVoice = current.voices.get(PreferenceManager.getDefaultSharedPreferences(current.preferences.context).getInt("voice", 0));
                }
                // The file name is the folder, then LOCALE-F- or LOCALE-M-, then the stamp and
                // .mp3. For example, locale "en-us" with a name containing "female" gives
                // EN-US-F-<stamp>.mp3. A name without "female" gets M-, even if it lacks "male".
                current.recordingPath = new StringBuilder().append(current.outputFile.getAbsolutePath()).append("/")
                        .append(current.selectedVoice.getLocale().toUpperCase()).append("-")
                        .append(current.selectedVoice.getName().contains("female") ? "F-" : "M-").append(timestamp)
                        .append(".mp3").toString();
                // API 21+ uses the File overload with current.utteranceId. Older
                // versions take the path string.
                int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? current.tts.synthesizeToFile(current.contentText.getText().toString(), null, new File(current.recordingPath), current.utteranceId)
                        : current.tts.synthesizeToFile(current.contentText.getText().toString(), null, current.recordingPath);
                Toast.makeText(current, result == TextToSpeech.SUCCESS ? "Recording has been saved" : "Oops! Couldn't save recording!", Toast.LENGTH_SHORT).show();
                // The count is pre-incremented, so answers 1, 2, 3 and 4 give counts 1 to 4, and
                // the even counts 2 and 4 show an ad unless the app is purchased.
                if (++current.selectionCount % 2 == 0 && !current.preferences.isPurchased()) {
                    InterstitialAds.show(current);
                }
                // This is the only branch that dismisses the dialog explicitly.
                dialog.dismiss();
                return;
            }

            default:
            {
                CheckActivity current = activity;
                int count = ++current.selectionCount;
                current.isStopped ^= true;
                if (count % 2 == 0 && !current.preferences.isPurchased()) {
                    InterstitialAds.show(current);
                }
                return;
            }
        }
    }

    public DialogActionListener(CheckActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
