/*
 * Receives a broadcast and reads its ".extra.payload" string extra; onReceive does nothing else
 * with the intent.
 */
package ru.dortavo.mymts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives silent push broadcasts
 */
public class SilentPushReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra(".extra.payload");
    }
}
