package common.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * 一般服务的操作的声明，所有的外部数据获取操作都应该采用这里的操作函数
 * <p/>
 * Title: PCSS项目
 * Description: 定义通用外部数据获取的方法
 */

public interface PcssGeneralService extends EJBObject
{
    /**
     * 调用内部服务或对象，并获取返回值
     * @param _serviceName : 服务名称
     * @param _methodName ：方法名
     * @param className     ：调用的类
     * @param _params : 方法参数
     * @return Object : 返回值
     * @throws Exception ：异常信息
     */
    public Object getGeneralResult(String _serviceName, String _methodName,
                                   String className, Object[] _params)
            throws Exception, RemoteException;
    
    /**
     * 调用内部服务或对象，并获取返回值
     * @param _serviceName : 服务名称
     * @param _methodName ：方法名
     * @param className     ：调用的类
     * @param _params : 方法参数
     * @param _classes : 参数类别，注意：该参数一定要与参数相对应，即有几个参数就要有几个参数类别
     * @return Object : 返回值
     * @throws Exception ：异常信息
     */
    public Object getGeneralResultEx(String _serviceName, String _methodName,
                                   String className, Object[] _params, Class[] _classes)
            throws Exception, RemoteException;

}
