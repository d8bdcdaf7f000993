package com.evtedex.utils;

import java.util.Random;

/** Random numbers. */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int getNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
