/*
 * Keeps key/value strings in the private "preferences" SharedPreferences file, and these values
 * double as cookies that Logix sends to the server. One shared instance comes from getInstance,
 * and its constructor seeds device identity values. Writes to "lang" also pass the resolved
 * language to LocaleHelper, and getAllCookie filters the stored map before it is sent.
 */
package ru.dortavo.logix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

import ru.dortavo.components.utils.LocaleHelper;
import ru.dortavo.utils.UtilSecurity;

/**
 * Класс, работающий с настройками приложения и системы
 */
public class LocalStorage {

  private final SharedPreferences mPref;
  private final Context mContext;
  /**
   * Shared instance. The context of the first getInstance call is kept and later contexts are
   * ignored.
   */
  private static LocalStorage localStorage = null;

  public LocalStorage(final Context context) {
    mPref = (context != null) ?  context.getSharedPreferences("preferences", Context.MODE_PRIVATE) : null;
    mContext = context;
    if (context != null) {
      // The device id is stored as an MD5 hash and is rewritten each time an instance is
      // constructed.
      setStringValue("Synapps-Device-UID", UtilSecurity.getMd5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
      setStringValue("Synapps-Device", "android/sdk" + Build.VERSION.SDK_INT + "_" + Build.DEVICE + "/" + Build.VERSION.RELEASE);
    }
  }

  public static LocalStorage getInstance(Context context)
  {
    if (localStorage == null)
    {
      Log.d("LocalStorage", "empty local storage");
      localStorage = new LocalStorage(context);
    }

    return localStorage;
  }

  /**
   * Set string value
   */
  public void setStringValue(String name, String value){
    Log.d("LocalStorage", "setString "+name);
    // Null or empty names are ignored, so nothing is written.
    if(name == null || name.equals(""))
      return;
    if(value != null){
      mPref.edit().putString(name, value).apply();
    }
    else {
      // A null value deletes the key rather than storing null.
      mPref.edit().remove(name).apply();
    }
    // The language is read back through getLanguage so that the "by" mapping applies before it is
    // persisted.
    if(name.equals("lang")){
      String lang = getLanguage();
      LocaleHelper.INSTANCE.persist(mContext, lang);
    }
  }

  /**
   * Get string value
   */
  public String getStringValue(String name) {
    // Missing keys yield an empty string, never null.
    return mPref.getString(name, "");
  }

  public Map<String,String> getAllCookie()
  {
    Map prefsMap = mPref.getAll();

    // Удаляем пустые значения и локальные префы
    for(Object s: prefsMap.keySet().toArray())
    {
      String k = s.toString();
      // Drops null values and every key starting with "local_", so those values stay on the
      // device.
      if(prefsMap.containsKey(s) && (prefsMap.get(s) == null || k.startsWith("local_"))) {
        prefsMap.remove(s);
      }
    }

    return prefsMap;
  }

  /**
   * Функция для получения языка
   */
  public String getLanguage(){
    // Returns "be" when the key is unset, and also turns a stored "by" into "be".
    String lang = mPref.getString("lang", "be");
    switch (lang)
    {
      case "by": return "be";
      default: return lang;
    }
  }
}
