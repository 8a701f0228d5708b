/*
 * Declares release, which PoolObject.closeTarget calls before handing the object back to
 * GeneralPool.
 */
package com.zaldara.eterm.common;

/**
     * 可释放资源的对象
     */
    public interface IRelease {
        public abstract void release() throws Exception;
    }
