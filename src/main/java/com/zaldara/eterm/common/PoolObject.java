/*
 * Wraps an object handed out by GeneralPool.get together with its pool name and the Date key it is
 * recorded under.
 */
package com.zaldara.eterm.common;

import java.util.Date;

/*** 
     * @file PoolObject.java@
     * 描述:从缓冲池中取出的对象。
     */
   public class PoolObject {
      private Object target;
      private String poolName;
      private Date myKey;

      public PoolObject(String _poolName, Object _target, Date _date)
      {
          poolName = _poolName;
          target = _target;
          myKey = _date;
      }

      public Object getTarget()
      {
          return target;
      }

      /**
       * The target must implement IRelease or a ClassCastException is thrown. It is released
       * first, then returned to the idle list, and its used record is removed with the stored key.
       */
      public void closeTarget() throws Exception
      {
          IRelease releasable = (IRelease)target;
          releasable.release();
          GeneralPool.put(poolName, releasable, myKey);
      }
  }
