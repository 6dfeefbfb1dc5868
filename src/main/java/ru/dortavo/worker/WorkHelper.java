/*
 * Starts StepsWorker only when the repository's cached status reports registration; otherwise
 * launch does nothing.
 */
package ru.dortavo.worker;

import android.content.Context;

import ru.dortavo.repository.StepRepository;

public class WorkHelper {

    public void launch(Context context) {
        // A new repository is built from the context on every call.
        boolean isReg = new StepRepository(context).getCacheStatus().isRegistered();

        if(isReg) {
            StepsWorker.startWorker();
        }
    }
}
