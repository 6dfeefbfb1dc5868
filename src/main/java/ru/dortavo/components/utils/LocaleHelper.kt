/*
 * Keeps a chosen language code in default shared preferences and applies it to a Context's
 * configuration. onAttach and getLanguage read the stored code and fall back to the device
 * language. setLocale stores the code, maps it with mapToLang, then takes the API 24+ or the
 * legacy resource path. Both paths also change the process-wide default Locale, so later
 * Locale.getDefault() calls return the chosen language.
 */
package ru.dortavo.components.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import java.util.Locale

/**
 * This is a helper class to manage the selected application locale in shared preferences
 */

object LocaleHelper {
	fun onAttach(context: Context): Context {
		val lang = Locale.getDefault().language ?: "en"
		// A stored value wins over the device language, which only applies until something has
		// been persisted.
		return setLocale(context, getPersistedData(context, lang))
	}

	fun getLanguage(context: Context): String {
		val lang = Locale.getDefault().language
		return getPersistedData(context, lang)
	}

	fun setLocale(context: Context, language: String): Context {
		// persist maps the code as well, so "am" is stored as "hy".
		persist(context, language)
		val lang = language.mapToLang()
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			updateResources(context, lang)
		} else {
			updateResourcesLegacy(context, lang)
		}
	}

	fun persist(context: Context?, language: String?) {

		// A null language is stored as "en".
		val lang = language?.mapToLang() ?: "en"
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		val editor = preferences.edit()

		editor.putString("Locale.Helper.Selected.Language", lang)
		editor.apply()
	}

	private fun getPersistedData(context: Context, defaultLanguage: String): String {
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage) ?: defaultLanguage

	}

	@TargetApi(Build.VERSION_CODES.N)
	private fun updateResources(context: Context, language: String): Context {
		val locale = Locale(language)
		Locale.setDefault(locale)

		val config = context.resources.configuration
		config.setLocale(locale)

		val localeList = LocaleList(locale)
		LocaleList.setDefault(localeList)
		config.setLocales(localeList)

		// On this path the new locale reaches callers only through the returned context, so they
		// must use it in place of the one they passed.
		return context.createConfigurationContext(config)

	}


	private fun updateResourcesLegacy(context: Context, language: String): Context {
		val locale = Locale(language)
		Locale.setDefault(locale)
		val resources = context.resources
		val configuration = resources.configuration
		configuration.locale = locale
		// The legacy path updates the passed context's resources directly and returns that same
		// context.
		resources.updateConfiguration(configuration, resources.displayMetrics)
		return context
	}

	//TODO не красиво
	//not proper staff to change languages hy and be
	private fun String.mapToLang(): String {
		// Only these two codes are rewritten, for example "by" becomes "be"; any other string
		// passes through unchanged.
		return when {
			this == "am" -> "hy"
			this == "by" -> "be"
			else -> this
		}
	}
}
