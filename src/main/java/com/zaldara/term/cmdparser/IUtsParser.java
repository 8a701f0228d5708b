package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;

public interface IUtsParser {
    /**
     * 解析指令信息
     *
     * @param uts 交互体
     * @throws ParseException 解析错误
     */
    void parse(Uts uts) throws ParseException;

    /**
     * @return 获得 java对象类型的返回值。比如freeTxt result
     */
    Object getResult();
}
