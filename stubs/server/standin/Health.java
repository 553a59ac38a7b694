/* Part of the stand-in backend (see Backend): measurements, records, plans and reports. */
package standin;

final class Health {
    static void register(Backend b) {
    }
}
