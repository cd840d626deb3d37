/*
 * Declares an empty public class with no fields or methods.
 */
package me.elrevex.freeforall.API;

public class LeaderBoard {
}
