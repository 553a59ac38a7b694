/* Part of the stand-in backend (see Backend): goods, cart, addresses, orders, packages. */
package standin;

final class Shop {
    static void register(Backend b) {
    }
}
