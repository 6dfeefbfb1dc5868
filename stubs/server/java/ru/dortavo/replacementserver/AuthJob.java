/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): start and log in/out. ds 136 auth state of the session, ds 185 technical works,
 * p 108 log in with phone and password, p 186 log out; log in by SMS code: p 228 sends a code to
 * the phone (printed here, as no SMS goes out), the server-built screen 15007 shows ds 15007 (the
 * number in the cookie "phone" its arguments set) and posts p 15007 with the code.
 */
package ru.dortavo.replacementserver;

import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.Action;
import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.PostResponse;

final class AuthJob {

    /** Values of ru.dortavo.data.model.AuthState. */
    static final String AUTHORIZED = "1";
    static final String NOT_AUTHORIZED = "0";
    static final String TECHNICAL_WORKS = "-2";

    /** ActionType SET_COOKIE: bindings[0] the cookie's name, bindings[1] its value (ApiClient.post). */
    static final int SET_COOKIE = 4;

    private AuthJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(136, AuthJob::userAuth);
        server.dataset(185, AuthJob::technicalWorks);
        server.post(108, AuthJob::logIn);
        server.post(186, AuthJob::logOut);
        server.post(228, AuthJob::sendSmsCode);
        server.dataset(15007, client -> Collections.singletonList(Collections.singletonList(client.cookie("phone"))));
        server.post(15007, AuthJob::logInWithSmsCode);
    }

    /** row 0 field 0 userAuthorized: 1 with a valid session, -2 then during technical works, else 0. */
    static List<List<String>> userAuth(Client client) {
        String state = NOT_AUTHORIZED;
        if (client.subscriber() != null) {
            state = client.data().technicalWorks() ? TECHNICAL_WORKS : AUTHORIZED;
        }
        return Collections.singletonList(Collections.singletonList(state));
    }

    /** row 0 field 0 isServiceUnavailable. */
    static List<List<String>> technicalWorks(Client client) {
        String unavailable = client.data().technicalWorks() ? "1" : "0";
        return Collections.singletonList(Collections.singletonList(unavailable));
    }

    /** Parameters: phone, password. Success opens a session and sets its cookies in the app. */
    static PostResponse logIn(Client client, List<String> parameters) throws BackendError {
        String phone = parameters.size() > 0 ? parameters.get(0) : "";
        String password = parameters.size() > 1 ? parameters.get(1) : "";
        JsonObject subscriber = client.data().subscriber(phone);
        if (subscriber == null || !password.equals(subscriber.get("password").getAsString())) {
            throw new BackendError(BackendError.LOGIN_FAILED, "wrong phone number or password");
        }
        return openSession(client, subscriber);
    }

    /** Parameter: the phone a code goes to, which must be a subscriber's. */
    static PostResponse sendSmsCode(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.data().subscriber(parameters.isEmpty() ? "" : parameters.get(0));
        if (subscriber == null) throw new BackendError(BackendError.LOGIN_FAILED, "unknown phone number");
        String phone = subscriber.get("phone").getAsString();
        System.out.println("ReplacementServer: SMS to " + phone + ": code " + client.data().sendSmsCode(phone));
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** Parameter: the code sent to the phone of the connection's cookie "phone". */
    static PostResponse logInWithSmsCode(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.data().subscriber(client.cookie("phone"));
        String code = parameters.isEmpty() ? "" : parameters.get(0);
        if (subscriber == null || !client.data().checkSmsCode(client.cookie("phone"), code)) {
            throw new BackendError(BackendError.LOGIN_FAILED, "wrong code");
        }
        return openSession(client, subscriber);
    }

    /** Opens a session for the subscriber and answers the actions that set its cookies in the app. */
    static PostResponse openSession(Client client, JsonObject subscriber) {
        String storedPhone = subscriber.get("phone").getAsString();
        String sessionId = client.data().openSession(storedPhone);
        client.setCookie("session_id", sessionId);
        client.setCookie("user_authorized", AUTHORIZED);
        client.setCookie("phone", storedPhone);
        return PostResponse.newBuilder()
                .setResult(0)
                .addActions(setCookie("session_id", sessionId))
                .addActions(setCookie("user_authorized", AUTHORIZED))
                .addActions(setCookie("phone", storedPhone))
                .build();
    }

    /** Closes the connection's session and clears the session cookies in the app. */
    static PostResponse logOut(Client client, List<String> parameters) {
        client.data().closeSession(client.cookie("session_id"));
        client.setCookie("session_id", "");
        client.setCookie("user_authorized", NOT_AUTHORIZED);
        return PostResponse.newBuilder()
                .setResult(0)
                .addActions(setCookie("session_id", ""))
                .addActions(setCookie("user_authorized", NOT_AUTHORIZED))
                .build();
    }

    static Action setCookie(String name, String value) {
        return Action.newBuilder()
                .setType(SET_COOKIE)
                .addBindings(Binding.newBuilder().setValue(name))
                .addBindings(Binding.newBuilder().setValue(value))
                .build();
    }
}
