/*
 * Requests the subscriber number over OkHttp on a background task, sending device headers taken
 * from Logix cookies. It sorts the reply by HTTP code or body text, writes a "status" and the
 * header_msisdn, header_info and header_token values into Logix local storage, and then calls the
 * callback. The callback has to be set before sendRequest, or nothing is sent. The codes, status
 * strings and body texts are read when the background task runs, so their setters belong before
 * sendRequest. Callers should read "status" after the callback, because success(null) also follows
 * timeouts and partial parses.
 */
package ru.dortavo.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yandex.metrica.YandexMetrica;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.dortavo.logix.Logix;
import ru.dortavo.threading.BackgroundTask;
import ru.dortavo.threading.TaskManager;

import templates.ICallback;

public class HeaderAuth {
    /**
     * Gets success(null) on HTTP 200 or on any exception, and failure() on every other response.
     */
    private ICallback mCallBack;
    /**
     * The two status strings are what gets written under the "status" key for the two failure
     * kinds.
     */
    private String mHeaderAuthNoTrusted = "header_auth_no_trusted";
    private String mHeaderAuthNoMsisdn = "header_auth_no_msisdn";
    /**
     * A reply counts as a failure kind when the code matches, or when the body text matches the
     * kind's body string, ignoring case.
     */
    private int mResponseNoMsisdnCode = 420;
    private int mResponseNoTrustedCode = 451;
    private String mHeaderAuthNoMsisdnBody = "No Msisdn";
    private String mHeaderAuthNotTrustedBody = "Not Trusted";

    public void setCallBack(ICallback callBack) {
        mCallBack = callBack;
    }

    @SuppressLint("StaticFieldLeak")
    public void sendRequest() {
        Log.d("HeaderAuth","sendRequest()");
        // With no callback set, the method returns at once and no request is built.
        if (mCallBack != null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // All three timeouts are 5 seconds, so a server that stalls longer makes execute()
            // throw and ends in the timeout branch below.
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            final OkHttpClient client = builder.build();

            client.readTimeoutMillis();

            Request.Builder builder2 = new Request.Builder();
            builder2.url("http://header-auth.example/msisdn");
            builder2.addHeader("X-Requested-With", "XMLHttpRequest");
            builder2.addHeader("Synapps-Version", "1.0");
            // The cookie values are read from Logix at the moment the request is built.
            builder2.addHeader("Synapps-Device", Logix.getInstance().getCookie("Synapps-Device"));
            builder2.addHeader("Synapps-Device-UID", Logix.getInstance().getCookie("Synapps-Device-UID"));

            final Request request = builder2.build();

            // The callback is called from exec, not from postExec, so it runs on whatever thread
            // TaskManager uses for exec.
            TaskManager.execTask(new BackgroundTask<Boolean>() {
                Response response;
                @Override
                protected Boolean exec() {
                    try {
                        response = client.newCall(request).execute();
                        ResponseBody error_body = response.body();
                        // тело ответа можно прочитать только один раз
                        String error_text = response.code() != 200 && error_body != null ? error_body.string() : null;

                        // For code 200, error_text was never read, so the one-time body is still
                        // unread and can be consumed here.
                        if (response.code() == 200) {
                            Log.d("HeaderAuth","response_code = " + response.code());
                            String json = response != null && response.body() != null ? response.body().string() : null;
                            Log.d("HeaderAuth","sendRequest BackgroundTask exec: json received=" + (json != null));
                            // parseResponse may store a failure status, yet success(null) is still
                            // called, so "status" tells the caller the real outcome.
                            if (json != null) parseResponse(json);
                            mCallBack.success(null);
                        } else if (response.code() == mResponseNoMsisdnCode || error_text != null && error_text.toLowerCase().equals(mHeaderAuthNoMsisdnBody.toLowerCase())) {
                            Log.d("HeaderAuth","response_code = " + response.code() + ", post_status = " + mHeaderAuthNoMsisdn);
                            Logix.getInstance().getLocalStorage().setStringValue("status", mHeaderAuthNoMsisdn);
                            mCallBack.failure();
                        } else if (response.code() == mResponseNoTrustedCode || (error_text != null && error_text.toLowerCase().equals(mHeaderAuthNotTrustedBody.toLowerCase()))) {
                            Log.d("HeaderAuth","response_code = " + response.code() + ", post_status = " + mHeaderAuthNoTrusted);
                            Logix.getInstance().getLocalStorage().setStringValue("status", mHeaderAuthNoTrusted);
                            mCallBack.failure();
                        } else {
                            Log.d("HeaderAuth","response_code = " + response.code() + ", post_status = " + mHeaderAuthNoMsisdn);
                            Logix.getInstance().getLocalStorage().setStringValue("status", mHeaderAuthNoMsisdn);
                            mCallBack.failure();
                        }
                    } catch (Exception e) {
                        Log.d("HeaderAuth","exec: error - " + e.getMessage());
                        // считаем что таймаут
                        YandexMetrica.reportError("HeaderAuth", e);
                        e.printStackTrace();
                        Logix.getInstance().getLocalStorage().setStringValue("status", "timeout");
                        Logix.getInstance().getLocalStorage().setStringValue("header_msisdn", "");
                        Logix.getInstance().getLocalStorage().setStringValue("header_info", "");
                        Logix.getInstance().getLocalStorage().setStringValue("header_token", "");
                        mCallBack.success(null);
                    }
                    return true;
                }


                @Override
                protected void postExec(Boolean result) {
                }
            });
        }
    }

