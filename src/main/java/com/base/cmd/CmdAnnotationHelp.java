/*
 * Finds the public method of an object whose CmdAnnotation code equals the given code and invokes
 * it reflectively with the given arguments.
 */
package com.base.cmd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CmdAnnotationHelp {
    public static void cmdAnnotationProc(Object object, int cmdCode, Object... params)
            throws InvocationTargetException, IllegalAccessException,
            ClassNotFoundException {
        Class<?> clss = object.getClass();  //得到Class对象
        Method[] methods = clss.getMethods();  //获得所有的public方法
        for (Method method : methods) {
            if (method.isAnnotationPresent(CmdAnnotation.class)) { //判断方法上是否有该注解
                CmdAnnotation test = method.getAnnotation(CmdAnnotation.class); //获取该注解
                if (test != null && test.cmdCode() == cmdCode) {//获取注解中的cmdCode
                    // The arguments must match the handler's parameter list after unboxing, or
                    // invoke throws; only the first match in the unspecified getMethods order
                    // runs.
                    method.invoke(object, params);
                    break;
                }
            }

        }

    }
}
