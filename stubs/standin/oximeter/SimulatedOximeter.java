// Stand-in device (no library): the one simulated finger oximeter that the BluetoothKit and
// Creative SDK stand-ins talk to, with its readings set from outside. No scan finds anything
// until a run or a test calls set(...). The name "FSRK-sample-001" speaks the ZS protocol
// (BluetoothKit notify on fff0/fff6: an f1 frame each second, f0 wave frames each 100 ms, then
// the f17fff end frame); any other name (PC-60F, OxySmart, BabyMonitor) is a GATT oximeter with
// a UART service sending the frames FingerOximeter parses. Robolectric's BluetoothGatt never
// answers by itself, so under Robolectric this class plays the device's side of GATT through
// Robolectric's shadows (by reflection: Robolectric is not on the app's class path). Device
// events run on the main looper: a test moves them on with ShadowLooper.idleFor.
package standin.oximeter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SimulatedOximeter {

    private static final String ZS_NAME = "FSRK-sample-001";
    private static final UUID ZS_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID ZS_CHARACTER = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID UART_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Time to set up a link, and from the app's subscription to the first reading. */
    private static final long LINK_MS = 300, FINGER_MS = 500;
    private static final int WAVE_MS = 100, WAVE_PER_FRAME = 10, BATTERY = 100;
    private static final Object TOKEN = new Object();

    /** Pulse-rhythm result a PC-60F reports when its reading ends: 0-10, or 255 for poor signal. */
    public static int rhythm;

    private static volatile Handler sMain;
    private static String sName, sMac;
    private static int sSpo2, sPr, sSeconds;
    private static float sPi;
    private static int[] sWave;
    private static boolean sPending, sLinked;
    private static BleNotifyResponse sZsListener;
    private static final Map<String, List<BleConnectStatusListener>> sStatus = new HashMap<>();
    private static Object sGattShadow;
    private static BluetoothGatt sGatt;
    private static BluetoothGattCharacteristic sTx;

    private SimulatedOximeter() {
    }

    /**
     * Switches the oximeter on as name / mac (upper case, "AA:BB:CC:DD:EE:FF") with a finger in.
     * Once the app subscribes to it, one reading plays: the values for the given seconds, the
     * wave samples (0-127) sent in turn and repeated to fill them, then the end of the reading.
     * Calling it again for the same device plays another reading.
     */
    public static synchronized void set(String name, String mac, int spo2, int pr, float pi, int seconds, int... wave) {
        if (sName != null && !(sName.equals(name) && sMac.equals(mac))) {
            clear();
        }
        boolean on = sName != null;
        sName = name;
        sMac = mac;
        sSpo2 = spo2;
        sPr = pr;
        sPi = pi;
        sSeconds = Math.max(1, seconds);
        sWave = wave.clone();
        sPending = true;
        if (ZS_NAME.equals(name)) {
            if (sZsListener != null) {
                play();
            }
        } else if (!on) {
            watchGatt(mac);
        } else if (gattReady()) {
            play();
        }
    }

    /** Switches the oximeter off: its links drop, scans no longer find it, unsent frames are lost. */
    public static synchronized void clear() {
        Handler main = main();
        main.removeCallbacksAndMessages(TOKEN);
        String mac = sMac;
        if (sLinked) {
            List<BleConnectStatusListener> listeners = new ArrayList<>(listeners(mac));
            main.post(() -> {
                for (BleConnectStatusListener l : listeners) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_DISCONNECTED);
                }
            });
        }
        Object gatt = sGattShadow;
        if (gatt != null) {
            main.post(() -> quietly(gatt, "notifyDisconnection", mac));
        }
        sName = sMac = null;
        sWave = null;
        sPending = sLinked = false;
        sZsListener = null;
        sGattShadow = null;
        sGatt = null;
        sTx = null;
        rhythm = 0;
    }

    public static Handler main() {
        Handler main = sMain;
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            sMain = main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /** What a scan hears while the oximeter is on: flags and its complete local name. */
    public static synchronized SearchResult advertisement() {
        if (sName == null) {
            return null;
        }
        byte[] name = sName.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        return new SearchResult(sName, sMac, record);
    }

    /** BluetoothKit's connect: succeeds while the oximeter is on, else fails when every try timed out. */
    public static synchronized void connect(String mac, long failAfterMs, BleConnectResponse response) {
        if (sName == null || !sMac.equals(mac)) {
            main().postDelayed(() -> response.onResponse(Constants.REQUEST_FAILED, null), failAfterMs);
            return;
        }
        UUID service = ZS_NAME.equals(sName) ? ZS_SERVICE : UART;
        main().postAtTime(() -> {
            List<BleConnectStatusListener> listeners;
            synchronized (SimulatedOximeter.class) {
                sLinked = true;
                listeners = new ArrayList<>(listeners(mac));
            }
            response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(Collections.singletonList(service)));
            for (BleConnectStatusListener l : listeners) {
                l.onConnectStatusChanged(mac, Constants.STATUS_CONNECTED);
            }
        }, TOKEN, SystemClock.uptimeMillis() + LINK_MS);
    }

    /** BluetoothKit's notify: the ZS oximeter takes subscriptions to fff0/fff6 while linked. */
    public static synchronized void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        boolean ok = sLinked && mac.equals(sMac) && ZS_NAME.equals(sName)
                && ZS_SERVICE.equals(service) && ZS_CHARACTER.equals(character);
        main().post(() -> response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED));
        if (ok) {
            sZsListener = response;
            if (sPending) {
                play();
            }
        }
    }

    public static synchronized void listen(String mac, BleConnectStatusListener listener, boolean add) {
        List<BleConnectStatusListener> listeners = listeners(mac);
        listeners.remove(listener);
        if (add) {
            listeners.add(listener);
        }
    }

    private static List<BleConnectStatusListener> listeners(String mac) {
        return sStatus.computeIfAbsent(mac, k -> new ArrayList<>());
    }

    /** Schedules one reading; frames go out at their times if the app still listens then. */
    private static void play() {
        sPending = false;
        boolean zs = ZS_NAME.equals(sName);
        int n = sSeconds, pi = Math.min(255, Math.max(0, Math.round(sPi * 10)));
        long t0 = SystemClock.uptimeMillis() + FINGER_MS;
        for (int k = 0; k < n; k++) {
            long t = t0 + k * 1000L;
            if (zs) {
                at(t, bytes(0xf1, sSpo2, sPr, 0, pi, BATTERY, 0));
            } else {
                at(t, frame(3, 1, 2, Math.round(30f * (n - k) / n), sPr));
                at(t, frame(1, sSpo2, sPr, pi, 1, 2, 30, 3));
            }
        }
        for (int j = 0; sWave.length > 0 && j < n * 1000 / WAVE_MS; j++) {
            int[] samples = new int[WAVE_PER_FRAME];
            for (int i = 0; i < WAVE_PER_FRAME; i++) {
                samples[i] = sWave[(j * WAVE_PER_FRAME + i) % sWave.length];
            }
            at(t0 + (long) j * WAVE_MS, zs ? bytes(0xf0, samples) : frame(2, samples));
        }
        at(t0 + n * 1000L, zs ? bytes(0xf1, 0x7f, 0xff, 0, 0, BATTERY, 0) : frame(3, 1, 4, rhythm, sPr));
    }

    /** A ZS frame: its type byte, then the values as bytes. */
    private static byte[] bytes(int type, int... values) {
        byte[] out = new byte[1 + values.length];
        out[0] = (byte) type;
        for (int i = 0; i < values.length; i++) {
            out[1 + i] = (byte) values[i];
        }
        return out;
    }

    /** A frame as FingerOximeter (stand-in) parses it: AA 55 type len payload sum. */
    private static byte[] frame(int type, int... payload) {
        byte[] out = new byte[5 + payload.length];
        out[0] = (byte) 0xaa;
        out[1] = 0x55;
        out[2] = (byte) type;
        out[3] = (byte) payload.length;
        int sum = type + payload.length;
        for (int i = 0; i < payload.length; i++) {
            out[4 + i] = (byte) payload[i];
            sum += payload[i] & 0xff;
        }
        out[out.length - 1] = (byte) sum;
        return out;
    }

    private static void at(long time, byte[] frame) {
        main().postAtTime(() -> send(frame), TOKEN, time);
    }

    /** Hands a frame to the app's listener; called outside the lock, as the app may call back in. */
    private static void send(byte[] frame) {
        BleNotifyResponse zs;
        BluetoothGattCallback callback = null;
        BluetoothGatt gatt;
        BluetoothGattCharacteristic tx;
        synchronized (SimulatedOximeter.class) {
            zs = ZS_NAME.equals(sName) ? sZsListener : null;
            gatt = sGatt;
            tx = sTx;
            if (zs == null && gattReady()) {
                callback = (BluetoothGattCallback) quietly(sGattShadow, "getGattCallback");
            }
        }
        if (zs != null) {
            zs.onNotify(ZS_SERVICE, ZS_CHARACTER, frame);
        } else if (callback != null) {
            tx.setValue(frame);
            callback.onCharacteristicChanged(gatt, tx, frame);
        }
    }

    // ---- the device's side of GATT under Robolectric ----

    private static Object shadow(Object o) throws ReflectiveOperationException {
        return Class.forName("org.robolectric.shadow.api.Shadow", true, SimulatedOximeter.class.getClassLoader())
                .getMethod("extract", Object.class).invoke(null, o);
    }

    private static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Object quietly(Object target, String name, Object... args) {
        try {
            return call(target, name, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Answers the app's next connectGatt to mac (through Robolectric's connection interceptor). */
    private static void watchGatt(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            Object device = shadow(adapter.getRemoteDevice(mac));
            ClassLoader loader = device.getClass().getClassLoader();
            Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor", true, loader);
            Object interceptor = Proxy.newProxyInstance(loader, new Class<?>[]{type}, (proxy, method, args) -> {
                if ("onNewGattConnection".equals(method.getName())) {
                    onGatt((BluetoothGatt) args[0]);
                }
                return null;
            });
            call(device, "setGattConnectionInterceptor", interceptor);
        } catch (ReflectiveOperationException e) {
            // Not under Robolectric: a real GATT oximeter answers by itself.
        }
    }

    /** A new GATT client: offer the UART service, then accept the connection. */
    private static synchronized void onGatt(BluetoothGatt gatt) throws ReflectiveOperationException {
        if (sName == null) {
            return;
        }
        Object s = shadow(gatt);
        BluetoothGattService service = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UART_TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(new BluetoothGattCharacteristic(UART_RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        call(s, "addDiscoverableService", service);
        call(s, "allowCharacteristicNotification", tx);
        sGatt = gatt;
        sGattShadow = s;
        sTx = tx;
        String mac = sMac;
        main().postAtTime(() -> {
            synchronized (SimulatedOximeter.class) {
                if (s != sGattShadow) {
                    return;
                }
            }
            // The app discovers the service and enables notifications inside this call.
            quietly(s, "notifyConnection", mac);
            synchronized (SimulatedOximeter.class) {
                if (sPending && gattReady()) {
                    play();
                }
            }
        }, TOKEN, SystemClock.uptimeMillis() + LINK_MS);
    }

    /** Linked over GATT with notifications on. */
    private static boolean gattReady() {
        return sGattShadow != null
                && Arrays.equals(sTx.getDescriptor(CCC).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                && Boolean.TRUE.equals(quietly(sGattShadow, "isConnected"));
    }
}
