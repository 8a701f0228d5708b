package com.zaldara.term;

/**
 * ETERM USAS 转码。 <BR>
 * 因USAS使用的是共享库，因此运行时需要通过 -Djava.library.path 指定库所在的目录。
 */
public class USAS {
    /**
     * Load USAS native function
     */
    static {
        // Runs once when the class is first used; every decode and encode call fails if the native
        // library cannot be found on java.library.path.
        System.loadLibrary("com_zaldara_term_usas");
    }

    /**
     * 解码函数。
     *
     * @param s
     *            String
     * @return String
     */
    public native static String decode(String s);

    /**
     * 编码函数。
     *
     * @param s
     *            String
     * @return String
     */
    public native static String encode(String s);

    public static void main(String[] args) {
        System.out.println(decode("w|w}w~"));
        System.out.println(encode("鼽鼾齄"));

    }

}
