/*
 * Gson model of one language entry; @Keep stops code shrinking from renaming the fields read under
 * the keys name and code, and with no setters only deserialization fills them.
 */
package com.example.myapplication.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Language {
	@SerializedName("name")private String name;
	@SerializedName("code")private String code;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
