/*
 * Declares a package-private holder with a single string field, id.
 */
package com.telbelix.service;

class Temp {
    String id;
}
