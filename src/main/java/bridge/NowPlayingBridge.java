/*
 * Mirrors Dart's now-playing item into a MediaSession and relays the session's transport buttons
 * back to Dart. update creates the session on first use and replaces its metadata and playback
 * state each time, while clear releases the session and drops the cached state. This object is the
 * session's callback, so channel must be set before any transport action arrives, or the action
 * handlers throw NullPointerException.
 */
package bridge;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Keeps the item that Dart is playing in a media session, and sends the session's transport actions
 * back to Dart as onAction calls.
 */
public final class NowPlayingBridge extends MediaSession.Callback {
    public MethodChannel channel;
    public MediaSession session;
    public MediaMetadata metadata;
    public PlaybackState playbackState;
    private final Context context;

    public NowPlayingBridge(Context context) {
        this.context = context;
    }

    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("update".equals(call.method)) {
            String title = call.argument("title");
            // title is the only required argument. artist may be missing, missing durationMs and
            // positionMs become 0, and a missing or non-boolean playing means paused.
            if (title == null) {
                result.error("INVALID_ARGUMENT", "title is required", null);
                return;
            }
            // A session is created on the first update after construction or after clear.
            if (session == null) {
                session = new MediaSession(context, "now_playing");
                session.setCallback(this);
                session.setActive(true);
            }
            // These are read as Number because the channel may decode an integer as either Integer
            // or Long, and longValue covers both.
            Number duration = call.argument("durationMs");
            Number position = call.argument("positionMs");
            boolean playing = Boolean.TRUE.equals(call.argument("playing"));
            metadata = new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, call.argument("artist"))
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, duration == null ? 0L : duration.longValue())
                    .build();
            // All six actions are advertised even while paused. Speed is 1 when playing and 0 when
            // paused, so playing true with positionMs 5000 gives STATE_PLAYING at 5000 ms with
            // speed 1.
            playbackState = new PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                            | PlaybackState.ACTION_STOP | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                    .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                            position == null ? 0L : position.longValue(), playing ? 1f : 0f)
                    .build();
            session.setMetadata(metadata);
            session.setPlaybackState(playbackState);
            result.success(null);
        } else if ("clear".equals(call.method)) {
            // With no session this just replies success, so Dart can call clear repeatedly.
            if (session != null) {
                session.release();
                session = null;
                metadata = null;
                playbackState = null;
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onPlay() {
        // Each action reaches Dart as onAction with one lowercase name: play, pause, stop, next or
        // previous.
        channel.invokeMethod("onAction", "play");
    }

    @Override
    public void onPause() {
        channel.invokeMethod("onAction", "pause");
    }

    @Override
    public void onStop() {
        channel.invokeMethod("onAction", "stop");
    }

    @Override
    public void onSkipToNext() {
        channel.invokeMethod("onAction", "next");
    }

    @Override
    public void onSkipToPrevious() {
        channel.invokeMethod("onAction", "previous");
    }
}
