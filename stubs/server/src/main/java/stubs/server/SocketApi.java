// Stand-in for the app's own server, which can't be had here: the real-time link, a small RFC 6455
// WebSocket server on its own port of 127.0.0.1 speaking the app's toheart.pb schema
// (src/main/proto/basic.proto: a Message whose pn names the payload packed in msg), plus the
// push-token and purchase-report endpoints. Login and HeartBeat are answered from State; push()
// sends a user an event as the server's code does.
package stubs.server;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.State.Account;

public final class SocketApi {
    /** Message.pn values (PbNum) and ErrorCode values of the schema. */
    static final int ERROR = 0, HEART_BEAT = 1000, LOGIN = 1001, APP_STATE = 1002, PUSH = 1003;
    static final int TOKEN_INVALID = 1, DEVICE_CONFLICT = 4;
    private static final Map<StubServer, SocketApi> BY_SERVER = new ConcurrentHashMap<>();

    private final State state;
    private final ServerSocket listener;
    /** The live, logged-in link of each user. */
    private final Map<Long, Link> links = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        BY_SERVER.put(s, new SocketApi(s.state()));
        s.route("/v1/user/fcmcode", c -> {
            Account a = c.user();
            synchronized (c.state()) {
                a.fcmToken = c.require("fcm_token");
            }
            return null;
        });
        s.route("/v1/user/fbtroas/update", c -> {
            Account a = c.user();
            synchronized (c.state()) {
                a.troasReports.add((int) c.num(0, "fb_troas_id"));
            }
            return null;
        });
    }

    /** The link server of this stub server. */
    public static SocketApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    private SocketApi(State state) {
        this.state = state;
        try {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    daemon(() -> new Link(socket).run());
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** e.g. "ws://127.0.0.1:PORT/socket". */
    public String url() {
        return "ws://127.0.0.1:" + listener.getLocalPort() + "/socket";
    }

    /** Whether the user has a live, logged-in link. */
    public boolean online(long userId) {
        return links.containsKey(userId);
    }

    /** Sends the user a PushMessage {event_type, data}; false when the user has no live link. */
    public boolean push(long userId, int eventType, String dataJson) {
        Link link = links.get(userId);
        if (link == null) return false;
        String json = "{\"event_type\":" + eventType + ",\"data\":" + dataJson + "}";
        link.send(PUSH, "PushMessage", field(1, ByteString.copyFromUtf8(json)));
        return true;
    }

    /** Drops the user's link as a network loss would; false when there is none. */
    public boolean drop(long userId) {
        Link link = links.remove(userId);
        if (link == null) return false;
        link.close();
        return true;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-socket");
        t.setDaemon(true);
        t.start();
    }

    /** A message of one field: a string/bytes (ByteString) or varint (Integer) at field number n. */
    private static ByteString field(int n, Object value) {
        UnknownFieldSet.Field.Builder f = UnknownFieldSet.Field.newBuilder();
        if (value instanceof ByteString b) f.addLengthDelimited(b); else f.addVarint((Integer) value);
        return UnknownFieldSet.newBuilder().addField(n, f.build()).build().toByteString();
    }

    /** Field n of a message as a varint (0 when absent, proto3's default). */
    private static int varint(UnknownFieldSet m, int n) {
        return m.hasField(n) && !m.getField(n).getVarintList().isEmpty() ? m.getField(n).getVarintList().get(0).intValue() : 0;
    }

    private static ByteString bytes(UnknownFieldSet m, int n) {
        return m.hasField(n) && !m.getField(n).getLengthDelimitedList().isEmpty()
                ? m.getField(n).getLengthDelimitedList().get(0) : ByteString.EMPTY;
    }

    /** One WebSocket connection. */
    private final class Link {
        private final Socket socket;
        private OutputStream out;
        private Account account;
        private String token;

        Link(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (socket) {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                if (!handshake(in)) return;
                while (true) {
                    int b0 = in.read(), b1 = in.read();
                    if (b0 < 0 || b1 < 0) break;
                    long len = b1 & 0x7f;
                    if (len == 126) len = (in.read() << 8) | in.read();
                    else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                    }
                    byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                    byte[] payload = in.readNBytes((int) len);
                    if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                    int op = b0 & 0x0f;
                    if (op == 8) {
                        frame(8, payload);
                        break;
                    } else if (op == 9) {
                        frame(10, payload);
                    } else if (op == 2) {
                        receive(payload);
                    }
                }
            } catch (IOException e) {
                // the peer went away
            } finally {
                if (account != null) links.remove(account.id, this);
            }
        }

        /** Reads the HTTP upgrade request and answers 101 with the key's accept value. */
        private boolean handshake(InputStream in) throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return false;
                head.write(b);
            }
            String key = null;
            for (String line : head.toString(StandardCharsets.ISO_8859_1).split("\r\n")) {
                if (line.regionMatches(true, 0, "Sec-WebSocket-Key:", 0, 18)) key = line.substring(18).trim();
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return false;
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return true;
        }

        /** One Message: Login takes the token's account (an earlier link of it gets DeviceConflict),
         * HeartBeat (refused once the login's token is revoked) and AppState record the user's call and
         * app state; each is answered in kind. */
        private void receive(byte[] payload) throws IOException {
            UnknownFieldSet message = UnknownFieldSet.parseFrom(payload);
            int pn = varint(message, 1);
            UnknownFieldSet body = UnknownFieldSet.parseFrom(Any.parseFrom(bytes(message, 2)).getValue());
            if (pn == LOGIN) {
                token = bytes(body, 1).toStringUtf8();
                Account a = state.byToken(token);
                if (a == null) {
                    send(ERROR, "ErrorResponse", field(1, TOKEN_INVALID));
                    return;
                }
                account = a;
                synchronized (state) {
                    a.socketLogins++;
                }
                Link earlier = links.put(a.id, this);
                if (earlier != null && earlier != this) earlier.send(ERROR, "ErrorResponse", field(1, DEVICE_CONFLICT));
                send(LOGIN, "LoginResponse", ByteString.EMPTY);
            } else if (account == null) {
                send(ERROR, "ErrorResponse", field(1, TOKEN_INVALID));
            } else if (pn == HEART_BEAT && state.byToken(token) != account) {
                send(ERROR, "ErrorResponse", field(1, TOKEN_INVALID)); // the token was revoked since the login
            } else if (pn == HEART_BEAT) {
                synchronized (state) {
                    account.heartbeats++;
                    account.callingStatus = varint(body, 1);
                }
                send(HEART_BEAT, "HeartBeatResponse", ByteString.EMPTY);
            } else if (pn == APP_STATE) {
                synchronized (state) {
                    account.appShowState = varint(body, 1);
                }
                send(APP_STATE, "AppShowStateResponse", ByteString.EMPTY);
            }
        }

        void send(int pn, String type, ByteString body) {
            Any any = Any.newBuilder().setTypeUrl("type.googleapis.com/toheart.pb." + type).setValue(body).build();
            UnknownFieldSet message = UnknownFieldSet.newBuilder()
                    .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(pn).build())
                    .addField(2, UnknownFieldSet.Field.newBuilder().addLengthDelimited(any.toByteString()).build())
                    .build();
            try {
                frame(2, message.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        private synchronized void frame(int op, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | op);
            if (payload.length < 126) {
                f.write(payload.length);
            } else {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length & 0xff);
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
