/*
 * Implements the step-promotion repository on top of the Logix dataset service and the injected
 * storage provider. register, restore and changeBonusStep store a timestamp and set the registered
 * flag on success. unregister clears the flag, and getStatus fetches dataset 189 and saves it
 * through cacheStatus. getCacheStatus rebuilds the status from those stored values. Step lists are
 * uploaded through the application's queue manager. Each constructor call records itself as the
 * shared instance that getInstance returns.
 */
package ru.dortavo.repository;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import by.mts.client.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

import ru.dortavo.components.network.websocket.entities.Packet;
import ru.dortavo.configuration.PacketBuilder;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.configuration.proto.PostRequest;
import ru.dortavo.data.model.AchieveStep;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.data.model.DatasetRegisterPromoStep;
import ru.dortavo.data.model.PostRegisterPromoStep;
import ru.dortavo.data.model.PostSetBonusPromoStep;
import ru.dortavo.data.model.Steps;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.network.queuemanager.QueueRequest;
import ru.dortavo.synnaps.network.queuemanager.QueueWidgetManager;

public class StepRepository implements IStepRepository {
    /**
     * Overwritten by every constructor call, so it holds the most recently created repository.
     */
    private static StepRepository instance;

    @Inject
    IStorageProvider storageProvider;
    private final String mPhone;
    private final String mLang;
    private boolean mStatusUpdated;
    private long lastUpdate;
    private final Resources resources;

    public StepRepository(Context context) {
        // Injection must come before the storageProvider reads below, which would otherwise hit a
        // null field.
        MtsApplication.getAppComponent().inject(this);
        // Phone and language are read once here; later changes in storage are not seen by this
        // instance.
        mPhone = storageProvider.getPhone();
        mLang = storageProvider.getCurrentLanguage();
        instance = this;
        this.resources = context.getResources();
    }

