/*
 * Holds one package-private id string and has no behaviour.
 */
package com.telbelix;

class Temp {
    String id;
}
