/*
 * Turns terminal sessions into executable Uts objects. Each non-null session is matched by
 * SessionKey against the shared info table from PublicUtsPool, skipping denied entries, and the
 * matching UtsInfo supplies the system type, open-session and sign-in strings and group passed to
 * UtsFactory.
 */
package com.zaldara.term.pool.api.util;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.impl.PublicUtsPool;

import java.util.ArrayList;
import java.util.List;

public class UtsPoolUtil
{
    /**
     * Linear scan that returns the first non-null, non-denied entry whose SessionKey equals the
     * session's, or null when none matches.
     */
    private static UtsInfo findUtsInfo(BaseSession _session)
    {
        UtsInfo[] infos = PublicUtsPool.getUtsInfos();
        for(int i = 0; i < infos.length; i++)
        {
            if(null != infos[i]
                && !infos[i].isDeny()&& infos[i].getSessionKey().equals(_session.getSessionKey()))
            {
                return infos[i];
            }
        }
        return null;
    }
    
    /**
     * 将输入的会话数组转换成Uts数组，主要用于将终端客户端数组按照命令的方式执行
     * 
     * @param sessions 终端会话客户端
     * @return 传入参数所对应的命令集合，该命令可以直接被执行
     */
    public static List buildUtsArray(BaseSession[] sessions)
    {
    	// A null array gives null, while an empty array gives an empty list; sessions with no
    	// matching info are dropped.
    	if(null == sessions) return null;
        List utsList = new ArrayList();
        for(int i = 0; i < sessions.length; i++)
        {
        	if(null != sessions[i]){
        		UtsInfo utsInfo = findUtsInfo(sessions[i]);
                if(null != utsInfo)
                {
                    Uts uts = UtsFactory.newInstanceByTerminalSystemType(utsInfo,
                            utsInfo.getTerminalSystemType(), sessions[i],
                            utsInfo.getOpenSessionString(), utsInfo.getSignInString(),
                            utsInfo.getUtsGroup());
                    utsList.add(uts);
                }
        	}
        }
        return utsList;
    }
    
    public static List buildUtsArray(List sessions) {
    	// Copies the list into a BaseSession array; an element that is not a BaseSession makes
    	// toArray throw ArrayStoreException.
    	return buildUtsArray((BaseSession[])sessions.toArray(new BaseSession[0]));
    }
}
