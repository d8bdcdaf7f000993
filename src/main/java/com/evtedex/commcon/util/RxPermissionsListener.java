package com.evtedex.commcon.util;

/** Result of a permission request: all granted, or refused. */
public interface RxPermissionsListener {

    void success();

    void refuse();
}
