/*
 * Holds, in static reach, the parsed language list and a parallel list of display names.
 */
package cache;

import com.example.myapplication.models.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of the languages read from res/raw, with their names in the same order.
 */
public class LanguageCache {
	/**
	 * Null until some code assigns it; languages stays null until set, while languageNames is
	 * filled in place.
	 */
	public static LanguageCache instance;
	public List<Language> languages;
	public final List<String> languageNames = new ArrayList<>();
}
