/*
 * Shared strings: two broadcast action names, one of which ScanActivity uses for battery
 * broadcasts, and BLUE_NAME.
 */
package cn.dralatia.filoink.demo;

public class Constant {

    public static final String ACTION_RECIEVE_DBUFF = "ACTION_RECIEVE_DBUFF";

    public static final String ACTION_RECIEVE_POW = "ACTION_RECIEVE_POW";

    public static final String BLUE_NAME = "BBB-";

}
