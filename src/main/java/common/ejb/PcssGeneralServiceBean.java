/*
 * Calls a method by name on a new instance of the named class, so that class needs an accessible
 * no-argument constructor.
 */
package common.ejb;

import cki.ejb.StatelessBean;
import common.function.GeneralClassRunner;

/**
 * PcssGeneralService的会话Bean：实例化className，用GeneralClassRunner调用它的方法
 */
public class PcssGeneralServiceBean extends GeneralClassRunner implements StatelessBean {
	private static final long serialVersionUID = 1L;

	public Object getGeneralResult(String serviceName, String methodName, String className, Object[] params)
			throws Exception {
		// Parameter types are taken from the runtime classes of the arguments, so a null argument
		// fails here; getGeneralResultEx takes explicit types instead.
		Class[] classes = new Class[params.length];
		for (int i = 0; i < params.length; i++)
			classes[i] = params[i].getClass();
		return getGeneralResultEx(serviceName, methodName, className, params, classes);
	}

	public Object getGeneralResultEx(String serviceName, String methodName, String className, Object[] params,
			Class[] classes) throws Exception {
		return getReturnValue(Class.forName(className).getDeclaredConstructor().newInstance(), methodName, params,
				classes);
	}
}
