package com.zaldara.eterm.common;

/**
     * @file EtermDataMessage.java@  描述:eterm的输入信息
     */
    public class EtermDataMessage {
        public static String buildMessage(byte rid , byte sid, String data) {
            int i = 0;
            // Total length is an 18-byte header plus the data bytes plus one 0x03 trailer; "da"
            // gives 21, sent as high byte 0, low byte 21.
            int wholeDataLength = 19 + data.getBytes().length; 
            int highByte = wholeDataLength / 256;
            int lowByte = wholeDataLength % 256;
            byte[] packBytes = new byte[wholeDataLength];
            packBytes[0] = 0x01;
            packBytes[1] = 0x00;
            packBytes[2] = (byte)highByte;
            packBytes[3] = (byte)lowByte;
            packBytes[4] = 0x00;
            packBytes[5] = 0x00;
            packBytes[6] = 0x00;
            packBytes[7] = 0x01;
            packBytes[8] = rid;
            packBytes[9] = sid;
            packBytes[10] = 0x70;
            packBytes[11] = 0x02;
            packBytes[12] = 0x1b;
            packBytes[13] = 0x0b;
            packBytes[14] = 0x20;
            packBytes[15] = 0x20;
            packBytes[16] = 0x00;
            packBytes[17] = 0x0f;
                  
            byte[] dataBytes = data.getBytes();
            for (i = 0; i < dataBytes.length; i++) {
                packBytes[(i+18)] = dataBytes[i];    
            }
            // After the loop i equals dataBytes.length, so the trailer lands in the last slot.
            packBytes[(i+18)] = 0x03;
            return new String(packBytes);
        }
    }
