package com.zaldara.term;

import common.function.Common;

/**
 * <p>
 * Title: 对于终端返回字符串进行解析的工具类
 * </p>
 */
public class TerminalScreenParser {

    /**
     * Frame markers: parse(removeHead) drops everything up to the first STX and the following
     * 0x0F; formatScreen drops one trailing ETX.
     */
    private static final int STX = 0x02;
    private static final int ETX = 0x03;

    /**
     * An escape sequence pair that brackets USAS-coded text; parse hands the two-char units
     * between them to USAS.decode.
     */
    private static final String USAS_START = new String(new char[] { 0x1B, 0x0E });
    private static final String USAS_END = new String(new char[] { 0x1B, 0x0F });

    /**
     * Removed wherever it occurs; it carries no visible text.
     */
    private static final String CLEAR_TO_END = new String(new char[] { 0x1B, 'b' });
    /**
     * Only text after the last occurrence of this sequence is kept, since earlier content was
     * erased from the display.
     */
    private static final String ERASE_DISPLAY = new String(new char[] { 0x1B, 'M' });
    public static final char SOE = 0x1E;

    private static final byte[] TRANSMIT_BYTE_ARRAY = new byte[] { 0x1B, 0x11 };

    //--------------------------------------------------------------------------------------------------
    // API

    public static boolean needAutoTransmit(byte[] data) {
        if (data.length > 2) {
            return data[data.length - 3] == TRANSMIT_BYTE_ARRAY[0] && data[data.length - 2] == TRANSMIT_BYTE_ARRAY[1];
        } else {
            return false;
        }
    }

    /**
     * Format Src Screen data
     * <p>
     * 1 substitute \r with \r\n 2 when the char number of a line is bigger than 80, insert a \r\n before the char
     * </p>
     * <p>
     * 3 a trailing ETX is dropped; when a SOE code is the second last char, the data ends there with a SOE,
     * preceded by \r\n unless the third last char is a \r
     * </p>
     *
     * @param screenData String
     * @return screenData String
     */
    public static String formatScreen(String screenData) {
        StringBuffer resultBuffer = new StringBuffer();
        int iCharCounter = 0;
        int i = 0;
        boolean foundNewLineElementInLast3Element = false;
        int reversePosition3 = screenData.length() - 3;
        int reversePosition2 = screenData.length() - 2;
        int lastDataPos = 0;
        // Only a single trailing ETX is excluded; an ETX elsewhere is copied through.
        if (screenData.charAt(screenData.length() - 1) == ETX) {
            lastDataPos = screenData.length() - 1;
        } else {
            lastDataPos = screenData.length();
        }
        while (i < lastDataPos) {
            //查看最后三位的数据
            if (i == reversePosition3) {
                if ('\r' == screenData.charAt(i)) {
                    foundNewLineElementInLast3Element = true;
                } else {
                    foundNewLineElementInLast3Element = false;
                }
            }
            //倒数第二位为SOE时结束
            if (i == reversePosition2 && SOE == screenData.charAt(i)) {
                if (!foundNewLineElementInLast3Element) {
                    resultBuffer.append('\r');
                    resultBuffer.append('\n');
                }
                resultBuffer.append(SOE);
                break;
            }
            if ('\r' == screenData.charAt(i)) {
                resultBuffer.append('\r').append('\n');
                iCharCounter = 0;
            } else {
                if (screenData.charAt(i) > 255) {
                    iCharCounter += 2;
                } else {
                    iCharCounter += 1;
                }
                // Example: 79 single-width chars then a wide char gives 81, so a break is inserted
                // before the wide char and the counter becomes 2, the columns it occupies on the
                // new line.
                if (iCharCounter > 0x50) {
                    resultBuffer.append('\r').append('\n').
                            append(screenData.charAt(i));
                    iCharCounter = screenData.charAt(i) > 255 ? 2 : 1;
                } else {
                    resultBuffer.append(screenData.charAt(i));
                }
            }
            i++;
        }
        return resultBuffer.toString();
    }

    /**
     * 从socket收到的终端返回字符串screenData中，解析出终端屏幕的内容。
     * <p>
     * 对于USAS代码，提供转义。
     * </p>
     *
     * @param screenData
     *            String
     * @param removeHead
     *            boolean
     * @return String
     */
    public static String parse(String screenData, boolean removeHead) {
        int iPosition = -1;
        if (removeHead) {
            iPosition = screenData.indexOf(STX);
            if (-1 == iPosition) {
                return Common.nullString();
            }
            // Searches from the STX position, so a 0x0F before the STX is ignored.
            iPosition = screenData.indexOf(0x0F, iPosition);
            if (-1 == iPosition) {
                return Common.nullString();
            }
            screenData = screenData.substring(iPosition + 1);
        }
        screenData = screenData.replaceAll(CLEAR_TO_END, "");

        iPosition = screenData.lastIndexOf(ERASE_DISPLAY);
        if (-1 != iPosition) {
            // Skips the two-char escape sequence itself.
            screenData = screenData.substring(iPosition + 2);
        }

        int usasStartPosition = -1;
        int usasEndPosition = -1;
        usasStartPosition = screenData.indexOf(USAS_START);
        if (-1 != usasStartPosition) {
            StringBuffer resultBuffer = new StringBuffer();
            while (-1 != usasStartPosition) {
                resultBuffer.append(screenData.substring(0, usasStartPosition));
                screenData = screenData.substring(usasStartPosition + 2);

                usasEndPosition = screenData.indexOf(USAS_END);
                if (-1 == usasEndPosition) {
                    return new String();
                }

                // Decodes in two-char pairs; with an odd number of chars before the end marker,
                // the last single char is dropped.
                for (int i = 0; i < usasEndPosition - 1; i = i + 2) {
                    resultBuffer.append(USAS.decode(screenData.substring(i, i + 2)));
                }
                // Skips the two-char end marker.
                screenData = screenData.substring(usasEndPosition + 2);

                usasStartPosition = screenData.indexOf(USAS_START);
            }
            resultBuffer.append(screenData);
            screenData = resultBuffer.toString();
        }
        return screenData;
    }

}