    public void setResponseNoMsisdnCode(int responseNoMsisdnCode) {
        Log.d("HeaderAuth","setResponseNoMsisdnCode: " + responseNoMsisdnCode);
        mResponseNoMsisdnCode = responseNoMsisdnCode;
    }

    public void setResponseNoTrustedCode(int responseNoTrustedCode) {
        Log.d("HeaderAuth","setResponseNoTrustedCode: " + responseNoTrustedCode);
        mResponseNoTrustedCode = responseNoTrustedCode;
    }

    public void setHeaderAuthNoTrustedStatus(String headerAuthNoTrustedStatus) {
        Log.d("HeaderAuth","setHeaderAuthNoTrustedStatus: " + headerAuthNoTrustedStatus);
        mHeaderAuthNoTrusted = headerAuthNoTrustedStatus;
    }

    public void setHeaderAuthNoMsisdnStatus(String headAuthNoMsisdnStatus) {
        Log.d("HeaderAuth","setHeaderAuthNoMsisdnStatus: " + headAuthNoMsisdnStatus);
        mHeaderAuthNoMsisdn = headAuthNoMsisdnStatus;
    }

    /**
     * Reads the keys one at a time: msisdn, then info, then token. The first missing key sets its
     * own status, empties its own key and returns, so keys stored before it stay and keys after it
     * keep their old values. Only when all three are found does "status" become "0".
     */
    private void parseResponse(String responseJSON) {

        // This line is outside the try blocks, so text that is not a JSON object throws into
        // exec's catch and ends as "timeout".
        JsonObject json = new JsonParser().parse(responseJSON).getAsJsonObject();
        String key = "header_msisdn";

        try {
            String header_msisdn = getValue(json, key);

            Logix.getInstance().getLocalStorage().setStringValue(key, header_msisdn);
        } catch (Exception e) {
            Log.d("HeaderAuth","parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            Logix.getInstance().getLocalStorage().setStringValue("status", mHeaderAuthNoMsisdn);
            Logix.getInstance().getLocalStorage().setStringValue("header_msisdn", "");

            return;
        }

        key = "header_info";

        try {
            String header_info = getValue(json, key);

            Logix.getInstance().getLocalStorage().setStringValue(key, header_info);
        } catch (Exception e) {
            Log.d("HeaderAuth","parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            Logix.getInstance().getLocalStorage().setStringValue("status", "header_auth_no_info");
            Logix.getInstance().getLocalStorage().setStringValue("header_info", "");

            return;
        }

        key = "header_token";

        try {
            String header_token = getValue(json, key);

            Logix.getInstance().getLocalStorage().setStringValue(key, header_token);
        } catch (Exception e) {
            Log.d("HeaderAuth","parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            Logix.getInstance().getLocalStorage().setStringValue("status", "header_auth_no_token");
            Logix.getInstance().getLocalStorage().setStringValue("header_token", "");

            return;
        }

        Logix.getInstance().getLocalStorage().setStringValue("status", "0");
    }

    /**
     * Gson's JsonObject.get returns null for a missing key, so getAsString throws, and each
     * caller's catch turns that into a status.
     */
    private String getValue(JsonObject json, String key) {
        return json.get(key).getAsString();
    }

    public void setHeaderAuthNotTrustedBody(String headerAuthNotTrustedBody) {
        mHeaderAuthNotTrustedBody = headerAuthNotTrustedBody;
    }

    public void setHeaderAuthNoMsisdnBody(String headerAuthNoMsisdnBody) {
        mHeaderAuthNoMsisdnBody = headerAuthNoMsisdnBody;
    }

}
