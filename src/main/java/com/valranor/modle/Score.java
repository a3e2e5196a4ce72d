/*
 * A score paired with either an attempt count or a time; ordering compares only score, ascending.
 */
package com.valranor.modle;

public class Score implements Comparable<Score> {

	public int score;
	public int attempt;
	private long time;

	public Score(int score, int attempt) {
		this.score = score;
		this.attempt = attempt;
	}

	public Score(int score, long time) {
		this.score = score;
		this.time = time;
	}

	/**
	 * Equal scores compare as 0, whatever their attempt or time.
	 */
	@Override
	public int compareTo(Score another) {
		if (this.score > another.score)
			return 1;
		else if (this.score < another.score)
			return -1;
		else return 0;
	}
	
	public long getTime() {
		return time;
	}

}
