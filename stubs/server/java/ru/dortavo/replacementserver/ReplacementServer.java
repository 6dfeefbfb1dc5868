/*
 * Replacement server: a stand-in for the operator's backend, for runs and tests on this machine.
 * It speaks the app's packet protocol over a WebSocket on loopback (binary frames, 40-byte
 * big-endian header, protobuf payload) and answers datasets and posts from the data file
 * stubs/server/data.json, held in memory and changed by posts, and the server-built screens'
 * elements and images from stubs/server/screens.json and stubs/server/images.
 *
 * Start: java ... ru.dortavo.replacementserver.ReplacementServer [port] [data file] [phone]
 * (port 0 = a free port; it prints the port it listens on; with a phone it also starts the
 * header-enrichment endpoint answering for that subscriber, HeaderEnrichmentServer). Tests start it in-process:
 * new ReplacementServer(0, dataFile).startAndWait() returns the bound port.
 */
package ru.dortavo.replacementserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import com.google.protobuf.InvalidProtocolBufferException;

import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.ElementResponse;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.configuration.proto.PostRequest;
import ru.dortavo.configuration.proto.PostResponse;
import ru.dortavo.configuration.proto.SendCookiesRequest;
import ru.dortavo.configuration.proto.SendCookiesResponse;

public class ReplacementServer extends WebSocketServer {

    /** Command ids of ru.dortavo.configuration.PacketBuilder.PacketType. */
    static final short CMD_START = 1;
    static final short CMD_COOKIE = 2;
    static final short CMD_POST = 3;
    static final short CMD_DATASET = 4;
    static final short CMD_IMAGE = 5;
    static final short CMD_ELEMENT = 6;

    /** Status of a reply to a dataset, post or command this server does not know. */
    static final short STATUS_UNKNOWN = 404;

    static final int HEADER_LENGTH = 40;

    /** Answers a dataset: its rows (fields as strings), computed for the asking client. */
    public interface DatasetHandler {
        List<List<String>> rows(Client client) throws BackendError;
    }

    /** Answers a post with its parameters in order. */
    public interface PostHandler {
        PostResponse post(Client client, List<String> parameters) throws BackendError;
    }

    /** Answers the element (a server-built screen) with a number. */
    public interface ElementHandler {
        Element element(Client client) throws BackendError;
    }

    /** Answers an image: the bytes of an image file (PNG), which the app decodes as they are. */
    public interface ImageHandler {
        byte[] image(Client client) throws BackendError;
    }

    /** Takes note of a cookie the app sends, with its value (e.g. stores a push token). */
    public interface CookieHandler {
        void cookie(Client client, String value);
    }

    private final BackendData data;
    private final Map<Integer, DatasetHandler> datasets = new ConcurrentHashMap<>();
    private final Map<Integer, PostHandler> posts = new ConcurrentHashMap<>();
    private final Map<Integer, ElementHandler> elements = new ConcurrentHashMap<>();
    private final Map<Integer, ImageHandler> images = new ConcurrentHashMap<>();
    private final Map<String, CookieHandler> cookies = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    public ReplacementServer(int port, Path dataFile) throws IOException {
        this(port, BackendData.load(dataFile));
    }

