/*
 * Performs header-based authentication. It sends one GET request with device headers on a
 * background task, writes the outcome into cookie values ("status" plus header_msisdn, header_info
 * and header_token), and reports through the ICallback. A 200 response is parsed as JSON and
 * reported as success. A configurable status code, or a configurable body text, maps to a "no
 * msisdn" or "not trusted" status and failure. Network or parse exceptions set status "timeout",
 * clear the header fields and are still reported as success. The setters must be called before
 * sendRequest, because the task reads the fields when the response arrives.
 */
package ru.dortavo.synnaps.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yandex.metrica.YandexMetrica;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.threading.BackgroundTask;
import ru.dortavo.threading.TaskManager;

public class HeaderAuth {
    /**
     * Default status strings, status codes and response bodies used to classify non-200 replies;
     * each can be replaced through the setters below.
     */
    private String mHeaderAuthNoTrusted = "header_auth_no_trusted";
    private String mHeaderAuthNoMsisdn = "header_auth_no_msisdn";
    private int mResponseNoMsisdnCode = 420;
    private int mResponseNoTrustedCode = 451;
    private ICallback mCallBack;
    private String mHeaderAuthNoMsisdnBody = "No Msisdn";
    private String mHeaderAuthNotTrustedBody = "Not Trusted";

    public void setCallBack(ICallback mCallBackParam) {
        mCallBack = mCallBackParam;
    }

    @SuppressLint("StaticFieldLeak")
    public void sendRequest(final ICookies cookie, SynnapDataProvider synnapDataProvider) {
        Log.d("HeaderAuth", "sendRequest()");
        if (mCallBack != null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            client.readTimeoutMillis();
            final Request request = new Request.Builder()
                    // the system property "headerauth.url" overrides the endpoint (its replacement on this machine)
                    .url(System.getProperty("headerauth.url", "http://header-auth.example/msisdn"))
                    .addHeader("X-Requested-With", "XMLHttpRequest")
                    .addHeader("Synapps-Version", "1.0")
                    .addHeader("Synapps-Device", synnapDataProvider.getCookie("Synapps-Device"))
                    .addHeader("Synapps-Device-UID", synnapDataProvider.getCookie("Synapps-Device-UID"))
                    .build();
            // The network call runs inside the background task, which keeps it off the calling
            // thread; postExec does nothing, so all results flow through mCallBack and the cookie.
            TaskManager.execTask(new BackgroundTask() {
                Response response;
                @Override
                protected Boolean exec() {
                    try {
                        response = client.newCall(request).execute();
                        ResponseBody responseBody = response.body();
                        // A response body can be read only once. For non-200 replies it is read
                        // here for the body-text checks, while a 200 body is left unread so the
                        // JSON branch below can consume it.
                        String bodyString = (response.code() != 200 && responseBody != null) ? responseBody.string() : null;
                        if (response.code() == 200) {
                            Log.d("HeaderAuth", "response_code = " + response.code());
                            String json = (response != null && response.body() != null)?response.body().string():null;
                            Log.d("HeaderAuth", "sendRequest BackgroundTask exec: json received=" + (json != null));
                            if (json != null) {
                                parseResponse(cookie, json);
                            }
                            // Success is reported even when parseResponse set a partial-failure
                            // status, so callers must inspect the "status" cookie.
                            mCallBack.success(null);
                        } else if (response.code() == mResponseNoMsisdnCode
                                || (bodyString != null
                                    && bodyString.toLowerCase().equals(mHeaderAuthNoMsisdnBody.toLowerCase()))
                                   )
                        {
                            // The no-msisdn check runs before the not-trusted one: a 451 reply
                            // whose body is "No Msisdn" ends here with the no-msisdn status.
                            Log.d("HeaderAuth", "response_code = " + response.code()
                                    + ", post_status = " + mHeaderAuthNoMsisdn);
                            cookie.setStringValue("status", mHeaderAuthNoMsisdn);
                            mCallBack.failure();
                        } else if (response.code() == mResponseNoTrustedCode
                                || (bodyString != null
                                && bodyString.toLowerCase().equals(mHeaderAuthNotTrustedBody.toLowerCase()))
                                  )
                        {
                            Log.d("HeaderAuth", "response_code = " + response.code()
                                    + ", post_status = " + mHeaderAuthNoTrusted);
                            cookie.setStringValue("status", mHeaderAuthNoTrusted);
                            mCallBack.failure();
                        } else {
                            // Any other non-200 code with an unrecognised body falls back to the
                            // no-msisdn status.
                            Log.d("HeaderAuth", "response_code = " + response.code()
                                    + ", post_status = " + mHeaderAuthNoMsisdn);
                            cookie.setStringValue("status", mHeaderAuthNoMsisdn);
                            mCallBack.failure();
                        }
                    } catch (Exception e) {
                        // Timeouts, I/O errors and JSON that is not an object land here. The
                        // header fields are blanked and status becomes "timeout", yet the callback
                        // receives success rather than failure.
                        Log.d("HeaderAuth", "exec: error - " + e.getMessage());
                        YandexMetrica.reportError("HeaderAuth", e);
                        e.printStackTrace();
                        cookie.setStringValue("status", "timeout");
                        cookie.setStringValue("header_msisdn", "");
                        cookie.setStringValue("header_info", "");
                        cookie.setStringValue("header_token", "");
                        mCallBack.success(null);
                    }
                    return true;
                }

                @Override
                protected void postExec(Boolean aBoolean) {

                }
            });
        }
    }

