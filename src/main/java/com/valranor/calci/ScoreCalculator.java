/*
 * Two score formulas: points earned per bubble at a level, and a total score mapped to a decaying
 * percentage.
 */
package com.valranor.calci;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScoreCalculator {

	public double pointsPerBubble(int level){
		// Example: level 2 gives (40 + 20 + 60) / 4 = 30 points.
		return (40+(5*Math.pow(level,2) + (level*30)))/(level+2);
	}

	public double pointsToPercentage (int totalScore){
		  // Formula: y = Ae(-kx)
		  double percentage = 100 * Math.exp(-0.002*(totalScore - 40));
		  percentage = (percentage < 0.1) ? 0.1 : percentage;
		  BigDecimal div = new BigDecimal(percentage);
		  // Rounds half up to one decimal, so a total of 540 gives 100 * e^-1 ≈ 36.79, returned as
		  // 36.8.
		  div = div.setScale(1, RoundingMode.HALF_UP);
		  return div.doubleValue();
		 }
}