    public ReplacementServer(int port, BackendData data) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.data = data;
        setReuseAddr(true);
        AuthJob.register(this);
        ScreensJob.register(this);
        StartJob.register(this);
        HomeJob.register(this);
        ServicesJob.register(this);
        PromotionsJob.register(this);
        // p 113 (id, kind) says which service, tariff, bonus or counter the next datasets are about.
        post(113, (client, parameters) -> {
            if (parameters.size() < 2) throw new BackendError(STATUS_UNKNOWN, "p 113 needs an id and a kind");
            client.select(parameters.get(1), parameters.get(0));
            return PostResponse.newBuilder().setResult(0).build();
        });
        BonusJob.register(this);
        NewsSearchJob.register(this);
        PromisedPaymentJob.register(this);
        InstallmentJob.register(this);
        AutoPaymentJob.register(this);
        AccountsJob.register(this);
        RegistrationJob.register(this);
        SettingsJob.register(this);
        PushJob.register(this);
        FinanceJob.register(this);
        BalanceOperationsJob.register(this);
        PromoJob.register(this);
        CountersJob.register(this);
        TariffsJob.register(this);
        StepsJob.register(this);
        WidgetsJob.register(this);
    }

    public BackendData data() {
        return data;
    }

    private final List<Runnable> onStop = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Run when the server stops (e.g. a job's own HTTP server closes). */
    public void onStop(Runnable action) {
        onStop.add(action);
    }

    @Override
    public void stop(int timeout) throws InterruptedException {
        for (Runnable action : onStop) action.run();
        super.stop(timeout);
    }

    public void dataset(int number, DatasetHandler handler) {
        datasets.put(number, handler);
    }

    public void post(int number, PostHandler handler) {
        posts.put(number, handler);
    }

    public void element(int number, ElementHandler handler) {
        elements.put(number, handler);
    }

    public void image(int number, ImageHandler handler) {
        images.put(number, handler);
    }

    public void cookie(String name, CookieHandler handler) {
        cookies.put(name, handler);
    }

    /** Starts the server thread and waits until the socket is bound; returns the bound port. */
    public int startAndWait() throws InterruptedException, IOException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("server did not start");
        if (startError != null) throw new IOException("server did not start", startError);
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Client(data));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The protocol uses binary frames only.
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        byte[] bytes = new byte[frame.remaining()];
        frame.get(bytes);
        if (bytes.length < HEADER_LENGTH) {
            System.err.println("ReplacementServer: frame shorter than the header, dropped");
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
        int headerLength = Math.min(Math.max(in.getShort(), HEADER_LENGTH), bytes.length);
        short command = in.getShort();
        in.getShort(); // the request's status, unused
        short sequence = in.getShort();
        long a = in.getLong();
        long b = in.getLong();
        long c = in.getLong();
        long requestId = in.getLong();
        byte[] payload = new byte[bytes.length - headerLength];
        System.arraycopy(bytes, headerLength, payload, 0, payload.length);

        Client client = conn.getAttachment();
        short status = 0;
        byte[] answer;
        try {
            answer = answer(client, command, a, payload);
        } catch (BackendError e) {
            status = (short) e.code;
            answer = ErrorResponse.newBuilder().setMessage(e.getMessage()).build().toByteArray();
        } catch (InvalidProtocolBufferException | RuntimeException e) {
            status = STATUS_UNKNOWN;
            answer = ErrorResponse.newBuilder().setMessage(String.valueOf(e)).build().toByteArray();
        }
        System.out.println("ReplacementServer: command " + command + " a=" + a + " -> status " + status);

        ByteBuffer out = ByteBuffer.allocate(HEADER_LENGTH + answer.length).order(ByteOrder.BIG_ENDIAN);
        out.putShort((short) HEADER_LENGTH).putShort(command).putShort(status).putShort(sequence);
        out.putLong(a).putLong(b).putLong(c).putLong(requestId);
        out.put(answer);
        out.flip();
        if (conn.isOpen()) conn.send(out);
    }

    private byte[] answer(Client client, short command, long a, byte[] payload)
            throws BackendError, InvalidProtocolBufferException {
        switch (command) {
            case CMD_START:
            case CMD_COOKIE:
                // A StartRequest has the same field 1 (cookies map) as a SendCookiesRequest.
                Map<String, String> sent = SendCookiesRequest.parseFrom(payload).getCookiesMap();
                client.mergeCookies(sent);
                for (Map.Entry<String, String> cookie : sent.entrySet()) {
                    CookieHandler handler = cookies.get(cookie.getKey());
                    if (handler != null) handler.cookie(client, cookie.getValue());
                }
                return SendCookiesResponse.getDefaultInstance().toByteArray();
            case CMD_DATASET: {
                DatasetHandler handler = datasets.get((int) a);
                if (handler == null) throw new BackendError(STATUS_UNKNOWN, "unknown dataset " + a);
                Dataset.Builder dataset = Dataset.newBuilder().setDatasetId(a);
                for (List<String> row : handler.rows(client)) {
                    dataset.addRows(DatasetRow.newBuilder().addAllFields(row));
                }
                return DatasetResponse.newBuilder().setDataset(dataset).build().toByteArray();
            }
            case CMD_POST: {
                PostRequest request = PostRequest.parseFrom(payload);
                // The app's post packets carry the number in optional_a (dataset_id stays 0).
                long number = a != 0 ? a : request.getDatasetId();
                PostHandler handler = posts.get((int) number);
                if (handler == null) throw new BackendError(STATUS_UNKNOWN, "unknown post " + number);
                return handler.post(client, request.getParametersList()).toByteArray();
            }
            case CMD_ELEMENT: {
                ElementHandler handler = elements.get((int) a);
                if (handler == null) throw new BackendError(STATUS_UNKNOWN, "unknown element " + a);
                return ElementResponse.newBuilder().setElement(handler.element(client)).build().toByteArray();
            }
            case CMD_IMAGE: {
                ImageHandler handler = images.get((int) a);
                if (handler == null) throw new BackendError(STATUS_UNKNOWN, "unknown image " + a);
                return handler.image(client);
            }
            default:
                throw new BackendError(STATUS_UNKNOWN, "unknown command " + command);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // An error of the server socket itself, e.g. the port is taken.
            startError = ex;
            started.countDown();
        }
        System.err.println("ReplacementServer: " + ex);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        ReplacementServer server = new ReplacementServer(port, dataFile);
        int bound = server.startAndWait();
        System.out.println("ReplacementServer listening on ws://127.0.0.1:" + bound + "/ws/ (port " + bound + ")");
        System.out.println("PaymentGateway (unpaid): -Dpayments.url=" + new PaymentGateway(server.data()).start());
        if (args.length > 2) {
            String url = new HeaderEnrichmentServer(server.data(), args[2]).start();
            System.out.println("HeaderEnrichmentServer at " + url + " (headerauth.url), for " + args[2]);
        }
    }
}
