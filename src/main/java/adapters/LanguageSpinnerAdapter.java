/*
 * Adapts a list of strings to a spinner, inflating a text row only when the spinner has none to
 * reuse.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.texttospeech.voice.tts.audio.converter.R;

import java.util.List;

/**
 * Shows the language names in the language spinner, one spinner_item row each.
 */
public class LanguageSpinnerAdapter extends BaseAdapter {
	/**
	 * The caller's own list is kept, so the size and the items are read from it on every call.
	 */
	private final List<String> names;

	public LanguageSpinnerAdapter(List<String> names) {
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of spinner_item must be a TextView or the cast throws; BaseAdapter also uses
		// this view for the open drop-down list.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false));
		view.setText(names.get(position));
		return view;
	}
}
