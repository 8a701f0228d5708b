/*
 * Holds the three id bytes of one session on an Eterm channel and a back reference to the
 * EtermSocketChannel that carries it. The constructor does not set the channel, so getChannel
 * returns null until setChannel runs. TestSocket.analyseSessions calls setChannel after it builds
 * the shared channel object.
 */
package com.zaldara.eterm.common;

/*** @file Session.java@ 描述:这里是Eterm通道上的会话定义
     */
    public class Session {
        private byte rid;
        private byte sid;
        private byte did;
        private EtermSocketChannel channel;
        
        public Session(byte _rid, byte _sid, byte _did) {
            rid = _rid;
            sid = _sid;
            did = _did;
        }
        public byte getDid() {
            return did;
        }
        public byte getRid() {
            return rid;
        }
        public byte getSid() {
            return sid;
        }
        
        /*** 获取会话的通道
         * @return 会话的通道
         */
        public EtermSocketChannel getChannel() {
            return channel;
        }
        
        /*** 设置会话的通道
         * @param _channel 会话的通道
         */
        public void setChannel(EtermSocketChannel _channel) {
            channel = _channel;
        }
    }
