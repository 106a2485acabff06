/*
 * Runs under Robolectric to get a real TextView and its spans. After matchAndChangeColor, each
 * character is marked ^ when a blue ForegroundColorSpan covers it, else ., and the pattern is
 * compared.
 */
package com.lanrelio.microschool.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextColorMatcherTest {

    @Test
    public void highlightsEveryOccurrenceOfTheKeyword() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        textView.setText("数学 Math 数学");
        TextColorMatcher.matchAndChangeColor("数学", textView, Color.BLUE);
        Spanned text = (Spanned) textView.getText();
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Finds the spans overlapping character i; only the first of them is checked for blue.
            ForegroundColorSpan[] spans = text.getSpans(i, i + 1, ForegroundColorSpan.class);
            marked.append(spans.length > 0 && spans[0].getForegroundColor() == Color.BLUE ? '^' : '.');
        }
        // The text is 10 characters: 数学, a space, Math, a space, 数学. Both keyword occurrences give
        // ^^, at 0-1 and 8-9, with six dots between.
        assertEquals("^^......^^", marked.toString());
    }
}
