/*
 * Keeps the most recently constructed instance in a static field.
 */
package me.elrevex.freeforall.API;

public class FFAAPI {
    public static FFAAPI Instance;
    public FFAAPI(){
        Instance = this;
    }
    public static FFAAPI getInstance() {
        return Instance;
    }}
