/*
 * Loads the native library jniOfyzSea2 when the class is first used and declares two native
 * methods that each take a string and four int keys. main passes one sample string and one key set
 * through them and prints each result.
 */
package com.zaldara.encoder.sea;

public class Sea {
    static {
        System.loadLibrary("jniOfyzSea2");
    }

    /**
     * encode is run three times in main with identical arguments, so the printed outputs of those
     * calls can be set side by side.
     */
    public static native String encode(String user, int key1, int key2, int key3, int key4);

    public static native String decode(String pass,  int key1, int key2, int key3, int key4);

    public static void main(String[] arg) {
        String buf =encode("ABCD", 10,20,30,40);
        System.out.println(buf);
        buf = decode(buf,10,20,30,40);
        System.out.println(buf);
        buf = encode("ABCD", 10,20,30,40);
        System.out.println(buf);
        buf = encode("ABCD", 10,20,30,40);
        System.out.println(buf);
    }
}
