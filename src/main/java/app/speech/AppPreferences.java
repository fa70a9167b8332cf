/*
 * Reads the saved language index, theme name and purchase flag from the default shared preferences
 * of the stored context. When a key is unset it falls back to 0, "light" and false.
 */
package app.speech;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPreferences
{
    public Context context;
    public AppPreferences(Context context)
    {
        this.context = context;
    }

    public int getLanguage()
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("Language", 0);
    }

    public String getTheme()
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "light");
    }

    public boolean isPurchased()
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_purchased", false);
    }
}
