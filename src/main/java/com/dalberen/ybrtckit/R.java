package com.dalberen.ybrtckit;

public final class R {

    private R() { /** cannot be instantiated **/ }
}
