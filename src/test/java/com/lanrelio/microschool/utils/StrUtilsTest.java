/*
 * Plain JUnit check of StrUtils.join.
 */
package com.lanrelio.microschool.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class StrUtilsTest {

    @Test
    public void joinDropsTheWholeLastSeparator() {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("语文", "数学"));
        // Both characters of ", " must go after the last name, not just one; an empty separator
        // leaves the names simply joined.
        assertEquals("语文, 数学", StrUtils.join(names, ", "));
        assertEquals("语文数学", StrUtils.join(names, ""));
    }
}
