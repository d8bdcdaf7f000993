/*
 * Holds the shared constant 1024 and a static customer-service flag that any code can change; the
 * flag starts as false.
 */
package com.almenia.data.bean;

public class CommonConstant {
    public static final int REQUEST_CODE = 1024;

    public static boolean isCustomerService = false;
}
