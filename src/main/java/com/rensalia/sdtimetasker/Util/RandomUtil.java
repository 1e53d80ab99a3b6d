/*
 * Picks a random int from min to max inclusive; for example, min 3 and max 5 give nextInt(3) plus
 * 3.
 */
package com.rensalia.sdtimetasker.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    //min到max之间的随机数，包含两端
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
