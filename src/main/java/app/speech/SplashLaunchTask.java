/*
 * Leaves the splash screen by starting CheckActivity with the show_interstitial_ad extra set to
 * true. It then finishes the splash, so going back does not return to it.
 */
package app.speech;

import android.content.Intent;

import com.example.myapplication.CheckActivity;
import com.example.myapplication.Splash_Screen;

public class SplashLaunchTask implements Runnable
{
    public final Splash_Screen splashScreen;

    public SplashLaunchTask(Splash_Screen splashScreen)
    {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run()
    {
        Intent mainIntent = new Intent(splashScreen.getApplicationContext(), CheckActivity.class);
        mainIntent.putExtra("show_interstitial_ad", true);
        splashScreen.startActivity(mainIntent);
        splashScreen.finish();
    }
}
