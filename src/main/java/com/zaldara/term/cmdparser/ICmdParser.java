package com.zaldara.term.cmdparser;

/**
 * 本接口是dcs指令分析者的规范。
 */
public interface ICmdParser extends IUtsParser {

    /**
     * 直接将解析后的结果字存入内部。调用getResult获得结果。
     *
     * @param resultFromServer 服务器返回的数据
     * @throws ParseException 解析错误
     */
    void parseByString(String resultFromServer) throws ParseException;

}
