/*
 * Contract for the step promotion: local flags and last-update time, the phone number, and server
 * operations. Registration, restore, unregister, bonus change and status calls report through
 * IGenCallback. Step upload reports through ICallback. It also supplies the achievement list and
 * the cached registration status.
 */
package ru.dortavo.repository;

import java.util.Date;
import java.util.List;

import ru.dortavo.data.model.AchieveStep;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.data.model.DatasetRegisterPromoStep;
import ru.dortavo.data.model.Steps;
import ru.dortavo.synnaps.ICallback;

public interface IStepRepository {
    void setFlagPushDialog(boolean flag);

    boolean getFlagPushDialog();

    void setLastUpdate(Date data);

    /**
     * Returned as epoch milliseconds, though it is set from a Date.
     */
    long getLastUpdate();

    String getPhone();

    void register(BonusType bonusType, IGenCallback<Void, String> callback);

    void restore(BonusType bonusType, IGenCallback<Void, String> callback);

    void unregister(IGenCallback<Void, String> callback);

    void sendStepsList(List<Steps> stepsList, ICallback callback) throws Exception;

    void getStatus(IGenCallback<DatasetRegisterPromoStep, String> callback);

    void cacheStatus(DatasetRegisterPromoStep data);

    boolean isStatusUpdate();

    List<AchieveStep> getAchievements();

    DatasetRegisterPromoStep getCacheStatus();

    void changeBonusStep(BonusType bonusType, IGenCallback<Void, String> callback);


}
