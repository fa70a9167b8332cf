/*
 * Shows the about screen. It reads this app's own version name from the package manager, formats
 * it into the version text, and sets the back image's click listener to a ButtonClickListener
 * built with this activity.
 */
package com.example.myapplication;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.texttospeech.voice.tts.audio.converter.R;

import app.speech.ButtonClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		TextView txt_version = findViewById(R.id.versiontxt);
		try {
			// Flag 0 asks for no extra package details. Only versionName is read, and it fills the
			// placeholder of the txt_version string.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = packageInfo.versionName;
			txt_version.setText(getResources().getString(R.string.txt_version, version));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the lookup fails, the fixed app_version string is shown instead of a formatted
			// one.
			txt_version.setText(getResources().getString(R.string.app_version));
		}
		ImageView btn_back = findViewById(R.id.img_back);
		btn_back.setOnClickListener(new ButtonClickListener(this));
	}
}
