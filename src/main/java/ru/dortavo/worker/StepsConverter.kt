/*
 * Converts a Google Fit DataPoint into a Steps record, with the count from its type's first field,
 * times in seconds and a hashed Android ID.
 */
package ru.dortavo.worker

import android.content.Context
import android.provider.Settings
import com.google.android.gms.fitness.data.DataPoint
import java.util.concurrent.TimeUnit
import ru.dortavo.core.utils.getMD5
import ru.dortavo.data.model.Steps

object StepsConverter {
    fun fromDp(
        dp: DataPoint,
        context: Context
    ): Steps? {
        val fields = dp.dataType.fields
        // No fields means no count to read, so null is returned instead.
        if (fields.size == 0) return null

        // Empty when the original source reports no device.
        val device =
            dp.originalDataSource.device?.toString() ?: ""

        return Steps(
            steps = dp.getValue(fields[0]).asInt().toLong(),
            appName = dp.dataSource.appPackageName,
            deviceUid = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID,
            ).getMD5(),
            start = dp.getStartTime(TimeUnit.SECONDS),
            end = dp.getEndTime(TimeUnit.SECONDS),
            sourceId = device
        )
    }
}
