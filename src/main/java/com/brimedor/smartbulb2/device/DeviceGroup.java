/*
 * Aggregates many bulb devices behind the single BulbDevice contract. A map from Bulb to device
 * holds every member. A fixed-size slot array lists the type 0 devices that hold a connection
 * slot, packed from index 0 in the order they were added. Each group command merges the per-device
 * Observables onto a seed Observable. The ...For variants limit this to listed bulbs and fall back
 * to the whole group when the list is null or empty. addDevice, replaceDevice and detachDevice
 * keep map and slots in step, and adding a type 0 device when every slot is full evicts slots[0],
 * the oldest.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.Stream;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.util.Compat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DeviceGroup implements BulbDevice{
    public static final String TAG = DeviceGroup.class.getName();


    /**
     * Package-private so that DisconnectKeyAction and CloseKeyAction can look devices up by Bulb.
     * As a HashMap, it matches keys by Bulb's equals and hashCode.
     */
    Map<Bulb, BulbDevice> devices = new HashMap<Bulb, BulbDevice>();
    /**
     * Holds type 0 devices packed from index 0 with no gaps; slotCount, getSlots and findSlot all
     * stop at the first null. Its length is fixed at construction, and replaceDevice compares
     * slotCount against the same Compat value to detect a full array.
     */
    private BulbDevice[] slots = new BulbDevice[Compat.ApiLevel.getSdkLevel()];




    @Override
    public void setListening(final boolean enabled , ConnectionListener listener) {
        Stream.of(devices.values()).forEach(SetListeningAction.create(enabled, listener));
    }

    @Override
    public void disconnect() {
        Stream.of(devices.values()).forEach(DisconnectAction.instance());
    }

    @Override
    public void close() {
        Stream.of(devices.values()).forEach(CloseAction.instance());
    }

    @Override
    public boolean isConnected() {
        // Returns true as soon as one member reports connected; an empty group is not connected.
        for (BulbDevice device : devices.values()) {
            if (device.isConnected()) {

                return true;
            }
        }
        return false;
    }

    @Override
    public Observable<byte[]> queryStatus(int bit_flag) {
        // Each member's Observable is merged onto the seed in turn, so subscribers receive replies
        // interleaved as devices answer; with no members only the seed remains.
        Observable<byte[]> out =
                Observable.create(GroupStatusAction.getInstance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryStatus(bit_flag));
        }

        return out;
    }

    @Override
    public Observable<byte[]> queryDetails() {
        Observable<byte[]> out =
                Observable.create(GroupDetailsAction.getInstance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryDetails());
        }

        return out;
    }

    @Override
    public Observable<byte[]> queryHistory() {
        Observable<byte[]> out =
                Observable.create(GroupHistoryAction.getInstance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryHistory());
        }

        return out;
    }

    @Override
    public Observable<byte[]> sendCommand(LightEffect effect, byte data) {
        Observable<byte[]> out = Observable.create(GroupEffectAction.getInstance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.sendCommand(effect, data));
        }

        return out;
    }

    @Override
    public Observable<byte[]> sendColor(Mood mood) {
        Observable<byte[]> out = Observable.create(GroupMoodAction.getInstance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.sendColor(mood));
        }

        return out;
    }

    @Override
    public Observable<byte[]> queryRegister(byte register) {
        // The seed here emits nothing, so only member replies reach subscribers, and an empty
        // group yields an Observable with no items.
        Observable<byte[]> out =
                Observable.create(ByteQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryRegister(register));
        }

        return out;
    }

    @Override
    public Observable<byte[]> sendPreset(Mode mode) {
        Observable<byte[]> out =
                Observable.create(PresetQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.sendPreset(mode));
        }

        return out;
    }

    @Override
    public Observable<byte[]> setTimers(List<TimerSchedule> schedules) {
        Observable<byte[]> out =
                Observable.create(TimerQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.setTimers(schedules));
        }

        return out;
    }

    @Override
    public Observable<byte[]> setClock(Calendar cal) {
        Observable<byte[]> out =
                Observable.create(ClockQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.setClock(cal));
        }

        return out;
    }

    @Override
    public Observable<byte[]> queryClock() {
        Observable<byte[]> out =
                Observable.create(PowerQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryClock());
        }

        return out;
    }

    @Override
    public Observable<byte[]> queryPower() {
        Observable<byte[]> out =
                Observable.create(DetailsQueryAction.instance());

        for (BulbDevice device : devices.values()) {
            out = out.mergeWith(device.queryPower());
        }

        return out;
    }


    /**
     * Each listed bulb that has a device is disconnected and then detached, which removes its map
     * entry and frees any slot.
     */
    public void disconnectAll(final List<Bulb> bulbs) {
        Stream.of(bulbs).forEach(DisconnectKeyAction.create(this));
    }



    /**
     * Closes the listed bulbs' devices but keeps them in the map and in their slots.
     */
    public void closeAll(final List<Bulb> bulbs) {
        Stream.of(bulbs).forEach(CloseKeyAction.create(this));
    }


    public Observable<byte[]> queryStatusFor(int bit_flag, List<Bulb> bulbs) {
        // A null or empty list means the whole group, so an empty selection addresses every bulb,
        // not none. Listed bulbs without a device are skipped, and a bulb listed twice is queried
        // twice.
        if (bulbs == null || bulbs.size() == 0) {
            return queryStatus(bit_flag);
        }

        Observable<byte[]> out = Observable.create(StatusQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).queryStatus(bit_flag));
            }
        }

        return out;
    }


    public Observable<byte[]> queryDetailsFor(List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return queryDetails();
        }

        Observable<byte[]> out =
                Observable.create(GroupQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).queryDetails());
            }
        }

        return out;
    }

    public Observable<byte[]> queryHistoryFor(List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return queryHistory();
        }

        Observable<byte[]> out =
                Observable.create(HistoryQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).queryHistory());
            }
        }

        return out;
    }

    public Observable<byte[]> sendCommandTo(LightEffect effect, byte data, List<Bulb> bulbs) {
        // When no bulb is listed, this falls back to sendCommand, which sends the effect to every
        // member.
        if (bulbs == null || bulbs.size() == 0) {
            return sendCommand(effect, data);
        }

        Observable<byte[]> out = Observable.create(CommandQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).sendCommand(effect, data));
            }
        }

        return out;
    }


    public Observable<byte[]> sendColorTo(Mood mood, List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return sendColor(mood);
        }

        Observable<byte[]> out = Observable.create(ColorQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).sendColor(mood));
            }
        }

        return out;
    }


    public Observable<byte[]> queryRegisterFor(byte register, List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return queryRegister(register);
        }

        Observable<byte[]> out =
                Observable.create(RegisterQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).queryRegister(register));
            }
        }

        return out;
    }


    public Observable<byte[]> sendPresetTo(Mode mode, List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return sendPreset(mode);
        }

        Observable<byte[]> out =
                Observable.create(SceneQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).sendPreset(mode));
            }
        }

        return out;
    }

    public Observable<byte[]> setTimersFor(List<TimerSchedule> schedules, List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return setTimers(schedules);
        }

        Observable<byte[]> out =
                Observable.create(TimersQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).setTimers(schedules));
            }
        }

        return out;
    }

    public Observable<byte[]> queryPowerGroupFor(List<Bulb> bulbs) {
        if (bulbs == null || bulbs.size() == 0) {
            return queryPower();
        }

        Observable<byte[]> out =
                Observable.create(PowerGroupQueryAction.instance());

        for (Bulb bulb : bulbs) {
            if (devices.get(bulb) != null) {
                out = out.mergeWith(devices.get(bulb).queryPower());
            }
        }

        return out;
    }


    public void replaceDevice(Bulb bulb, BulbDevice device, List<Bulb> devicesToStayOpen) {
        // Before a type 0 bulb is added to a full slot array, this frees one slot by detaching the
        // first unprotected type 0 bulb in map iteration order, so addDevice then needs no
        // eviction. If every type 0 bulb is in devicesToStayOpen, nothing is freed and insertSlot
        // still evicts slots[0]. devicesToStayOpen must be non-null whenever this branch runs.
        if (bulb.type == 0 && slotCount() == Compat.ApiLevel.getSdkLevel()) {
            removeOneExcept(devicesToStayOpen);
        }
        addDevice(bulb, device);
    }


    public void addDevice(Bulb bulb, BulbDevice device) {

        // type 0 devices take a connection slot
        if (bulb.type == 0) {
            // If a type 0 bulb is already mapped to a different device, the old device is
            // disconnected and loses its slot before the new one is inserted. Other types never
            // touch the slot array.
            if (devices.get(bulb) != null && !devices.get(bulb).equals(device)) {
                detachDevice(bulb);
            }
            // Re-adding the same device leaves its slot unchanged; a new device may evict slots[0]
            // when all slots are full.
            insertSlot(device);
        }

        devices.put(bulb, device);

    }


    public void clearAll() {
        // This must run before devices.clear(), because disconnect reaches members only through
        // the map.
        disconnect();
        devices.clear();
        slots = new BulbDevice[slots.length];
    }


    public void detachDevice(Bulb bulb) {
        BulbDevice dev = devices.get(bulb);
        // A connected device is disconnected and, for type 0, its slot is freed; an unknown bulb
        // makes the final remove a no-op.
        if (dev != null) {
            if (dev.isConnected()) {
                dev.disconnect();
            }

            if (bulb.type == 0) {
                removeSlot(devices.get(bulb));
            }
        }

        devices.remove(bulb);
    }

    public void detachDevice(BulbDevice device) {
        // The device is disconnected even if it is not a member of the group.
        if (device.isConnected()) {
            device.disconnect();
        }
        // Only the first bulb found with an equal device is removed; the same device under other
        // bulbs stays. The removal waits until after the loop, so the entry set is not changed
        // during iteration.
        if (devices.containsValue(device)) {
            BulbDevice bulbDevice = null;
            Bulb bulb = null;

            for (Map.Entry<Bulb, BulbDevice> entry : devices.entrySet()) {
                if (entry.getValue().equals(device)) {
                    bulbDevice = entry.getValue();
                    bulb = entry.getKey();
                    break;
                }
            }

            if (bulbDevice != null && bulb != null) {
                if (bulb.type == 0) {
                    removeSlot(devices.get(bulb));
                }

                devices.remove(bulb);
            }
        }
    }

    public BulbDevice getDevice(Bulb bulb) {
        return devices.get(bulb);
    }

    public void disconnectAndClear() {

        // Unlike clearAll, this disconnects only BleBulbDevice members; other members are dropped
        // from the map without a disconnect call.
        for (BulbDevice device : devices.values()) {
            if (device instanceof BleBulbDevice) {
                device.disconnect();
            }
        }

        devices.clear();
        slots = new BulbDevice[slots.length];
    }


    public int slotCount() {
        int out = 0;

        // Counting up to the first null gives the full count only because insertSlot and
        // removeSlot keep the array packed.
        for (int i=0; i<slots.length; i++) {
            if (slots[i] != null) {
                out++;
            } else {
                break;
            }
        }

        return out;
    }


    public void disconnectType(int type) {
        // Matching bulbs are collected first, because DisconnectKeyAction detaches each one and so
        // removes map entries; doing that while iterating entrySet would throw
        // ConcurrentModificationException.
        List<Bulb> bulbList = new ArrayList<Bulb>();
        for (Map.Entry<Bulb, BulbDevice> entry : devices.entrySet()) {
            Bulb bulb = entry.getKey();
            if (bulb.type == type) {
                bulbList.add(bulb);
            }
        }


        disconnectAll(bulbList);
    }

    public List<BulbDevice> getSlots() {
        // Builds a new list of slotted devices, oldest first; changing the list does not affect
        // the group.
        List<BulbDevice> out = new ArrayList<BulbDevice>();

        for (int i=0; i<slots.length; i++) {
            if (slots[i] != null) {
                out.add(slots[i]);
            } else {
                break;
            }
        }

        return out;
    }

    /**
     * Removes a single type 0 device, but leaves any that are in the given list.
     * @param devicesToStayOpen list of devices not to remove
     */
    private synchronized void removeOneExcept( List<Bulb> devicesToStayOpen) {

        for (Map.Entry<Bulb, BulbDevice> entry : devices.entrySet()) {
            if (entry.getKey().type == 0 && !devicesToStayOpen.contains(entry.getKey())) {
                detachDevice(entry.getKey());
                // The break must follow detachDevice at once: it removed an entry from the map
                // being iterated, and advancing the HashMap iterator would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    private void insertSlot(BulbDevice device) {
        int index = findSlot(device);
        // A non-negative index means the device already holds a slot, so nothing changes and no
        // duplicate is made.
        if (index < 0) {
            index = ~index;
            // Only a full array reaches this case. For example, with [A,B,C] and a new D, findSlot
            // returns ~2, and A is detached, leaving [B,C,null].
            if (index == slots.length - 1 && slots[index] != null) {
                detachDevice(slots[0]);
                // If A was not a type 0 member, its detach freed no slot, so the shift left done
                // here makes room: [B,C,C] before D lands in the last cell.
                if (slots[index] != null) {
                    System.arraycopy(slots, 1, slots, 0, slots.length - 1);
                }
            }

            slots[index] = device;
        }
    }

    private void removeSlot(BulbDevice device) {
        int index = findSlot(device);
        if (index >= 0) {
            // Shifts later entries one place left and nulls the last cell to keep the array
            // packed; removing B from [A,B,C] gives [A,C,null]. A device with no slot gives a
            // negative index and changes nothing.
            System.arraycopy(slots, index + 1, slots, index, slots.length - 1 - index);
            slots[slots.length - 1] = null;
        }
    }


    /**
     * Returns the device's slot index, or the complement of the first free slot
     * (of the last slot when all are taken).
     */
    private int findSlot(BulbDevice device) {
        // The complement keeps free slot 0 distinct from a match at 0, since ~0 is -1. With
        // [A,B,null], B gives 1 and a new device gives ~2, that is -3. With [A,B,C], a new device
        // also gives ~2.
        int lastEmpty = -1;
        for (int i=0; i<slots.length; i++) {
            if (slots[i] == null) {
                lastEmpty = ~i;
                break;
            } else if (lastEmpty < 0 && slots[i].equals(device)) {
                lastEmpty = i;
                break;
            }
            lastEmpty = ~i;
        }

        return lastEmpty;
    }

    /*
     * The callers reach the members above under these names too.
     */
    public void putDevice(Bulb bulb, BulbDevice device) {
        addDevice(bulb, device);
    }

    public void registerDevice(Bulb bulb, BulbDevice device) {
        addDevice(bulb, device);
    }

    /**
     * The three-argument form goes through replaceDevice and so may first free a slot; the
     * two-argument forms call addDevice directly.
     */
    public void registerDevice(Bulb bulb, BulbDevice device, List<Bulb> devicesToStayOpen) {
        replaceDevice(bulb, device, devicesToStayOpen);
    }

    public BulbDevice findDevice(Bulb bulb) {
        return getDevice(bulb);
    }

    public void removeDevice(Bulb bulb) {
        detachDevice(bulb);
    }

    public void removeBulb(Bulb bulb) {
        detachDevice(bulb);
    }

    public void removeDevice(BulbDevice device) {
        detachDevice(device);
    }

    public void releaseDevice(BulbDevice device) {
        detachDevice(device);
    }

    /**
     * Counts only slotted type 0 devices, not every member of the map.
     */
    public int getConnectedCount() {
        return slotCount();
    }

    public int deviceCount() {
        return slotCount();
    }

    /**
     * Lists only slotted devices, in slot order; members of other types are left out.
     */
    public List<BulbDevice> getDevices() {
        return getSlots();
    }

    /**
     * This overload disconnects every member but keeps it registered, whereas disconnectAll(List)
     * also detaches.
     */
    public void disconnectAll() {
        disconnect();
    }

    public void clearDevices() {
        clearAll();
    }

    /**
     * Disconnects and detaches every bulb whose type equals the argument.
     */
    public void setMode(int type) {
        disconnectType(type);
    }

    public Observable<byte[]> turnOn(List<Bulb> bulbs) {
        return queryDetailsFor(bulbs);
    }

    public Observable<byte[]> turnOff(List<Bulb> bulbs) {
        return queryHistoryFor(bulbs);
    }

    public Observable<byte[]> buildColorCommand(int color) {
        return queryStatus(color);
    }
}
