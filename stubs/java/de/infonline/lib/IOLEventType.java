// Stand-in for the INFOnline measurement library's event types (only those the app uses).
package de.infonline.lib;

public enum IOLEventType {
	ViewAppeared, GameStarted, GameWon, GameLost, GameAction, GameNewAchievement, GameFinished, GameNewHighscore
}
