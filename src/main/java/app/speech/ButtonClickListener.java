/*
 * Handles clicks for the CheckActivity buttons and the AboutActivity close button in one class. A
 * constructor fixes the mode, and onClick casts target to the matching activity and runs that
 * mode's branch. Most branches read or change public fields of CheckActivity, such as contentText,
 * tracker, tts and the voice lists, which the other listeners in this package also use. The speak
 * branch stores utteranceId, which the save-recording dialog later passes to synthesizeToFile.
 */
package app.speech;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.example.myapplication.AboutActivity;
import com.example.myapplication.CheckActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import dialogs.MainDialog;

public final class ButtonClickListener implements View.OnClickListener
{
    /**
     * Set once in a constructor. Values 0 to 9 pick the CheckActivity branches, and any other
     * value picks the AboutActivity branch.
     */
    public final int mode;
    /**
     * Holds either a CheckActivity or an AboutActivity, and each branch casts it to the type its
     * mode expects.
     */
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
            {
                CheckActivity current = (CheckActivity) target;
                MainDialog dialog = current.mainDialog;
                // show() clears the dismissed flag, marks the dialog as shown by the app and
                // commits a transaction that adds the dialog under its own tag.
                FragmentManager manager = current.getSupportFragmentManager();
                String tag = dialog.getTag();
                dialog.show(manager, tag);
                return;
            }

            case 1:
            {
                CheckActivity current = (CheckActivity) target;
                current.tracker.track("Index_share_button");
                // Only non-empty text is shared, and the chooser lets the user pick the receiving
                // app each time.
                if (current.contentText.getText().toString().length() > 0) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", current.contentText.getText().toString());
                        intent.setType("text/plain");
                        current.startActivity(Intent.createChooser(intent, "Share text to.."));
                    } catch (Exception e) {
                        // If the chooser fails to start, the error is only printed as a stack
                        // trace and the user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(current, "Text not Found", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 2:
            {
                CheckActivity current = (CheckActivity) target;
                current.tracker.track("Index_copy_button");
                if (current.contentText.getText().toString().length() > 0) {
                    Context applicationContext = current.getApplicationContext();
                    // The clip goes to the application context's clipboard service under the label
                    // "Copied Text", replacing the previous primary clip.
                    String copied = current.contentText.getText().toString();
                    ((ClipboardManager) applicationContext.getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText("Copied Text", copied));
                    Toast.makeText(current.getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(current, "Text not Found", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 3:
            {
                CheckActivity current = (CheckActivity) target;
                // The toast only warns, and the clear below runs whether or not there was text.
                if (TextUtils.isEmpty(current.contentText.getText().toString())) {
                    Toast.makeText(current, "No text found", Toast.LENGTH_SHORT).show();
                }
                current.contentText.getText().clear();
                current.tracker.track("Index_delete_button");
                return;
            }

            // Modes 4 and 5 do the same thing: they open the language spinner's list as if it had
            // been tapped.
            case 4:
            {
                ((CheckActivity)target).languageSpinner.performClick();
                return;
            }

            case 5:
            {
                ((CheckActivity)target).languageSpinner.performClick();
                return;
            }

            // Modes 6 and 7 both open the voice spinner, but only when the current language has
            // accent names to show.
            case 6:
            {
                CheckActivity current = (CheckActivity) target;
                if (current.voiceNames.isEmpty()) {
                    Toast.makeText(current, "No accents found for this language", Toast.LENGTH_LONG).show();
                } else {
                    current.voiceSpinner.performClick();
                }
                return;
            }

            case 7:
            {
                CheckActivity current = (CheckActivity) target;
                if (current.voiceNames.isEmpty()) {
                    Toast.makeText(current, "No accents found for this language", Toast.LENGTH_LONG).show();
                } else {
                    current.voiceSpinner.performClick();
                }
                return;
            }

            case 8:
            {
                CheckActivity current = (CheckActivity) target;
                current.tracker.track("Index_speak_button");
                // isStopped is set before the text check and is reset to false when there is
                // nothing to speak.
                current.isStopped = true;
                // The language comes from the saved "Language" index rather than from the spinner
                // itself, so languages must still hold that index.
                current.languageCode = current.languages.get(current.preferences.getLanguage()).getCode();
                if (current.contentText.getText().toString().length() > 0) {
                    // Pitch and speed are read from preferences on every press, and each falls
                    // back to 0 when unset.
                    current.tts.setPitch(PreferenceManager.getDefaultSharedPreferences(current.preferences.context).getFloat("pitch", 0.0F));
                    current.tts.setSpeechRate(PreferenceManager.getDefaultSharedPreferences(current.preferences.context).getFloat("speed", 0.0F));
                    // nextInt can be negative, so the id can be too: -12345678 % 9999999 gives
                    // -2345679, stored as "-2345679". The same id goes into params and stays on
                    // the activity for later file synthesis.
                    current.utteranceId = "" + new Random().nextInt() % 9999999;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("utteranceId", current.utteranceId);
                    // On API 21 and above with a chosen voice, a platform Voice is built from the
                    // app's voice model with no feature set. In every other case, including API
                    // 21+ with no voice chosen, only the locale from languageCode is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && current.selectedVoice != null) {
                        current.tts.setVoice(new Voice(current.selectedVoice.getName(), new Locale(current.selectedVoice.getLanguage()),
                                current.selectedVoice.getQuality(), current.selectedVoice.getLatency(), current.selectedVoice.isRequiresNetwork(), null));
                    } else {
                        current.tts.setLanguage(new Locale(current.languageCode));
                    }
                    current.isPaused = false;
                    // Flushing drops anything still queued or speaking.
                    current.tts.speak(current.contentText.getText().toString(), TextToSpeech.QUEUE_FLUSH, params);
                } else {
                    current.isStopped = false;
                    Toast.makeText(current, "No text found", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 9:
            {
                CheckActivity current = (CheckActivity) target;
                current.hideKeyboard();
                return;
            }

            // Any mode outside 0 to 9 ends up here and casts target to AboutActivity; only the
            // AboutActivity constructor produces such a mode.
            default:
            {
                Activity about = (AboutActivity) target;
                about.finish();
                return;
            }
        }
    }

    /**
     * Used by AboutActivity; mode 10 sends every click to the branch that finishes it.
     */
    public ButtonClickListener(AboutActivity activity) {
        this.mode = 10;
        target = activity;
    }

    /**
     * The mode must be 0 to 9, because any other value reaches the AboutActivity cast.
     */
    public ButtonClickListener(CheckActivity activity, int mode) {
        this.mode = mode;
        target = activity;
    }
}
