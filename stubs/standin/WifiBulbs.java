/*
 * Stand-in for the Wi-Fi bulb modules (HOSTS.md §1), which cannot be had here: bulbs on loopback,
 * each on its own address (127.0.0.2, 127.0.0.3 …). UDP 48899 on 127.0.0.1 answers the discovery
 * probe with one "<ip>,<mac>,<type>" reply per bulb; UDP 48899 on each bulb's address takes the AT
 * configuration commands and answers them; TCP 5577 on each bulb's address checks each frame's
 * checksum and keeps the bulb's state in a BulbState, which answers the status and timer queries.
 * start() points the app's discovery broadcast (the system property smartbulb.broadcast) at it.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiBulbs {

    private static final String PROBE = "HF-A11ASSISTHREAD";

    /** One bulb module: its address, MAC, state and the AT commands it took. */
    public static class Bulb {
        public final String ip;
        public final String mac;
        public final BulbState state = new BulbState();
        public final List<String> atCommands = new CopyOnWriteArrayList<>();
        public volatile String ssid;
        public volatile String key;
        public volatile String mode = "AP";
        public volatile boolean reloaded;

        Bulb(String ip, String mac) {
            this.ip = ip;
            this.mac = mac;
        }
    }

    private static WifiBulbs instance;

    public final List<Bulb> bulbs = new ArrayList<>();
    /** Extra discovery replies sent as they are, as a faulty module would. */
    public final List<String> strayReplies = new CopyOnWriteArrayList<>();

    /** Starts the bulbs of this process, if not yet running, and points the app's discovery here. */
    public static synchronized WifiBulbs start(int count) throws IOException {
        if (instance == null) {
            WifiBulbs bulbs = new WifiBulbs();
            for (int i = 0; i < count; i++) {
                bulbs.addBulb("127.0.0." + (i + 2), String.format("ACCF23%06X", i + 1));
            }
            DatagramSocket discovery = new DatagramSocket(48899, InetAddress.getByName("127.0.0.1"));
            daemon(() -> bulbs.serveDiscovery(discovery));
            System.setProperty("smartbulb.broadcast", "127.0.0.1");
            instance = bulbs;
        }
        return instance;
    }

    private void addBulb(String ip, String mac) throws IOException {
        Bulb bulb = new Bulb(ip, mac);
        DatagramSocket commands = new DatagramSocket(48899, InetAddress.getByName(ip));
        ServerSocket control = new ServerSocket(5577, 4, InetAddress.getByName(ip));
        daemon(() -> serveCommands(bulb, commands));
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = control.accept();
                    daemon(() -> serveControl(bulb, socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        bulbs.add(bulb);
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "wifi-bulb");
        thread.setDaemon(true);
        thread.start();
    }

    private void serveDiscovery(DatagramSocket socket) {
        byte[] buffer = new byte[256];
        while (true) {
            try {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                socket.receive(probe);
                String text = new String(probe.getData(), 0, probe.getLength(), StandardCharsets.US_ASCII);
                if (!PROBE.equals(text.trim())) {
                    continue;
                }
                List<String> replies = new ArrayList<>();
                for (Bulb bulb : bulbs) {
                    replies.add(bulb.ip + "," + bulb.mac + ",AK001-ZJ100");
                }
                replies.addAll(strayReplies);
                for (String reply : replies) {
                    byte[] bytes = reply.getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(bytes, bytes.length, probe.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * The AT commands of provisioning and of the bulb settings; each is answered "+ok". The "+ok"
     * that opens a command session is a handshake and gets no answer.
     */
    private void serveCommands(Bulb bulb, DatagramSocket socket) {
        byte[] buffer = new byte[256];
        while (true) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String command = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).trim();
                bulb.atCommands.add(command);
                if (command.equals("+ok")) {
                    continue;
                }
                String answer = "+ok";
                if (command.startsWith("AT+WSSSID=")) {
                    bulb.ssid = command.substring("AT+WSSSID=".length());
                } else if (command.startsWith("AT+WSKEY=")) {
                    bulb.key = command.substring("AT+WSKEY=".length());
                } else if (command.startsWith("AT+WMODE=")) {
                    bulb.mode = command.substring("AT+WMODE=".length());
                } else if (command.equals("AT+RELD")) {
                    bulb.reloaded = true;
                    bulb.ssid = null;
                    bulb.key = null;
                    bulb.mode = "AP";
                    answer = "+ok=rebooting...";
                } else if (command.equals("AT+Z")) {
                    answer = "+ok=rebooting...";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads frames, drops those whose checksum is wrong, and writes each answer on its own. */
    private void serveControl(Bulb bulb, Socket socket) {
        try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] pending = new byte[0];
            byte[] buffer = new byte[512];
            int read;
            while ((read = in.read(buffer)) > 0) {
                pending = concat(pending, Arrays.copyOf(buffer, read));
                int length;
                while (pending.length > 0 && (length = frameLength(pending)) > 0 && length <= pending.length) {
                    byte[] frame = Arrays.copyOf(pending, length);
                    pending = Arrays.copyOfRange(pending, length, pending.length);
                    if (!checksumOk(frame)) {
                        continue;
                    }
                    byte[] answer = bulb.state.apply(Arrays.copyOf(frame, length - 1));
                    if (answer != null) {
                        out.write(answer);
                        out.flush();
                        Thread.sleep(50);
                    }
                }
                if (pending.length > 0 && frameLength(pending) < 0) {
                    // Not a frame start, such as the spare checksum of the cloud path: skipped.
                    pending = Arrays.copyOfRange(pending, 1, pending.length);
                }
            }
        } catch (IOException | InterruptedException e) {
            // The app closed the connection.
        }
    }

    /** The length of the frame at the start, checksum included; 0 while incomplete, -1 if unknown. */
    static int frameLength(byte[] bytes) {
        switch (bytes[0] & 0xFF) {
            case 0x71: return 4;
            case 0x31: return 8;
            case 0x61: return 5;
            case 0x10: return 12;
            case 0x81: return 4;
            case 0x22: return 5;
            case 0x21: return 88;
            case 0x51:
                // Ends in FF 0F and the checksum; the first such end whose checksum holds.
                for (int i = 1; i + 2 < bytes.length; i++) {
                    if (bytes[i] == (byte) 0xFF && bytes[i + 1] == 0x0F
                            && checksumOk(Arrays.copyOf(bytes, i + 3))) {
                        return i + 3;
                    }
                }
                return 0;
            default:
                return -1;
        }
    }

    static boolean checksumOk(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return (byte) sum == frame[frame.length - 1];
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
