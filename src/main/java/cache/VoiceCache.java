/*
 * Holds, in static reach, the parsed voice list and the display names of voices.
 */
package cache;

import com.example.myapplication.models.Voice;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of the voices read from res/raw, with the names of the named ones.
 */
public class VoiceCache {
	/**
	 * Null until assigned; voiceNames is final and only ever filled in place.
	 */
	public static VoiceCache instance;
	public List<Voice> voices;
	public final List<String> voiceNames = new ArrayList<>();
}
