/*
 * Builds the 162-byte login packet for a server connection and returns it as a String. Both packet
 * kinds start with 0x01 0xA2 and leave every unused byte zero. getLoginCommand picks the kind: IP
 * authentication returns one packet fixed at class load, and any other type builds a new packet
 * from the user name and password. TestSocket writes the result with String.getBytes.
 */
package com.zaldara.eterm.common;

/*** @file CommonLoginCommand.java@ 描述:获取并返回登录命令
     */
    public class CommonLoginCommand {
        /**
         * Built once in the static block and shared by every IP-authentication call.
         */
        private static final String ipLoginPackage;  //IP认证登录包
        
        static {
            // Layout: bytes 0-1 are the 0x01 0xA2 header, bytes 2-31 fixed characters with a zero
            // byte at 10 and at 25, and bytes 32-161 zero.
            byte[] packBytes = new byte[162];
            packBytes[0] = 0x01;
            packBytes[1] = (byte)0xA2;
            packBytes[2] = 0x21;      //0x21 = !
            packBytes[3] = 0x21;
            packBytes[4] = 0x21;
            packBytes[5] = 0x21;
            packBytes[6] = 0x21;
            packBytes[7] = 0x21;
            packBytes[8] = 0x21;
            packBytes[9] = 0x21;
            packBytes[10] = 0x00;
            packBytes[11] = 0x54;     //0x54 = T
            packBytes[12] = 0x61;     //0x61 = a
            packBytes[13] = 0x76;     //0x76 = v
            packBytes[14] = 0x65;     //0x65 = e
            packBytes[15] = 0x6C;     //0x6C = l
            packBytes[16] = 0x53;     //0x53 = S
            packBytes[17] = 0x21;
            packBytes[18] = 0x21;
            packBytes[19] = 0x21;
            packBytes[20] = 0x21;
            packBytes[21] = 0x21;
            packBytes[22] = 0x21;
            packBytes[23] = 0x21;
            packBytes[24] = 0x21;
    
            packBytes[25] = 0x00;
            packBytes[26] = 0x54;     //0x54 = T
            packBytes[27] = 0x61;     //0x61 = a
            packBytes[28] = 0x76;     //0x76 = v
            packBytes[29] = 0x65;     //0x65 = e
            packBytes[30] = 0x6C;     //0x6C = l
            packBytes[31] = 0x53;     //0x53 = S

            for (int i = 32; i < 162; i++)
                packBytes[i] = 0x00;
            // The bytes are decoded with the platform default charset. Turning the String back
            // into bytes gives the same 162 bytes only when that charset maps each byte to itself,
            // as ISO-8859-1 does.
            ipLoginPackage = new String(packBytes);
        }
        
        private static String getLoginCommandByIP() {
            return ipLoginPackage;
        }
        
        private static String getLoginCommandByUser(String user, String password) {
            int i = 0;
            int j = 0;
            // Both strings are encoded with the default charset. A null user or password throws
            // NullPointerException here, while the IP branch never reads them.
            byte[] userByte = user.getBytes();
            byte[] passwordByte = password.getBytes();
            byte[] packBytes = new byte[162];
            packBytes[0] = 0x01;
            packBytes[1] = (byte)0xA2;
            
            i = 2;
            j = 0;
            
            // The user name fills indexes 2 to 17, so at most 16 bytes are kept. "abc" fills 2 to
            // 4, and 5 to 17 stay zero because new arrays are zero-filled.
            for (; i < 18 && j < userByte.length; i++, j++)
                packBytes[i] = userByte[j];
            
            i = 18;
            j = 0;
            
            // The password fills indexes 18 to 33 under the same 16-byte limit, and indexes 34 to
            // 161 stay zero.
            for (; i < 34 && j < passwordByte.length; i++, j++)
                packBytes[i] = passwordByte[j]; 
            return new String(packBytes);
        }
        
        public static String getLoginCommand(short shType, String user, String password) {
            // Only type 2 takes the fixed packet. Types 1 and 3, and any unknown value, build the
            // user/password packet.
            if (shType == CommonLoginType.IP_AUTHENTICATION)
                return getLoginCommandByIP();
            else
                return getLoginCommandByUser(user,password);    
        }
}
