/*
 * Pins the scoring formulas to known values. Also checks that the random draw returns the only
 * number that is in range and not yet drawn.
 */
package com.valranor.calci;

import static org.junit.Assert.assertEquals;

import com.valranor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScoreRulesTest {

    @Test
    public void pointsGrowWithLevelAndPercentageFallsWithScore() {
        ScoreCalculator calculator = new ScoreCalculator();
        // Points per bubble grow with the level: 25 at level 1, 30 at level 2.
        assertEquals(25, calculator.pointsPerBubble(1), 0);
        assertEquals(30, calculator.pointsPerBubble(2), 0);
        // 40 points, the starting score, is 100%. More points give a smaller top percentage, down
        // to 0.1 at 10000.
        assertEquals(100.0, calculator.pointsToPercentage(40), 0);
        assertEquals(88.7, calculator.pointsToPercentage(100), 0);
        assertEquals(0.1, calculator.pointsToPercentage(10000), 0);
    }

    @Test
    public void randomNumbersStayInTheirRoundsRangeAndNeverRepeat() {
        // Each pair is a round and the count n of numbers already taken. With 0 to n − 1 in drawn,
        // n is the only number left, so round 6 with 0 to 9 taken must return 10.
        int[][] roundAndHighest = {{6, 10}, {7, 20}, {13, 20}, {14, 30}};
        for (int[] pair : roundAndHighest) {
            List<Integer> drawn = new ArrayList<>();
            for (int i = 0; i < pair[1]; i++) {
                drawn.add(i);
            }
            for (int i = 0; i < 20; i++) {
                // Twenty draws each, so a draw that only sometimes repeats or leaves the range
                // would show up.
                assertEquals(pair[1], AppUtils.generateRandomNum(0, pair[0], drawn));
            }
        }
    }
}
