/*
 * Reports the calling method's name or class, taken from element 1 of a new Throwable's stack
 * trace, one frame above the helper.
 */
package unnamed;

/*
 * 获取调用者的方法名和类名
 */
public class CallerInfo {
	public static String getCallerMethodName() {
		return new Throwable().getStackTrace()[1].getMethodName();
	}

	public static String getCallerClassName() {
		return new Throwable().getStackTrace()[1].getClassName();
	}
}
