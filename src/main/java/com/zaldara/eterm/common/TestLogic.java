package com.zaldara.eterm.common;

/**
     * 逻辑测试类
     */
    public class TestLogic {        
    }
