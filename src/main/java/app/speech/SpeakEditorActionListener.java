/*
 * Handles every editor action on the text field by hiding the keyboard through the activity. It
 * returns true, which marks the action as consumed so no default handling follows.
 */
package app.speech;

import android.view.KeyEvent;
import android.widget.TextView;

import com.example.myapplication.CheckActivity;

public final class SpeakEditorActionListener implements TextView.OnEditorActionListener {
    public final CheckActivity activity;
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        CheckActivity current = this.activity;
        current.hideKeyboard();
        return true;
    }

    public SpeakEditorActionListener(CheckActivity activity) {
        this.activity = activity;
    }
}
