package common.function;

import java.lang.reflect.Method;

/**
 * 用于调用一般类的方法
 * <p/>
 * Title: PCSS项目
 * Description: 用于调用一般类的方法
 */

public class GeneralClassRunner
{
    /**
     * 调用内部服务或对象，并获取返回值
     * @param _target 已经实例化的目标对象
     * @param _methodName ：方法名
     * @param _params : 方法参数
     * @param classArr : 参数类别
     * @return Object : 返回值
     * @throws Exception ：异常信息
     */
    public Object getReturnValue(Object _target, String _methodName,
                                 Object[] _params,Class[] classArr) throws Exception
    {
        // The method is looked up on the runtime class, and getMethod finds only public methods.
        Class c = _target.getClass();
       
        // classArr must match the parameter types exactly; primitives need types such as
        // int.class, not Integer.class.
        // getMethod throws NoSuchMethodException rather than returning null, so the null check
        // below never triggers.
        Method meth = c.getMethod(_methodName, classArr);
        if(meth == null)
            throw new Exception( "找不到中的" + _methodName + "方法..");
        // Exceptions thrown by the target come back wrapped in InvocationTargetException.
        return meth.invoke(_target, _params);
    }
    
    public String  test(int number){
    	return "1";
    }
    
    public String test(){
    	return "0";
    }
    
    public static void main(String[] args)
    {
        GeneralClassRunner runner = new GeneralClassRunner();
        Object x = null;
		try {
			// The int.class signature picks test(int), so this prints "1".
			x = runner.getReturnValue(new GeneralClassRunner(),"test",new Object[]{new Integer(1)},new Class[]{int.class});
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.print(x);
    }
}
