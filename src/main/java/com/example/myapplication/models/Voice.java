/*
 * Holds one text-to-speech voice's description as a plain bean: name, network need, latency,
 * quality, locale and language. The @SerializedName keys let Gson map it to and from JSON under
 * names such as requires_network. Serializable lets it be put into Intents or Bundles. @Keep stops
 * code shrinking from renaming the fields those keys rely on.
 */
package com.example.myapplication.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Voice implements Serializable {
	@SerializedName("name")private String name;
	@SerializedName("requires_network")private boolean requiresNetwork;
	@SerializedName("latency")private int latency;
	@SerializedName("quality")private int quality;
	@SerializedName("locale")private String locale;
	@SerializedName("language")private String language;

	/**
	 * No field is checked or defaulted, so nulls and any int values are stored exactly as given.
	 */
	public Voice(String name, boolean requiresNetwork, int latency,
			int quality, String locale, String language) {
		super();
		this.name = name;
		this.requiresNetwork = requiresNetwork;
		this.latency = latency;
		this.quality = quality;
		this.locale = locale;
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public int getLatency() {
		return latency;
	}

	public String getLocale() {
		return locale;
	}

	public String getName() {
		return name;
	}

	public int getQuality() {
		return quality;
	}

	public boolean isRequiresNetwork() {
		return requiresNetwork;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLatency(int latency) {
		this.latency = latency;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setRequiresNetwork(boolean requiresNetwork) {
		this.requiresNetwork = requiresNetwork;
	}

}
