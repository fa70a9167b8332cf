/*
 * Runs a text-to-speech screen. On creation it applies the saved theme, loads language and voice
 * lists from raw JSON resources into process-wide caches on first use, wires spinners and buttons
 * to listener objects that receive this activity, requests missing storage permissions and starts
 * a TextToSpeech engine. With a Wi-Fi or cellular connection it assembles a native banner ad
 * through a builder proxy, builds it (falling back to an empty loader on failure) and asks it to
 * load. The engine is stopped on pause and shut down on destroy. Speech state such as the selected
 * voice, language code and pause flag is kept in public fields so the external listener classes
 * can read and change it.
 */
package com.example.myapplication

import adapters.LanguageSpinnerAdapter
import adloader.AdRequestLoader
import adloader.NativeAdLoader
import adloader.VideoSettings
import adrequest.NativeAdRequest
import ads.AdListenerHelper
import ads.InterstitialAds
import android.Manifest.permission
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.speech.AppPreferences
import app.speech.ButtonClickListener
import app.speech.DeferredTask
import app.speech.DialogActionListener
import app.speech.LanguageSelectedListener
import app.speech.SpeakEditorActionListener
import app.speech.ThemeToggleListener
import app.speech.VoiceSelectedListener
import app.tts.nativead.AdListenerWrapper
import app.tts.nativead.AdLoaderBuilderProxy
import app.tts.nativead.AdLoaderBuilderTask
import app.tts.nativead.AdRequestBuilderData
import app.tts.nativead.AdRequestData
import app.tts.nativead.AdapterCreator
import app.tts.nativead.ClientRegistry
import app.tts.nativead.EmptyAdLoaderBuilder
import app.tts.nativead.FallbackAdLoader
import app.tts.nativead.NativeAdOptionsParcel
import app.tts.nativead.NativeAdViewBinder
import app.tts.nativead.RequestParcelFactory
import app.tts.nativead.VideoOptionsParcel
import cache.LanguageCache
import cache.VoiceCache
import com.example.myapplication.models.Language
import com.example.myapplication.models.Voice
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.texttospeech.voice.tts.audio.converter.R
import dialogs.MainDialog
import helper.InterstitialHelper
import tracking.AnalyticsTracker
import util.Utils
import java.io.File
import java.util.Arrays


/**
 * Implements OnInitListener so the activity itself can be passed as the init callback when the
 * TextToSpeech engine is created in onCreate.
 */
class CheckActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    /**
     * Taken in the init block from a get-or-create singleton, so every instance of this activity
     * shares one cache and the JSON is parsed at most once per process.
     */
    val languageCache: LanguageCache
    @JvmField var utteranceId: String? = null
    @JvmField var recordingPath: String? = null
    @JvmField var outputFile: File? = null
    /**
     * Holds "en-US" only until onCreate replaces it with the code of the language at the saved
     * preference index.
     */
    @JvmField var languageCode: String = "en-US"
    /**
     * Set first from the saved "voice" index in onCreate, then replaced by any Voice returned for
     * request 1122 in onActivityResult.
     */
    @JvmField var selectedVoice: Voice? = null
    @JvmField var isStopped = false
    /**
     * Read by UtteranceListener.onDone; while true, a finished utterance posts no follow-up task.
     */
    @JvmField var isPaused = false
    val voiceCache: VoiceCache
    @JvmField var voiceAdapter: ArrayAdapter<String>? = null
    lateinit var preferences: AppPreferences
    lateinit var convertButton: ImageView
    lateinit var languageNames: List<String>
    lateinit var languages: List<Language>
    lateinit var tts: TextToSpeech
    lateinit var voiceSpinner: Spinner
    @JvmField val voiceList: MutableList<Voice> = ArrayList()
    /**
     * Backs voiceAdapter, so the voice spinner shows this per-activity list, which is a different
     * list from voiceCache.voiceNames.
     */
    @JvmField val voiceNames: MutableList<String> = ArrayList()
    lateinit var voices: List<Voice>
    lateinit var interstitialHelper: InterstitialHelper
    lateinit var tracker: AnalyticsTracker
    lateinit var languageSpinner: Spinner
    @JvmField var selectionCount = 0
    @JvmField val mainDialog = MainDialog()
    lateinit var contentText: EditText
    /**
     * Both storage permissions are checked in onCreate, and the same two names are matched as
     * strings in onRequestPermissionsResult.
     */
    var storagePermissions = arrayOf(
        permission.READ_EXTERNAL_STORAGE,
        permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Stop comes before shutdown so any speech in progress ends before the engine is released. The
     * catch also covers a tts that was never assigned, because reading an unset lateinit throws.
     * Either way super.onDestroy still runs.
     */
    public override fun onDestroy() {
        try {
            tts.stop()
            tts.shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onDestroy()
    }

    /**
     * Halts any speech when the screen leaves the foreground but keeps the engine, which is only
     * released in onDestroy.
     */
    public override fun onPause() {
        tts.stop()
        super.onPause()
    }

    /**
     * super is not called, so Back never finishes the activity directly; each dialog button gets a
     * DialogActionListener, with 0 for YES and 1 for NO.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setTitle("Rate Us")
        builder.setMessage("We would like to know your experience, please give us your feedback.")
        builder.setPositiveButton(
            "YES",
            DialogActionListener(this, 0)
        )
        builder.setNegativeButton(
            "NO",
            DialogActionListener(this, 1)
        )
        builder.create().show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        preferences = AppPreferences(applicationContext)
        // setTheme has to come before setContentView so the inflated views pick up the light or
        // dark style.
        setTheme(if (preferences.getTheme() == "light") R.style.Theme_App_Light else R.style.Theme_App_Dark)
        setContentView(R.layout.activity_translate)
        // Reuses the process-wide tracker, creating and storing it only when none exists yet.
        var tracker = AnalyticsTracker.instance
        if (tracker == null) {
            tracker = AnalyticsTracker(FirebaseAnalytics.getInstance(applicationContext))
            AnalyticsTracker.instance = tracker
        }
        this.tracker = tracker
        this.tracker.firebaseAnalytics.setCurrentScreen(this, "Speak_Screen", "Opened")
        // ADJUST_NOTHING stops the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Names are appended in list order, so languageNames[i] always labels languages[i]. The
        // spinner position and the saved language index depend on that pairing.
        if (languageCache.languages == null) {
            languageCache.languages = Arrays.asList(
                *(Gson().fromJson(
                    Utils.readRawResource(this, R.raw.languages),
                    Array<Language>::class.java
                ))
            )
            for (language in languageCache.languages) {
                languageCache.languageNames.add(language.name)
            }
        }
        languageSpinner = findViewById(R.id.SpinnerLan)
        voiceSpinner = findViewById(R.id.spinner_voice)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        languages = languageCache.languages
        languageNames = languageCache.languageNames
        // A voice only adds a label when its name contains "female" or "male". Given voices
        // [x-female, y, z-male], voiceNames becomes ["Female …", "Male …"], and the position of
        // each label no longer matches its index in voices.
        if (voiceCache.voices == null) {
            voiceCache.voices = Arrays.asList(
                *(Gson().fromJson(
                    Utils.readRawResource(this, R.raw.voices),
                    Array<Voice>::class.java
                ))
            )
            for (voice in voiceCache.voices) {
                // "female" also contains "male", so it is checked first
                if (voice.name.contains("female")) {
                    voiceCache.voiceNames.add("Female " + voice.locale)
                } else if (voice.name.contains("male")) {
                    voiceCache.voiceNames.add("Male " + voice.locale)
                }
            }
        }
        voices = voiceCache.voices
        val defSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(preferences.context)
        // The index saved under "voice" defaults to 0 and is used directly on voices, so a value
        // outside the list's range throws here.
        val SelectedVoiceCode: Int =defSharedPreferences.getInt("voice",0)
        selectedVoice = voices[SelectedVoiceCode]

        val languageAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            languageNames
        )
        languageAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        // The language spinner uses LanguageSpinnerAdapter over the same names. The ArrayAdapter
        // built just above is not attached to it.
        val adapter = LanguageSpinnerAdapter(languageNames)
        languageSpinner.setAdapter(adapter)
        voiceAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            voiceNames
        )
        voiceAdapter!!.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        voiceSpinner.setAdapter(voiceAdapter)
        // A zero colour with CLEAR mode blanks the default spinner background drawable.
        voiceSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR)
        languageSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR)
        findViewById<ConstraintLayout>(R.id.root).setOnClickListener(
            ButtonClickListener(
                this,
                9
            )
        )
        interstitialHelper = InterstitialHelper()
        languageSpinner.setOnItemSelectedListener(LanguageSelectedListener(this))
        voiceSpinner.setOnItemSelectedListener(VoiceSelectedListener(this))
        // Only non-purchased users are considered. If the launching extras contain
        // "show_interstitial_ad", an interstitial is shown; any other non-null extras are replaced
        // with an empty bundle.
        if (!preferences.isPurchased()) {
            val bundle: Bundle? = getIntent().getExtras()
            if (bundle != null) {
                if (bundle.containsKey("show_interstitial_ad")) {
                    InterstitialAds.show(this)
                } else {
                    getIntent().replaceExtras(Bundle())
                }
            }
        }
        // Only permissions that are not yet granted are requested, and no request is made if none
        // are missing. Any result other than granted counts as missing.
        val listPermissionsNeeded = ArrayList<String>()
        for (p in storagePermissions) {
            val result = ContextCompat.checkSelfPermission(this, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            // Request code 4564 must match the check in onRequestPermissionsResult, or the denial
            // toasts never appear.
            ActivityCompat.requestPermissions(
                this, listPermissionsNeeded.toTypedArray<String>(), 4564
            )
        }
        contentText = findViewById(R.id.ContentText)
        // The text box grows from 4 lines up to 6 before it scrolls.
        contentText.setMinLines(4)
        contentText.setMaxLines(6)
        contentText.setOnEditorActionListener(
            SpeakEditorActionListener(
                this
            )
        )
        // Each control gets its own ButtonClickListener with a distinct number. Across this method
        // the numbers run from 0 to 9, with the root layout as 9 and the convert button as 8.
        findViewById<View>(R.id.btn_settings).setOnClickListener(
            ButtonClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.btn_share)
            .setOnClickListener(ButtonClickListener(this, 1))
        findViewById<View>(R.id.btn_copy)
            .setOnClickListener(ButtonClickListener(this, 2))
        findViewById<View>(R.id.btn_delete)
            .setOnClickListener(ButtonClickListener(this, 3))
        findViewById<View>(R.id.imageButton)
            .setOnClickListener(ButtonClickListener(this, 4))
        findViewById<View>(R.id.textView3)
            .setOnClickListener(ButtonClickListener(this, 5))
        findViewById<View>(R.id.imageButton2)
            .setOnClickListener(ButtonClickListener(this, 6))
        findViewById<View>(R.id.textView4)
            .setOnClickListener(ButtonClickListener(this, 7))

        // The saved language index is used both to look up the code and to select the spinner row,
        // which works because the names share the order of languages.
        languageCode = languages[preferences.getLanguage()].code

        languageSpinner.setSelection(preferences.getLanguage())
        convertButton = findViewById(R.id.btn_convert)
        // The application context keeps the engine from holding this activity. The utterance
        // listener is attached only once onInit reports success.
        tts = TextToSpeech(getApplicationContext(), this)
        convertButton.setOnClickListener(ButtonClickListener(this, 8))

        val nativebannerContainer = findViewById<FrameLayout>(R.id.adFrame_native_banner)
        val nativeAdCardView = findViewById<CardView>(R.id.cvNativeAdWithOutMedia)
        // The native ad unit id comes from string resources and is passed to the builder task
        // below.
        val adId = getString(R.string.ad_native_id)

        // The ad is only requested over a Wi-Fi or cellular connection
        val connectivityManager = getSystemService("connectivity") as ConnectivityManager
        val isConnected: Boolean
        // On API 23 and above only Wi-Fi or cellular transports count. On older versions any
        // connected active network counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network? = connectivityManager.getActiveNetwork()
            if (activeNetwork != null) {
                val networkCapabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                isConnected = networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            } else {
                isConnected = false
            }
        } else {
            val activeNetworkInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
            if (activeNetworkInfo != null) {
                isConnected = activeNetworkInfo.isConnected()
            } else {
                isConnected = false
            }
        }

        // Load Native Banner Ad
        if (isConnected) {
            // INVISIBLE keeps the ad area's space while loading; the offline branch uses GONE,
            // which collapses it.
            nativebannerContainer.setVisibility(View.INVISIBLE)
            nativeAdCardView.setVisibility(View.INVISIBLE)
            val loadedAd = NativeAdLoader()
            val clientFactory = ClientRegistry.instance.clientFactory
            val adapterCreator = AdapterCreator()
            // The builder returned by create is cast to AdLoaderBuilderProxy; any other type
            // throws ClassCastException here.
            val builderProxy = AdLoaderBuilderTask(clientFactory, this, adId, adapterCreator)
                .create(this, false) as AdLoaderBuilderProxy
            val nativeAdListener = NativeAdRequest(
                this,
                loadedAd,
                R.layout.layout_native_ad_banner,
                nativebannerContainer
            )
            // Each configuration call catches its own RemoteException and only logs it, so a
            // failure in one step does not skip the steps after it.
            try {
                builderProxy.addNativeAdListener(NativeAdViewBinder(nativeAdListener))
            } catch (e: RemoteException) {
                Utils.logWarning("Failed to add google native ad listener", e)
            }
            val videoSettingsBuilder = VideoSettings.Builder()
            // Video in the native ad starts muted; the setting reaches the options below through
            // VideoOptionsParcel.
            videoSettingsBuilder.startMuted = true
            val videoSettings = VideoSettings(videoSettingsBuilder)
            try {
                builderProxy.setNativeAdOptions(
                    NativeAdOptionsParcel(4, false, -1, false, 1, VideoOptionsParcel(videoSettings), false, 0)
                )
            } catch (e: RemoteException) {
                Utils.logWarning("Failed to specify native ad options", e)
            }
            // The listener is given both the container and the card view, the two views hidden at
            // the start of the load.
            val adListener = AdListenerHelper(nativebannerContainer, nativeAdCardView)
            try {
                builderProxy.setAdListener(AdListenerWrapper(adListener))
            } catch (e: RemoteException) {
                Utils.logWarning("Failed to set AdListener.", e)
            }
            var adLoader: AdRequestLoader
            // If build throws, a FallbackAdLoader around an EmptyAdLoaderBuilder takes its place.
            // adLoader is therefore always assigned, and loadAd below is still attempted.
            try {
                adLoader = AdRequestLoader(this, builderProxy.build(), RequestParcelFactory.instance)
            } catch (e: RemoteException) {
                Utils.logError("Failed to build AdLoader.", e)
                val emptyBuilder = EmptyAdLoaderBuilder()
                adLoader = AdRequestLoader(this, FallbackAdLoader(emptyBuilder), RequestParcelFactory.instance)
            }
            val requestBuilderData = AdRequestBuilderData()
            requestBuilderData.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            // The request data is frozen from the builder data, so entries must be added before
            // this line.
            val requestData = AdRequestData(requestBuilderData)
            try {
                // The request is turned into a parcel with the loader's own context and factory
                // before it is handed to the loader proxy.
                adLoader.loaderProxy.loadAd(adLoader.requestFactory.toParcel(adLoader.context, requestData))
            } catch (e: RemoteException) {
                Utils.logError("Failed to load ad.", e)
            }
        } else {
            nativebannerContainer.setVisibility(View.GONE)
            nativeAdCardView.setVisibility(View.GONE)
        }
    }

    /**
     * The switch is set to checked for any theme other than "light". The toggle listener is
     * attached only after setChecked, so the initial state does not fire it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(
            R.menu.main_menu,
            menu
        )
        val `item` = menu.findItem(R.id.switch_theme)
        val actionView = `item`.getActionView()
        val `switch`: SwitchCompat =
            actionView.findViewById<SwitchCompat>(R.id.switch_theme_menu)
        `switch`.setChecked(preferences.getTheme() != "light")
        `switch`.setOnCheckedChangeListener(
            ThemeToggleListener(
                this
            )
        )
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this activity's request code is handled, and an empty result array is ignored. A
        // toast is shown once for each denied storage permission, so two denials show two toasts.
        if (requestCode == 4564 && grantResults.size > 0) {
            for (index in permissions.indices) {
                if ((permissions[index] == "android.permission.READ_EXTERNAL_STORAGE"
                            || permissions[index] == "android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[index] != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(this, R.string.storage_permissions_required, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * If init fails no utterance listener is attached, so onDone follow-up tasks never run for
     * this engine.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setOnUtteranceProgressListener(UtteranceListener())
        }
    }

    inner class UtteranceListener : UtteranceProgressListener() {
        /**
         * Keeps an explicit reference to the enclosing activity for code that receives this
         * listener.
         */
        @JvmField val outer: CheckActivity = this@CheckActivity

        override fun onStart(utteranceId: String) {
            Log.i("Speak_Screen", "onUtteranceStarted: ")
        }

        override fun onDone(utteranceId: String) {
            Log.i("Speak_Screen", "onUtteranceCompleted: ")
            // onDone arrives off the main thread, so the follow-up is posted to the UI
            // thread. When paused, finishing an utterance starts nothing further.
            // Inside this inner class, this refers to the listener, not the
            // activity.
            if (!isPaused) {
                runOnUiThread(DeferredTask(this))
            }
        }

        override fun onError(utteranceId: String) {
            Log.i("Speak_Screen", "onUtteranceError: ")
        }
    }

    /**
     * Only rate_us is handled here; every item, including rate_us, still goes on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.rate_us) {
            rateApp()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * First tries the store app's market URI. If starting it throws, it opens the web store page
     * and then finishes the activity, so only the fallback closes the screen. If both attempts
     * fail, it only logs.
     */
    fun rateApp() {
        try {
            val rateIntent = Intent("android.intent.action.VIEW")
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()))
            startActivity(rateIntent)
        } catch (e: Exception) {
            try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://market.android.com/details?id=" + getPackageName())
                    )
                )
                finish()
            } catch (e1: Exception) {
                Log.d("Speak_Screen", "rateApp: ")
            }
        }
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked before the "voice" extra replaces
        // selectedVoice, which may set it to null.
        if (requestCode == 1122 && data != null) {
            selectedVoice = data.getExtras().get("voice") as Voice?
        }
    }

    /**
     * Uses contentText's window token, so it can only be called after onCreate has assigned
     * contentText.
     */
    fun hideKeyboard() {
        val inputMethodManager = getSystemService("input_method") as InputMethodManager?
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(contentText.getWindowToken(), 0)
        }
    }

    /**
     * Runs at construction, before onCreate, so both caches exist by the time onCreate reads them.
     */
    init {
        if (LanguageCache.instance == null) {
            LanguageCache.instance = LanguageCache()
        }
        languageCache = LanguageCache.instance
        if (VoiceCache.instance == null) {
            VoiceCache.instance = VoiceCache()
        }
        voiceCache = VoiceCache.instance
    }
}
