// Stand-in for the Tencent video player's Flutter plugin: it holds the players Dart opened and can
// release them all.
package com.tencent.vod.flutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerPlugin implements FlutterPlugin {
    public final List<Player> players = new ArrayList<>();

    public void releaseAllPlayers() {
        for (Player player : players) {
            player.released = true;
        }
        players.clear();
    }

    public static class Player {
        public boolean released;
    }
}