    /**
     * Body texts are compared case-insensitively against these configured values, while codes are
     * matched exactly.
     */
    public void setResponseNoMsisdnCode(int mResponseNoMsisdnCode) {
        Log.d("HeaderAuth", "setResponseNoMsisdnCode: " + mResponseNoMsisdnCode);
        this.mResponseNoMsisdnCode = mResponseNoMsisdnCode;
    }

    public void setResponseNoTrustedCode(int mResponseNoTrustedCode) {
        Log.d("HeaderAuth", "setResponseNoTrustedCode: " + mResponseNoTrustedCode);
        this.mResponseNoTrustedCode = mResponseNoTrustedCode;
    }

    public void setHeaderAuthNoTrustedStatus(String mHeaderAuthNoTrusted) {
        Log.d("HeaderAuth", "setHeaderAuthNoTrustedStatus: " + mHeaderAuthNoTrusted);
        this.mHeaderAuthNoTrusted = mHeaderAuthNoTrusted;
    }

    public void setHeaderAuthNoMsisdnStatus(String mHeaderAuthNoMsisdn) {
        Log.d("HeaderAuth", "setHeaderAuthNoMsisdnStatus: " + mHeaderAuthNoMsisdn);
        this.mHeaderAuthNoMsisdn = mHeaderAuthNoMsisdn;
    }

    /**
     * Reads header_msisdn, header_info and header_token in that order. A missing or non-string
     * field makes getValue throw, which sets a field-specific status, blanks that field and
     * returns, leaving later fields with their previous values. Status "0" is written only when
     * all three are present.
     */
    private void parseResponse(ICookies cookie, String json) {
        JsonParser jsonParser = new JsonParser();
        // If the JSON is not an object, getAsJsonObject throws outside the try blocks, so the
        // caller's catch sets the "timeout" status.
        JsonObject jo = jsonParser.parse(json).getAsJsonObject();
        try {
            String header_msisdn = getValue(jo, "header_msisdn");
            cookie.setStringValue("header_msisdn", header_msisdn);
        } catch (Exception e) {
            Log.d("HeaderAuth", "parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            cookie.setStringValue("status", mHeaderAuthNoMsisdn);
            cookie.setStringValue("header_msisdn", "");
            return;
        }

        try {
            String header_info = getValue(jo, "header_info");
            cookie.setStringValue("header_info", header_info);
        } catch (Exception e) {
            Log.d("HeaderAuth", "parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            cookie.setStringValue("status", "header_auth_no_info");
            cookie.setStringValue("header_info", "");
            return;
        }

        try {
            String header_token = getValue(jo, "header_token");
            cookie.setStringValue("header_token", header_token);
        } catch (Exception e) {
            Log.d("HeaderAuth", "parseResponse: error - " + e.getMessage());
            e.printStackTrace();
            cookie.setStringValue("status", "header_auth_no_token");
            cookie.setStringValue("header_token", "");
            return;
        }

        cookie.setStringValue("status", "0");
    }

    private String getValue(JsonObject jo, String key) {
        // A missing key yields null from get, and getAsString then throws NullPointerException,
        // which parseResponse's catch handles.
        JsonElement joe = jo.get(key);
        String value = joe.getAsString();
        return value;
    }

    public void setHeaderAuthNotTrustedBody(String headerAuthNotTrustedBody) {
        mHeaderAuthNotTrustedBody = headerAuthNotTrustedBody;
    }

    public void setHeaderAuthNoMsisdnBody(String headerAuthNoMsisdnBody) {
        mHeaderAuthNoMsisdnBody = headerAuthNoMsisdnBody;
    }
}
