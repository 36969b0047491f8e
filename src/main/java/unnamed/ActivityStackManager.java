/*
 * Keeps one process-wide stack of live activities and a map of subscription groups keyed by owner.
 * Callers push and pop activities, peek gives the most recently pushed one to code that needs a
 * Context but holds none, and finishAll and exitApp tear the whole stack down. Every stack access
 * except toString locks on the stack itself, so calls from different threads see one consistent
 * list.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Stack;

import rx.subscriptions.CompositeSubscription;

public class ActivityStackManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityStackManager INSTANCE = new ActivityStackManager();

    private final HashMap<Object, CompositeSubscription> subscriptionsMap = new HashMap<>();
    private final Stack<Activity> activityStack;

    private ActivityStackManager(){
        activityStack = new Stack<>();
    }

    public static ActivityStackManager getInstance(){
        return INSTANCE;
    }

    /**
     * Clears the group stored for this owner, which unsubscribes its members; an owner with no
     * group is ignored, and a cleared group stays in the map.
     */
    public void unsubscribe(Object obj) {
        CompositeSubscription compositeSubscription = subscriptionsMap.get(obj);
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(Activity activity){
        synchronized (activityStack) {
            // There is no duplicate check: pushing the same activity twice leaves two entries, and
            // one pop removes only one of them.
            activityStack.add(activity);
        }
    }

    /**
     * 移除Activity
     */
    public void pop(Activity activity){
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity peek(){
        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {//判断Stack是否为空
                return activityStack.lastElement();
            }
            return null;
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll(){
        synchronized (activityStack) {
            int len = activityStack.size();
            // Finishes from the oldest entry up to the top, then empties the stack so later peeks
            // return null.
            for (int i = 0; i < len; i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }

            activityStack.clear();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(){
        try {
            finishAll();

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppManager [");
        builder.append("activityStack.size()=" + activityStack.size());
        return builder.toString();
    }
}
