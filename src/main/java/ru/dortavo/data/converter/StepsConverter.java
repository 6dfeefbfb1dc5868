/*
 * Turns one Google Fit DataPoint into a Steps record from the first field's int value, the source
 * app package, ANDROID_ID passed through UtilSecurity.getMd5, start and end times in seconds, and
 * a device description.
 */
package ru.dortavo.data.converter;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Field;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.dortavo.data.Steps;
import ru.dortavo.utils.UtilSecurity;

public class StepsConverter
{
    public static Steps fromDp(DataPoint dp, Context context)
    {
        List<Field> fields = dp.getDataType().getFields();
        // A data type with no fields yields null, so callers must check the result.
        if (fields.size() > 0)
        {
            // The device comes from the original data source, the package name from the direct
            // one; a null device becomes an empty string.
            Device device = dp.getOriginalDataSource().getDevice();
            return new Steps(dp.getValue(fields.get(0)).asInt(),
                             dp.getDataSource().getAppPackageName(),
                             UtilSecurity.getMd5(
                                     Settings.Secure.getString(context.getContentResolver(),
                                                               Settings.Secure.ANDROID_ID)),
                             dp.getStartTime(TimeUnit.SECONDS),
                             dp.getEndTime(TimeUnit.SECONDS),
                             device != null ? device.toString() : "");
        }
        return null;
    }
}
