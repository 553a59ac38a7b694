/*
 * Stand-in device for the tests: a simulated old blood-pressure monitor ("BG" + number), on the
 * same ffe0/ffe1 port as the old ECG recorder (EcgDevice). On the app's "+MAS:0^0^A4" it measures:
 * "+SLA:2^..." while the cuff inflates, then "+SLA:3^SYS^DIA^PULSE^0^X" (the last field is a
 * filler the app drops).
 */
package standin;

public final class BpDevice extends EcgDevice {
    public BpDevice(String name, String mac) {
        super(name, mac);
    }

    /** Whether the app asked for a measurement. */
    public boolean asked() {
        byte[] w = written();
        return w != null && new String(w).startsWith("+MAS:");
    }

    /** Whether the app's last write ends with these bytes (its frames come in 20-byte pieces). */
    public boolean received(byte[] tail) {
        return java.util.Arrays.equals(tail, written());
    }

    public void measure(int shr, int dia, int pulse) {
        send("+SLA:2^0^0^0^X".getBytes());
        send(("+SLA:3^" + shr + "^" + dia + "^" + pulse + "^0^X").getBytes());
    }
}
