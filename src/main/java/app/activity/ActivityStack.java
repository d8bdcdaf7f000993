package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.evtedex.utils.log.MLog;

import java.util.Stack;

/**
 * 管理程序中所有Activity,主要用于提供对Activity的操作
 */

public class ActivityStack {
	/**
	 * Stays null until the first addActivity call. The newest activity is the last element.
	 */
	private static Stack<Activity> activities;// Activity栈
	private static ActivityStack instance;// 单例模式
	
	private ActivityStack() {
		
	} 

	/**
	 * Returns the live stack itself, so any change a caller makes affects every method here.
	 */
	public static Stack<Activity> getActivities() {
		return activities;
	}
	
	/**
	 * Lazy singleton with no locking. All state is static, so every instance sees the same stack.
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp(Context context) {
		// Finishes every tracked activity, then asks the system to kill this package's background
		// processes. Any exception still ends in System.exit(0), so the process always exits.
		try {
			finishAllActivities();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
			System.exit(0);
		}
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<>();
		}
		activities.add(activity);
	}
	
	/**
	 * 获取当前Activity（即堆栈中最后一个压入的Activity）
	 */
	public Activity getCurrentActivity() {
		Activity activity = null;
		if(activities!=null && !activities.isEmpty())
			activity = activities.lastElement();
		return activity;
	}
	
	/**
	 * 查询在堆栈中是否存在某Activity实例
	 */
	public Activity findActivity(Class<?> cls) {
		Activity activity = null;
		// Scans from the bottom of the stack and returns the oldest match, or null when there is
		// none.
		for (Activity aty : activities) {
			if (aty.getClass().equals(cls)) {
				activity = aty;
				break;
			}
		}
		return activity;
	}
	
	/**
	 * 结束当前Activity（即堆栈中最后一个压入的）
	 */
	public void finishCurrentActivity() {
		Activity activity = getCurrentActivity();
		finishActivity(activity);
	}
	
	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		// The activity is removed from the stack before finish() is called. removeActivity only
		// removes it and does not finish it.
		if (activity != null) {
			if (activities != null && activities.size() > 0) {
				activities.remove(activity);
			}
		}
		if (activity != null) {
			activity.finish();
		}
	}
	
	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivityByClass(Class<?> cls) {
		for (Activity activity : activities) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
				break;
			}
		}
	}
	
	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		// Size is read once and the stack is cleared only after every finish() call, so indices do
		// not shift during the loop.
		for (int i = 0, size = activities.size(); i < size; i++) {
			if (null != activities.get(i)) {
				activities.get(i).finish();
			}
		}
		activities.clear();
	}
	
	/**
	 * 结束除了指定的Activity以外的全部Activity
	 */
	public void finishAllExcept(Class<?> cls) {
		if (activities != null && activities.size() > 0) {
			// finishActivity removes the element at i, so i-- stops the next element from being
			// skipped.
			for (int i = 0; i < activities.size(); i++) {
				if (!activities.get(i).getClass().equals(cls)) {
					finishActivity(activities.get(i));
					i--;
				}
			}
		}
	}
	
	/**
	 * 结束除了栈顶Activity和指定的两种Activity以外的全部Activity
	 */
	public void finishAllExceptTwo(Class<?> cls1, Class<?> cls2) {
		if (activities != null && activities.size() > 1) {
			// Starts at size-2 so the top (last) activity is always kept. Walking downwards keeps
			// the indices of unvisited elements stable after each removal.
			for (int i = activities.size() - 2; i >= 0; i--) {
				if (!activities.get(i).getClass().equals(cls1)
						&& !activities.get(i).getClass().equals(cls2)) {
					finishActivity(activities.get(i));
				}
			}
		}
	}
	
	/**
	 * @return -1 表示未知状态，0 表示虚拟导航键隐藏，1表示虚拟导航键显示;
	 */
	public int getNavigationBarState(Context context, @NonNull Window window) {
		// Looks for the decor child whose resource entry name is navigationBarBackground. Returns
		// -1 if no such child is found.
		int navigationBarState = -1;

		ViewGroup decorView = (ViewGroup) window.getDecorView();
		if (null != decorView) {
			for (int i = 0; i < decorView.getChildCount(); i++) {
				int childId = decorView.getChildAt(i).getId();
				MLog.e("offsetDragViewEdgeY", "viewGroup" + childId);
				// Children without an id report View.NO_ID and cannot be passed to
				// getResourceEntryName.
				if (childId != View.NO_ID) {
					String resourceName = context.getResources()
							.getResourceEntryName(childId);
					MLog.e("offsetDragViewEdgeY", resourceName);
					if ("navigationBarBackground".equals(resourceName)) {
						if (decorView.getChildAt(i).getVisibility() == View.VISIBLE) {
							navigationBarState = 1;
						} else {
							navigationBarState = 0;
						}
						break;
					} else {
						continue;
					}
				} else {
					continue;
				}
			}
		}
		return navigationBarState;
	}

	/**
	 * 从栈顶开始，取第一个能判断出导航栏状态的Activity的结果
	 */
	public boolean isNavigationBarShowing() {
		boolean result = false;
		if (activities != null && activities.size() > 0) {
			// Checks from the top of the stack down. The first activity that gives a known state
			// decides the result; otherwise the result is false.
			for (int i = (activities.size() - 1); i >= 0; i--) {
				int state = getNavigationBarState(activities.get(i), activities.get(i).getWindow());
				if (state != -1) {
					result = state == 1 ? true : false;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 从堆栈中移除指定的Activity（不结束它）
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			if (activities != null && activities.size() > 0) {
				activities.remove(activity);
			}
		}
	}
}