    public static StepRepository getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            return new StepRepository(context);
        }
    }

    public String getPhone() {
        return mPhone;
    }


    /**
     * Starts empty and is filled only by the asynchronous dataset 191 callback; until then, each
     * getAchievements call builds the default list.
     */
    private List<AchieveStep> achieveSteps = new ArrayList<>();

    public List<AchieveStep> getAchievements() {
        // Once a server list is held, it is returned and image loads start for any items still
        // lacking a bitmap.
        if (!achieveSteps.isEmpty()) {
            loadImage(achieveSteps);
            return achieveSteps;
        }

        final List<AchieveStep> result = new ArrayList<>();

        // Eight default thresholds from 1000 to 1000000 with bundled drawables, decoded on each
        // call that reaches here.
        result.add(new AchieveStep(1000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_1), R.drawable.step_promo_1));
        result.add(new AchieveStep(10000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_2), R.drawable.step_promo_2));
        result.add(new AchieveStep(20000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_3), R.drawable.step_promo_3));
        result.add(new AchieveStep(30000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_4), R.drawable.step_promo_4));
        result.add(new AchieveStep(40000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_5), R.drawable.step_promo_5));
        result.add(new AchieveStep(50000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_6), R.drawable.step_promo_6));
        result.add(new AchieveStep(60000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_7), R.drawable.step_promo_7));
        result.add(new AchieveStep(1000000, BitmapFactory.decodeResource(resources, R.drawable.step_promo_8), R.drawable.step_promo_8));

        // The server result arrives after this method returns, so this call always returns the
        // default list; a loaded list is only seen by later calls.
        Logix.getInstance().getCacheManager().getDataset(191, new CacheManager.CallbackList() {

            @Override
            public void success(List<List<String>> response) {
                if (!response.isEmpty()) {
                    List<AchieveStep> newlist = new ArrayList<>();

                    for (List<String> item : response) {
                        try {
                            // A row that fails to parse is skipped, so newlist can be shorter than
                            // the response.
                            AchieveStep achieveStep = new AchieveStep(item);
                            newlist.add(achieveStep);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Equal content keeps the current list, including bitmaps already loaded on
                    // it. For example, current empty and new of size 3 means sizes differ, so the
                    // list is replaced.
                    if (!compareAchieves(StepRepository.this.achieveSteps, newlist))
                        StepRepository.this.achieveSteps = newlist;

                    loadImage(StepRepository.this.achieveSteps);
                }
            }

            @Override
            public void failure(long id) {


            }
        });

        return result;
    }

    private void loadImage(List<AchieveStep> achieves) {
        for (final AchieveStep item : achieves) {
            // The processBitmap flag stops duplicate requests for the same item. It is cleared on
            // success and on failure, so a failed image is retried on the next call.
            if (item.getBitmap() == null && item.getImageId() != 0 && !item.getProcessBitmap()) {
                item.setProcessBitmap(true);
                Logix.getInstance().getImage(item.getImageId(), new ICallback() {
                    @Override
                    public void success(Object bitmap) {
                        // Every fetched image is scaled to 2800×940 without filtering.
                        item.setBitmap(Bitmap.createScaledBitmap((Bitmap) bitmap, 2800, 940, false));
                        item.setProcessBitmap(false);
                    }

                    @Override
                    public void failure() {
                        item.setProcessBitmap(false);
                    }
                });
            }
        }
    }

    private boolean compareAchieves(List<AchieveStep> currentList, List<AchieveStep> newList) {

        // The check ignores order: sizes must match and each current item must have an equal item
        // somewhere in the new list. With duplicates, [a, a] against [a, b] gives true.
        if (currentList.size() != newList.size()) return false;

        for (AchieveStep obj : currentList) {
            boolean find = false;
            for (AchieveStep obj2 : newList)
                if (obj.equals(obj2)) {
                    find = true;
                    break;
                }

            if (!find) return false;
        }


        return true;
    }

    @Override
    public void sendStepsList(List<Steps> stepsList, ICallback callback) throws Exception {

        // An empty list sends nothing, and the callback is never called.
        if (stepsList.size() > 0) {
            JSONArray stepList = new JSONArray();

            for (Steps stepsItems : stepsList) {
                stepList.put(stepsItems.toJson());
            }
            // All steps are sent as one indented JSON array string, which is the single parameter
            // of dataset 195.
            Packet packet = new PacketBuilder().build(PostRequest.newBuilder()
                    .setDatasetId(195)
                    .addParameters(stepList.toString(1))
                    .build());

            QueueRequest request = new QueueRequest(packet) {
                @Override
                public void onSuccess(Packet value) {
                    // Only a command status of 0 counts as success; any other value goes to
                    // failure.
                    if (value.getCommand_status() == 0) {
                        callback.success(value);
                    } else {
                        callback.failure();
                    }
                }

                @Override
                public void onFailure() {
                    callback.failure();
                }
            };
            // The second argument is 10000 × 4 = 40000.
            MtsApplication.getAppComponent().queueManager().addRequest(request, 10000 * 4);
        }
    }


    public void register(BonusType bonusType, IGenCallback<Void, String> callback) {

        PostRegisterPromoStep request = new PostRegisterPromoStep();
        request.setBonusType(bonusType);

        // An ErrorResponse counts as failure and is reported with dataset 187's status text. On
        // any other reply, the current time and the registered flag are stored before onSuccess.
        Logix.getInstance().sendPost(187, request.toPost(), new ICallback() {
            @Override
            public void success(Object data) {
                if (data instanceof ErrorResponse) {
                    callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(187));
                } else {
                    storageProvider.setPromoStepTimestamp(String.valueOf(new Date().getTime()));
                    storageProvider.setPromoStepRegistered(true);
                    callback.onSuccess(null);
                }
            }

            @Override
            public void failure() {
                callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(187));
            }
        });

    }

    public void restore(BonusType bonusType, IGenCallback<Void, String> callback) {
        List<String> params = new ArrayList<>();

        // Posts an empty parameter list to dataset 192; a success has the same stored effects as
        // register.
        Logix.getInstance().sendPost(192, params, new ICallback() {
            @Override
            public void success(Object data) {
                if (data instanceof ErrorResponse) {
                    callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(192));
                } else {
                    storageProvider.setPromoStepTimestamp(String.valueOf(new Date().getTime()));
                    storageProvider.setPromoStepRegistered(true);
                    callback.onSuccess(null);
                }
            }

            @Override
            public void failure() {
                callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(192));
            }
        });
    }

    public void unregister(IGenCallback<Void, String> callback) {

        PostRegisterPromoStep request = new PostRegisterPromoStep();

        Logix.getInstance().sendPost(188, request.toPost(), new ICallback() {
            @Override
            public void success(Object data) {
                if (data instanceof ErrorResponse) {
                    callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(188));
                } else {
                    // onSuccess runs before the flag is cleared, so a getCacheStatus call inside
                    // it still reports registered.
                    callback.onSuccess(null);
                    storageProvider.setPromoStepRegistered(false);
                }
            }

            @Override
            public void failure() {
                callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(188));
            }
        });

    }

    public void getStatus(IGenCallback<DatasetRegisterPromoStep, String> callback) {
        // The flag is reset here and in both callbacks.
        mStatusUpdated = false;
        Logix.getInstance().getCacheManager().getDataset(189, new CacheManager.CallbackList() {
            @Override
            public void success(List<List<String>> response) {
                mStatusUpdated = false;
                DatasetRegisterPromoStep result = new DatasetRegisterPromoStep();
                // An empty response yields a result marked "not registered"; otherwise the first
                // row is parsed. Either result is cached.
                result.setRegistered("not registered");
                if (response.size() > 0) {
                    result = new DatasetRegisterPromoStep().parse(response.get(0));
                }
                cacheStatus(result);

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void failure(long errorId) {
                mStatusUpdated = false;
                if (callback != null) {
                    // The long error id is narrowed to int to look up its status text.
                    callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus((int) errorId));
                }
            }
        });
    }


    @Override
    public boolean isStatusUpdate() {
        return mStatusUpdated;
    }

    /**
     * The last status the server answered or a registration set, as storage keeps it: registered
     * or not, and the registration time (now when unknown).
     */
    @Override
    public DatasetRegisterPromoStep getCacheStatus() {
        String since = storageProvider.getPromoStepTimestamp();
        // The digits-only check guards parseLong: "12345" becomes a Date 12345 ms after the epoch,
        // while an empty or non-numeric value becomes the current time.
        Date date = since.matches("\\d+") ? new Date(Long.parseLong(since)) : new Date();
        return new DatasetRegisterPromoStep(storageProvider.isPromoStepRegistered()
                ? DatasetRegisterPromoStep.REGISTERED : "", date, -1, BonusType.NONE);
    }

    public void changeBonusStep(BonusType bonusType, IGenCallback<Void, String> callback) {

        Logix.getInstance().sendPost(193, new PostSetBonusPromoStep(bonusType).toPost(), new ICallback() {
            @Override
            public void success(Object data) {
                if (data instanceof ErrorResponse) {
                    callback.onFailure(Logix.getInstance().getCacheManager().getDatasetStatus(193));
                } else {
                    storageProvider.setPromoStepTimestamp(String.valueOf(new Date().getTime()));
                    storageProvider.setPromoStepRegistered(true);

                    callback.onSuccess(null);
                }
            }

            @Override
            public void failure() {
                // Unlike the other calls, transport failure here passes null rather than a status
                // text.
                callback.onFailure(null);
            }
        });
    }

    @Override
    public void cacheStatus(DatasetRegisterPromoStep data) {
        // Writes the two values that getCacheStatus reads back, with the date stored as a
        // millisecond string.
        storageProvider.setPromoStepRegistered(data.isRegistered());
        storageProvider.setPromoStepTimestamp(String.valueOf(data.getDate().getTime()));
    }

    @Override
    public boolean getFlagPushDialog() {
        // Always false; the matching setter ignores its argument.
        return false;
    }

    /** The end of the last steps the server took (ms), 0 before the first. */
    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public void setFlagPushDialog(boolean flag) {
    }

    @Override
    public void setLastUpdate(Date data) {
        // Kept only in memory, so a newly created repository starts again at 0; a null Date throws
        // here.
        lastUpdate = data.getTime();
    }
}
