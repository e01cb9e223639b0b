// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** Scoreboards; a change to a board a player sees is shown to that player again. */
public final class CraftScoreboardManager implements ScoreboardManager {
	private final CraftServer server;
	private final Board main = new Board();

	public CraftScoreboardManager(CraftServer server) { this.server = server; }

	@Override public Scoreboard getMainScoreboard() { return main; }
	@Override public Scoreboard getNewScoreboard() { return new Board(); }

	public final class Board implements Scoreboard {
		private final Map<String, Obj> objectives = new LinkedHashMap<>();
		private Obj sidebar;

		/** "TITLE": ENTRY=SCORE, ... of the sidebar, highest score first. */
		public String describe() {
			if (sidebar == null) return "\"\":";
			List<Map.Entry<String, Integer>> l = new ArrayList<>(sidebar.scores.entrySet());
			l.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
			List<String> parts = new ArrayList<>();
			for (Map.Entry<String, Integer> e : l) parts.add(e.getKey() + "=" + e.getValue());
			return "\"" + sidebar.display + "\":" + (parts.isEmpty() ? "" : " " + String.join(", ", parts));
		}

		void changed() {
			for (Player p : server.getOnlinePlayers()) if (p.getScoreboard() == this) ((CraftPlayer) p).showScoreboard();
		}

		@Override
		public Objective registerNewObjective(String name, String criteria) {
			if (name == null || criteria == null) throw new IllegalArgumentException("Name and criteria cannot be null");
			// Names longer than 16 characters are accepted here, unlike CraftBukkit, which refuses
			// them.
			if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
			Obj o = new Obj(this, name);
			objectives.put(name, o);
			return o;
		}
	}

	final class Obj implements Objective {
		private final Board board;
		private final Map<String, Integer> scores = new LinkedHashMap<>();
		private String display;

		Obj(Board board, String name) {
			this.board = board;
			this.display = name;
		}

		@Override
		public void setDisplayName(String displayName) {
			// Display names longer than 32 characters are accepted here, unlike CraftBukkit, which
			// refuses them.
			if (displayName == null) throw new IllegalArgumentException("Display name cannot be null");
			display = displayName;
			if (board.sidebar == this) board.changed();
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			if (slot == DisplaySlot.SIDEBAR) board.sidebar = this;
			else if (board.sidebar == this) board.sidebar = null;
			board.changed();
		}

		@Override
		public Score getScore(String entry) {
			if (entry == null) throw new IllegalArgumentException("Entry cannot be null");
			return score -> {
				scores.put(entry, score);
				if (board.sidebar == this) board.changed();
			};
		}
	}
}
