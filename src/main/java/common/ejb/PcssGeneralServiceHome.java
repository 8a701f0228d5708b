package common.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 一般服务构造方法的声明
 * <p/>
 * Title: PCSS项目
 * Description: 定义各种通用服务构造方法的声明
 */

public interface PcssGeneralServiceHome extends EJBHome
{
    /**
     * 构造实例函数
     * @return PcssGeneralService :返回服务对象
     * @throws CreateException :创建异常
     * @throws RemoteException :远程调用异常
     */
    public PcssGeneralService create()
            throws CreateException, RemoteException;

}
