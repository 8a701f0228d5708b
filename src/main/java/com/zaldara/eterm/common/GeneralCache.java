package com.zaldara.eterm.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*** @file GeneralCache.java@ 描述:通用缓存
     */
    public class GeneralCache extends HashMap{
        private static final long serialVersionUID = -1676091810367323413L;
        /**
         * Entries go into the shared static map, not into this HashMap, so every instance sees the
         * same entries.
         */
        private static Map pool = Collections.synchronizedMap(new HashMap());
        
        private GeneralCache() {
        }
        
        /*** 向缓存中放值
         * @param _key 对象名称
         * @param _value 对象
         * @param _distance 对象超时时长(毫秒)，0为永不超时
         */
        public void put(Object _key, Object _value, long _distance) {
            // A timeout is honoured only for values that implement ITimeoutObject; others are
            // stored with 0, meaning no timeout.
            if (_distance > 0)
                try{
                    ITimeoutObject temp = (ITimeoutObject)_value;
                }catch(ClassCastException e) {
                    _distance = 0;
                }

            Package entry = new Package(_value, _distance);
            pool.put(_key, entry);
        }
        
        /*** 从缓存中取值
         * @param _key 对象名称
         * @return 对象
         */
        public Object get(Object _key) {
            // Values stored with the two-argument HashMap.put go into this instance's own table,
            // which is never read here, so they are not found.
            Package entry = (Package)pool.get(_key);
            if (null == entry) {
                    return null;
            }
            long now = System.currentTimeMillis();
            long distance = entry.getDistance();
            Object result = entry.getObject();
            // An expired value is replaced by what timeoutObject() returns.
            if ((distance > 0) && (now - entry.getCreatTime() > distance)) {
                result = ((ITimeoutObject)result).timeoutObject();
            }
            // Every read stores the value again, so its creation time restarts and the timeout
            // runs from the last read.
            this.put(_key, result, distance);
            return result;
        }
        
        /*** 缓存对象封包类 */
        class Package {
            private long distance = 0;  //超时时长
            private Object value;       //值
            private long creatTime = 0; //创建时间
            
            public Package(Object _value, long _distance) {
                value = _value;
                distance = _distance;
                creatTime = System.currentTimeMillis();
            }
            
            /*** 获取对象
             * @return 对象
             */
            public Object getObject() {
                return value;
            }
            
            /*** 获取超时时长
             * @return 对象的超时时长
             */
            public long getDistance() {
                return distance;
            }
            
            /*** 获取对象的创建时间
             * @return 对象的创建时间
             */
            public long getCreatTime() {
                return creatTime;
            }
        }
}
