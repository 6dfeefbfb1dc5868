/*
 * Persists per-widget configuration models, cached dataset tables and icon bitmaps for home-screen
 * widgets. Settings and datasets are stored as Gson JSON strings in a private preferences file
 * keyed by widget id, and icons as PNG files in a private directory. saveWidgetSetting also
 * records the model's class name so that getWidgetSettings can deserialize into the matching type.
 * delete and deleteDataset remove the stored entries for the given ids, and most operations also
 * send a report through ReportUtil.
 */
package ru.dortavo.mymts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.utils.ReportUtil;
import ru.dortavo.widget.BaseModel;
import ru.dortavo.widget.ModelWidgetConfigCounters;
import ru.dortavo.widget.ModelWidgetConfigMultiAccount;

public class WidgetStorage {

	private File imageDir = null;
	private Gson gson = new Gson();
	private SharedPreferences mPref = null;

	public WidgetStorage(Context ctx) {
		try {
			imageDir = ctx.getDir("imageDir", Context.MODE_PRIVATE); // Creating
																		// an
																		// images
																		// subdirectory

			mPref = ctx.getSharedPreferences("widgets", Context.MODE_PRIVATE);

		} catch (Exception ex) {

			// Any failure while opening the directory or preferences is reported to AppMetrica and
			// Crashlytics rather than rethrown.
			YandexMetrica.reportError(WidgetStorage.class.getSimpleName(), ex);
			
			Crashlytics.logException(ex);

		}

	}

	public void saveWidgetSetting(BaseModel value) {

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				" saveWidgetSetting: widgetId: " + value.widgetId);

		String json = gson.toJson(value);

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				" saveWidgetSetting: json " + json);
		
		// Each widget gets two keys: for widget 17 the JSON goes under "17" and the class simple
		// name under "ClassNameModel17"; apply writes asynchronously.
		mPref.edit().putString(String.valueOf(value.widgetId), json).apply();

		mPref.edit().putString("ClassNameModel" + value.widgetId, value.getClass().getSimpleName()).apply();
	}

	public Object getWidgetSettings(int widgetId) {
		
		String className =  mPref.getString("ClassNameModel" + widgetId, "");

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				"getWidgetSettings: " + widgetId + " class " + className);

		String json = mPref.getString(String.valueOf(widgetId), "");

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				"getWidgetSettings: " + widgetId + json);

		// The stored class name selects the Gson target type, and a missing or unrecognized name
		// falls through to ModelWidgetConfigMultiAccount.
		if (className.equals(ModelWidgetConfigMultiAccount.class.getSimpleName())) {
			ModelWidgetConfigMultiAccount fromJson = gson.fromJson(json, ModelWidgetConfigMultiAccount.class);
			return fromJson;
		} else {

			if (className.equals(ModelWidgetConfigCounters.class.getSimpleName())) {
				return gson.fromJson(json, ModelWidgetConfigCounters.class);
			} else {
				return gson.fromJson(json, ModelWidgetConfigMultiAccount.class);
			}

		}

	}

	public boolean existSettings(int widgetId) {
		String string = mPref.getString(String.valueOf(widgetId), "");

		// Only the JSON key is checked; an absent key yields the empty default, so the result is
		// false.
		return !string.equals("");
	}

	public void delete(int[] in) {

		for (int i : in) {
			mPref.edit().remove(String.valueOf(i)).apply();
			// Also drops the dataset stored under "dataset " plus the id (note the space), which
			// is the same key saveDataset writes.
			mPref.edit().remove("dataset " + String.valueOf(i)).apply();
		}

	}

	public void deleteDataset(int[] in) {

		for (int i : in) {
			mPref.edit().remove("dataset " + String.valueOf(i)).apply();
		}

	}

	/**
	 * Named concrete list-of-rows type that Gson serializes in saveDataset.
	 */
	public class Table extends ArrayList<ArrayList<String>> {

	}

	public void saveDataset(int widgetId, Dataset dataset) {

		Table table = new Table();

		for (DatasetRow row : dataset.getRowsList()) {
			// Each DatasetRow becomes one inner list of its field strings, keeping the row order.
			table.add(new ArrayList<String>(row.getFieldsList()));
		}

		String json = gson.toJson(table);

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				" saveDataset:  " + String.valueOf(widgetId) + " json " + json);

		mPref.edit().putString("dataset " + String.valueOf(widgetId), json).apply();

	}

	public void saveIcon(String icon, Bitmap bitmap) {

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(),
				"saveIcon: icon " + icon);

		FileOutputStream fos = null;
		try {

			// The icon string is used directly as the file name inside imageDir, which is the same
			// path loadIcon reads.
			File cheack = new File(imageDir, String.valueOf(icon));

			fos = new FileOutputStream(cheack);

			// PNG is lossless, so the quality argument of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

		} catch (Exception ex) {
			YandexMetrica.reportError(WidgetStorage.class.getSimpleName(), ex);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public Bitmap loadIcon(String icon) {

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(), " loadIcon: icon " + icon);

		Bitmap image = null;

		// Null or empty names return null without touching the disk.
		if (icon != null && !icon.equals("")) {

			FileInputStream fos = null;
			try {

				File cheack = new File(imageDir, String.valueOf(icon));

				fos = new FileInputStream(cheack);

				// decodeStream returns null when the bytes are not a decodable image.
				image = BitmapFactory.decodeStream(fos);

			} catch (FileNotFoundException ex) {
				YandexMetrica.reportError(WidgetStorage.class.getSimpleName(), ex);
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return image;

	}

	public ArrayList<ArrayList<String>> getDataset(int widgetId) {

		String json = mPref.getString("dataset " + String.valueOf(widgetId), "");

		ReportUtil.sendReport("widget", WidgetStorage.class.getSimpleName(), " getDataset: "
				+ String.valueOf(widgetId) + " json " + json);

		try {
			// Parsing against the raw ArrayList type makes Gson build nested lists of strings; an
			// empty string from a missing key yields null, and any parse exception also returns
			// null.
			return gson.fromJson(json, ArrayList.class);
		} catch (Exception ex) {
			return null;
		}

	}

}
