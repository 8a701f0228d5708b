package com.zaldara.eterm.common;

/*** 
     * 这里是可超时对象的类
     */
    public interface ITimeoutObject {
        // 自定义对象的超时
        public abstract Object timeoutObject();
    }
